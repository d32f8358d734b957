package unnamed;

/** Stands in for kotlin's Lambda base of a compiled lambda (its arity). */
public abstract class TaskBase2 {
    public final int arity;

    public TaskBase2(int arity) {
        this.arity = arity;
    }
}

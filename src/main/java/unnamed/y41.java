package unnamed;

/** Stands in for the (unidentified, R8-named) owner of the suspend function ContinuationWrapper resumes. */
public interface y41 {
    Object c(SuspendArgument argument, AbstractTask continuation);
}

/*
 * invoke returns the argument passed at construction, unchanged, so the lazy value is that object
 * itself.
 */
package unnamed;

/** Stands in for okio's R8-merged Function0 lambdas (kind 1: the resource file system over a class loader). */
public final class OkioLazyInitializer implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object argument;

    public OkioLazyInitializer(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        return argument;
    }
}

package unnamed;

/** Stands in for kotlin's Function2 as the suspend lambdas of this package implement it (invoke(value, continuation)). */
public interface SuspendBlock extends kotlin.jvm.functions.Function2 {
}

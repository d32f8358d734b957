package unnamed;

/** Stands in for kotlin's Function0 as the okio storage lambdas implement it. */
public interface Callable2 {
    Object compute();
}

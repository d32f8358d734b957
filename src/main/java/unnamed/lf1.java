package unnamed;

/** Stands in for play-services-basement's Preconditions under its R8 name (h = checkNotNull). */
public final class lf1 extends Preconditions {
    public static Object h(Object value) {
        return checkNotNull(value);
    }
}

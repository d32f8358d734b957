package unnamed;

/** Stands in for an R8-shaded throw helper (h = illegal state with the offending object). */
public final class s10 {
    public static void h(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}

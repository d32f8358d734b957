package unnamed;

/** Stands in for an R8-shaded throw helper (k = illegal state). */
public final class tc {
    public static void k(String message) {
        throw new IllegalStateException(message);
    }
}

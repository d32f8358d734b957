/*
 * A named marker object, compared by identity. RESUME_TOKEN is the one shared instance for that
 * role.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' internal Symbol (the RESUME_TOKEN of tryResume). */
public final class SymbolMarker {
    public static final SymbolMarker RESUME_TOKEN = new SymbolMarker("RESUME_TOKEN");

    public final String symbol;

    public SymbolMarker(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        // For example, RESUME_TOKEN prints as "<RESUME_TOKEN>".
        return "<" + symbol + ">";
    }
}

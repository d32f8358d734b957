/*
 * Passes its int straight to BaseEntry and adds nothing else.
 */
package unnamed;

public final class IntEntry extends BaseEntry {
    public IntEntry(int i) {
        super(i);
    }
}

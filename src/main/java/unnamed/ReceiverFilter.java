/*
 * Concrete ReceiverFilterBase that passes its source and handler straight to the base constructor.
 */
package unnamed;

public final class ReceiverFilter extends ReceiverFilterBase {
    public ReceiverFilter(ReceiverFilterSource source, ReceiverFilterHandler handler) {
        super(source, handler);
    }
}

/*
 * Keeps the source and handler given at construction in final fields for subclasses.
 */
package unnamed;

/** Stands in for the (unidentified) two-argument library base of ReceiverFilter. */
public abstract class ReceiverFilterBase {
    public final ReceiverFilterSource source;
    public final ReceiverFilterHandler handler;

    public ReceiverFilterBase(ReceiverFilterSource source, ReceiverFilterHandler handler) {
        this.source = source;
        this.handler = handler;
    }
}

package unnamed;

/** Stands in for the (unidentified, R8-named) two-argument library base of ReceiverFilter. */
public abstract class c5 {
    public final ReceiverFilterSource source;
    public final ReceiverFilterHandler handler;

    public c5(ReceiverFilterSource source, ReceiverFilterHandler handler) {
        this.source = source;
        this.handler = handler;
    }
}

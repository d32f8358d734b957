package unnamed;

/** Stands in for the (unidentified) two-argument library base of ReceiverFilter. */
public abstract class ReceiverFilterBase {
    public final r51 source;
    public final xg handler;

    public ReceiverFilterBase(r51 source, xg handler) {
        this.source = source;
        this.handler = handler;
    }
}

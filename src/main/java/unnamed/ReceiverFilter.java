package unnamed;

public final class ReceiverFilter extends c5 {
    public ReceiverFilter(ReceiverFilterSource source, xg handler) {
        super(source, handler);
    }
}

package unnamed;

public final class ReceiverFilter extends c5 {
    public ReceiverFilter(ReceiverFilterSource source, ReceiverFilterHandler handler) {
        super(source, handler);
    }
}

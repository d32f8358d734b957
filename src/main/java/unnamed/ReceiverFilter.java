package unnamed;

public final class ReceiverFilter extends c5 {
    public ReceiverFilter(r51 source, xg handler) {
        super(source, handler);
    }
}

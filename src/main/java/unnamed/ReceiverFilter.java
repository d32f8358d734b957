package unnamed;

public final class ReceiverFilter extends ReceiverFilterBase {
    public ReceiverFilter(r51 source, xg handler) {
        super(source, handler);
    }
}

package unnamed;

public final class ChainLink
implements Link {
    public ContextHolder context;
    public Link next;
}

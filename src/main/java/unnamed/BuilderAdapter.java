package unnamed;

/**
 * Hands the message to ChildBuilder and adds no methods.
 */
public final class BuilderAdapter extends ChildBuilder {
    public BuilderAdapter(i02 message) {
        super(message);
    }
}

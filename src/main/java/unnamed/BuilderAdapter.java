/*
 * A ChildBuilder that adds nothing and only passes its message to the superclass constructor.
 */
package unnamed;

public final class BuilderAdapter extends ChildBuilder {
    public BuilderAdapter(MutableMessageLite message) {
        super(message);
    }
}

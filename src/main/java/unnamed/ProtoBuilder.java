/*
 * Builder for a MutableMessageLite that passes the instance to ChildBuilder.
 */
package unnamed;

public final class ProtoBuilder extends ChildBuilder {
    public ProtoBuilder(MutableMessageLite instance) {
        super(instance);
    }
}

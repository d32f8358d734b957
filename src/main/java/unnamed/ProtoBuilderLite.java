/*
 * Hands the default instance straight to ChildBuilder and adds no state of its own.
 */
package unnamed;

/** Stands in for ProtoConfig's generated Builder (protobuf-lite). */
public final class ProtoBuilderLite extends ChildBuilder {
    public ProtoBuilderLite(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

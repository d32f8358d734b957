package unnamed;

public final class ProtoBuilder extends ChildBuilder {
    public ProtoBuilder(i02 instance) {
        super(instance);
    }
}

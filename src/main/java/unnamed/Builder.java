/*
 * Concrete builder that passes the default message instance up to ChildBuilder unchanged.
 */
package unnamed;

/** Stands in for SettingsMessage2's generated Builder (protobuf-lite). */
public final class Builder extends ChildBuilder {
    public Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

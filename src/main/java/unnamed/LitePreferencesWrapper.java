/*
 * A ProtoWrapperBase over a lite message that only passes it to the superclass.
 */
package unnamed;

public final class LitePreferencesWrapper extends ProtoWrapperBase {
    public LitePreferencesWrapper(androidx.datastore.preferences.protobuf.GeneratedMessageLite message) {
        super(message);
    }
}

/*
 * A protobuf-lite message with a single text field that starts as an empty string rather than
 * null.
 */
package unnamed;

/** Stands in for the entry message of ProtoConfig (protobuf-lite). */
public final class EntryMessage extends GeneratedMessageLite {
    private String text = "";

    public String getText() {
        return text;
    }
}

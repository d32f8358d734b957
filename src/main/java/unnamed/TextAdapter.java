/*
 * A ChildBuilder whose only accessor reads the text of its message, which must be an EntryMessage.
 */
package unnamed;

public final class TextAdapter extends ChildBuilder {
    public final String getText() {
        return ((EntryMessage) this.message).getText();
    }

    public TextAdapter(MutableMessageLite message) {
        super(message);
    }
}

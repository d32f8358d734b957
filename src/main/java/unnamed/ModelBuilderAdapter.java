package unnamed;

import android.os.Build;

import java.util.ArrayList;

/**
 * Typed setters over a MessageBuilder. Every mutator calls ensureMutable before writing to
 * message, and new setters should keep that order. Getters read message directly without calling
 * it. Each cast throws if message is not a MessageBuilder.
 */
public final class ModelBuilderAdapter extends ChildBuilder {
    public final void clearDraft() {
        ensureMutable();
        MessageBuilder.clearDraft((MessageBuilder) this.message);
    }

    /**
     * The long value is passed through unchanged; no range check is made here.
     */
    public final void setDeadline(long j) {
        ensureMutable();
        MessageBuilder.setDeadline((MessageBuilder) this.message, j);
    }

    public final void setStartTime(long j) {
        ensureMutable();
        MessageBuilder.setStartTime((MessageBuilder) this.message, j);
    }

    /**
     * Any int is forwarded; validation, if any, happens in MessageBuilder.
     */
    public final void setPriority(int i) {
        ensureMutable();
        MessageBuilder.setPriority((MessageBuilder) this.message, i);
    }

    public final void setDeviceModel() {
        String str = Build.MODEL;
        ensureMutable();
        // No value is passed; the builder call takes only the message.
        MessageBuilder.setDeviceModel((MessageBuilder) this.message);
    }

    public final void clearFlags() {
        ensureMutable();
        MessageBuilder.clearFlags((MessageBuilder) this.message);
    }

    public final void setDuration(long j) {
        ensureMutable();
        MessageBuilder.setDuration((MessageBuilder) this.message, j);
    }

    public final void throwUnsupported() {
        ensureMutable();
        ((MessageBuilder) this.message).getClass();
        throw null;
    }

    public final void setTitle(String str) {
        ensureMutable();
        MessageBuilder.setTitle((MessageBuilder) this.message, str);
    }

    public final void setSubtitle(String str) {
        ensureMutable();
        MessageBuilder.setSubtitle((MessageBuilder) this.message, str);
    }

    public final void clearSummary() {
        ensureMutable();
        MessageBuilder.clearSummary((MessageBuilder) this.message);
    }

    public final void clearFooter() {
        ensureMutable();
        MessageBuilder.clearFooter((MessageBuilder) this.message);
    }

    public final void setNote(String str) {
        ensureMutable();
        MessageBuilder.setNote((MessageBuilder) this.message, str);
    }

    public final void clearTags() {
        ensureMutable();
        MessageBuilder.clearTags((MessageBuilder) this.message);
    }

    public final void clearHistory() {
        ensureMutable();
        MessageBuilder.clearHistory((MessageBuilder) this.message);
    }

    public final void setOwner(String str) {
        ensureMutable();
        MessageBuilder.setOwner((MessageBuilder) this.message, str);
    }

    /**
     * This is a read, so ensureMutable is skipped and the message stays unchanged.
     */
    public final String getDisplayName() {
        return ((MessageBuilder) this.message).getDisplayName();
    }

    public final void setName(String str) {
        ensureMutable();
        MessageBuilder.setName((MessageBuilder) this.message, str);
    }

    public final void setLocale(String str) {
        ensureMutable();
        MessageBuilder.setLocale((MessageBuilder) this.message, str);
    }

    public final String getIdentifier() {
        return ((MessageBuilder) this.message).getIdentifier();
    }

    public final int getCount() {
        return ((MessageBuilder) this.message).getCount();
    }

    /**
     * Builds the ItemBuilder before storing it, so later changes to that builder do not reach the
     * stored Item.
     */
    public final void addItem(int i, ItemBuilder itemBuilder) {
        ensureMutable();
        // Writes at position i through setItem rather than appending; i must be a valid position
        // for that call.
        MessageBuilder.setItem((MessageBuilder) this.message, i, (Item) itemBuilder.build());
    }

    /**
     * Same as addItem, but for an Item that is already built.
     */
    public final void putItem(int i, Item item) {
        ensureMutable();
        MessageBuilder.setItem((MessageBuilder) this.message, i, item);
    }

    /**
     * Passes the whole list to setItems; any bounds or null handling is left to MessageBuilder.
     */
    public final void setItems(ArrayList arrayList) {
        ensureMutable();
        MessageBuilder.setItems((MessageBuilder) this.message, arrayList);
    }

    public final void setConfig(Config config) {
        ensureMutable();
        MessageBuilder.setConfig((MessageBuilder) this.message, config);
    }

    /**
     * Appends, unlike addItem, which writes at a given index.
     */
    public final void addEntry(ItemBuilder itemBuilder) {
        ensureMutable();
        MessageBuilder.addEntry((MessageBuilder) this.message, (Item) itemBuilder.build());
    }

    /**
     * The record is built at call time and then added.
     */
    public final void addRecord(RecordEntryBuilder recordBuilder) {
        ensureMutable();
        MessageBuilder.addRecord((MessageBuilder) this.message, (RecordEntry) recordBuilder.build());
    }

    /**
     * A boolean is stored as given, with no conversion.
     */
    public final void setEnabled(boolean z) {
        ensureMutable();
        MessageBuilder.setEnabled((MessageBuilder) this.message, z);
    }

    public final void setHost(String str) {
        ensureMutable();
        MessageBuilder.setHost((MessageBuilder) this.message, str);
    }

    public final void setLimit(int i) {
        ensureMutable();
        MessageBuilder.setLimit((MessageBuilder) this.message, i);
    }

    public final void setPath(String str) {
        ensureMutable();
        MessageBuilder.setPath((MessageBuilder) this.message, str);
    }

    public final void setExpiry(long j) {
        ensureMutable();
        MessageBuilder.setExpiry((MessageBuilder) this.message, j);
    }

    public final void setSource(String str) {
        ensureMutable();
        MessageBuilder.setSource((MessageBuilder) this.message, str);
    }

    public final void setValues(ArrayList arrayList) {
        ensureMutable();
        MessageBuilder.setValues((MessageBuilder) this.message, arrayList);
    }

    public final void setVisible(boolean z) {
        ensureMutable();
        MessageBuilder.setVisible((MessageBuilder) this.message, z);
    }

    public final void setWidth(int i) {
        ensureMutable();
        MessageBuilder.setWidth((MessageBuilder) this.message, i);
    }

    public final void setOffset(long j) {
        ensureMutable();
        MessageBuilder.setOffset((MessageBuilder) this.message, j);
    }

    public final void setCategory(String str) {
        ensureMutable();
        MessageBuilder.setCategory((MessageBuilder) this.message, str);
    }

    /**
     * The retry count is forwarded without a lower or upper bound.
     */
    public final void setRetries(int i) {
        ensureMutable();
        MessageBuilder.setRetries((MessageBuilder) this.message, i);
    }

    public final void setKey(String str) {
        ensureMutable();
        MessageBuilder.setKey((MessageBuilder) this.message, str);
    }

    public final void clearTemp() {
        ensureMutable();
        MessageBuilder.clearTemp((MessageBuilder) this.message);
    }

    public final void setScale(int i) {
        ensureMutable();
        MessageBuilder.setScale((MessageBuilder) this.message, i);
    }

    public final void setSize(long j) {
        ensureMutable();
        MessageBuilder.setSize((MessageBuilder) this.message, j);
    }

    /**
     * Wraps the given message; all setters above operate on it.
     */
    public ModelBuilderAdapter(MutableMessageLite message) {
        super(message);
    }
}

/*
 * Exposes typed setters, clearers and a few getters over the message that ChildBuilder holds,
 * which must be a MessageBuilder or each cast throws ClassCastException. Every mutating method
 * first calls ensureMutable, then hands the message and its argument to the static MessageBuilder
 * method of the same name. Getters read the message directly and skip that call. Methods that take
 * a builder (addItem, addEntry, addRecord) call build on it first and pass the built Item or
 * RecordEntry, so the builder itself is never stored.
 */
package unnamed;

import java.util.ArrayList;

public final class ModelBuilderAdapter extends ChildBuilder {
    public final void clearDraft() {
        // Every write calls ensureMutable before touching the message; a new setter added here
        // should keep the same order.
        ensureMutable();
        MessageBuilder.clearDraft((MessageBuilder) this.message);
    }

    public final void setDeadline(long deadline) {
        ensureMutable();
        MessageBuilder.setDeadline((MessageBuilder) this.message, deadline);
    }

    public final void setStartTime(long startTime) {
        ensureMutable();
        MessageBuilder.setStartTime((MessageBuilder) this.message, startTime);
    }

    public final void setPriority(int priority) {
        ensureMutable();
        MessageBuilder.setPriority((MessageBuilder) this.message, priority);
    }

    /**
     * Takes no argument; the value written is decided inside MessageBuilder.setDeviceModel.
     */
    public final void setDeviceModel() {
        ensureMutable();
        MessageBuilder.setDeviceModel((MessageBuilder) this.message);
    }

    public final void clearFlags() {
        ensureMutable();
        MessageBuilder.clearFlags((MessageBuilder) this.message);
    }

    public final void setDuration(long duration) {
        ensureMutable();
        MessageBuilder.setDuration((MessageBuilder) this.message, duration);
    }

    public final void throwUnsupported() {
        ensureMutable();
        ((MessageBuilder) this.message).getClass();
        throw null;
    }

    public final void setTitle(String title) {
        ensureMutable();
        MessageBuilder.setTitle((MessageBuilder) this.message, title);
    }

    public final void setSubtitle(String subtitle) {
        ensureMutable();
        MessageBuilder.setSubtitle((MessageBuilder) this.message, subtitle);
    }

    public final void clearSummary() {
        ensureMutable();
        MessageBuilder.clearSummary((MessageBuilder) this.message);
    }

    public final void clearFooter() {
        ensureMutable();
        MessageBuilder.clearFooter((MessageBuilder) this.message);
    }

    public final void setNote(String note) {
        ensureMutable();
        MessageBuilder.setNote((MessageBuilder) this.message, note);
    }

    public final void clearTags() {
        ensureMutable();
        MessageBuilder.clearTags((MessageBuilder) this.message);
    }

    public final void clearHistory() {
        ensureMutable();
        MessageBuilder.clearHistory((MessageBuilder) this.message);
    }

    public final void setOwner(String owner) {
        ensureMutable();
        MessageBuilder.setOwner((MessageBuilder) this.message, owner);
    }

    /**
     * Read-only accessors like this one do not call ensureMutable.
     */
    public final String getDisplayName() {
        return ((MessageBuilder) this.message).getDisplayName();
    }

    public final void setName(String name) {
        ensureMutable();
        MessageBuilder.setName((MessageBuilder) this.message, name);
    }

    public final void setLocale(String locale) {
        ensureMutable();
        MessageBuilder.setLocale((MessageBuilder) this.message, locale);
    }

    public final String getIdentifier() {
        return ((MessageBuilder) this.message).getIdentifier();
    }

    public final int getCount() {
        return ((MessageBuilder) this.message).getCount();
    }

    public final void addItem(int index, ItemBuilder itemBuilder) {
        ensureMutable();
        // Writes at the index through setItem rather than appending; it must be a valid position
        // for that call.
        MessageBuilder.setItem((MessageBuilder) this.message, index, (Item) itemBuilder.build());
    }

    /**
     * Same write as addItem, but the caller supplies an already built Item.
     */
    public final void putItem(int index, Item item) {
        ensureMutable();
        MessageBuilder.setItem((MessageBuilder) this.message, index, item);
    }

    /**
     * The list is passed as given to MessageBuilder.setItems.
     */
    public final void setItems(ArrayList items) {
        ensureMutable();
        MessageBuilder.setItems((MessageBuilder) this.message, items);
    }

    public final void setConfig(Config config) {
        ensureMutable();
        MessageBuilder.setConfig((MessageBuilder) this.message, config);
    }

    /**
     * Unlike addItem, this goes through MessageBuilder.addEntry and takes no index.
     */
    public final void addEntry(ItemBuilder itemBuilder) {
        ensureMutable();
        MessageBuilder.addEntry((MessageBuilder) this.message, (Item) itemBuilder.build());
    }

    /**
     * Builds the record first and passes the resulting RecordEntry.
     */
    public final void addRecord(RecordEntryBuilder recordBuilder) {
        ensureMutable();
        MessageBuilder.addRecord((MessageBuilder) this.message, (RecordEntry) recordBuilder.build());
    }

    public final void setEnabled(boolean enabled) {
        ensureMutable();
        MessageBuilder.setEnabled((MessageBuilder) this.message, enabled);
    }

    public final void setHost(String host) {
        ensureMutable();
        MessageBuilder.setHost((MessageBuilder) this.message, host);
    }

    public final void setLimit(int limit) {
        ensureMutable();
        MessageBuilder.setLimit((MessageBuilder) this.message, limit);
    }

    public final void setPath(String path) {
        ensureMutable();
        MessageBuilder.setPath((MessageBuilder) this.message, path);
    }

    public final void setExpiry(long expiry) {
        ensureMutable();
        MessageBuilder.setExpiry((MessageBuilder) this.message, expiry);
    }

    public final void setSource(String source) {
        ensureMutable();
        MessageBuilder.setSource((MessageBuilder) this.message, source);
    }

    public final void setValues(ArrayList values) {
        ensureMutable();
        MessageBuilder.setValues((MessageBuilder) this.message, values);
    }

    public final void setVisible(boolean visible) {
        ensureMutable();
        MessageBuilder.setVisible((MessageBuilder) this.message, visible);
    }

    public final void setWidth(int width) {
        ensureMutable();
        MessageBuilder.setWidth((MessageBuilder) this.message, width);
    }

    public final void setOffset(long offset) {
        ensureMutable();
        MessageBuilder.setOffset((MessageBuilder) this.message, offset);
    }

    public final void setCategory(String category) {
        ensureMutable();
        MessageBuilder.setCategory((MessageBuilder) this.message, category);
    }

    public final void setRetries(int retries) {
        ensureMutable();
        MessageBuilder.setRetries((MessageBuilder) this.message, retries);
    }

    public final void setKey(String key) {
        ensureMutable();
        MessageBuilder.setKey((MessageBuilder) this.message, key);
    }

    public final void clearTemp() {
        ensureMutable();
        MessageBuilder.clearTemp((MessageBuilder) this.message);
    }

    public final void setScale(int scale) {
        ensureMutable();
        MessageBuilder.setScale((MessageBuilder) this.message, scale);
    }

    public final void setSize(long size) {
        ensureMutable();
        MessageBuilder.setSize((MessageBuilder) this.message, size);
    }

    /**
     * Hands the message to ChildBuilder; every method here reads it back as this.message.
     */
    public ModelBuilderAdapter(MutableMessageLite message) {
        super(message);
    }
}

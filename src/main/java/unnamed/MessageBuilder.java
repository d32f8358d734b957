/*
 * Mutable message record whose fields change through static helpers that take the message as their
 * first argument. Instance getters exist only for displayName, identifier and count. The
 * constructor hands the default instance to ChildBuilder. items and records are final lists that
 * are never null and start empty, while values stays null until setValues. displayName and
 * identifier start as empty strings; the other strings start as null.
 */
package unnamed;

/**
 * Stands in for the generated Builder of the lite messages of this package (protobuf-lite), and for
 * the message type R8 merged into the same name (ModelBuilderAdapter's fields and their setters).
 */
public final class MessageBuilder extends ChildBuilder {
    public MessageBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    /**
     * Of the helpers here, only setDeviceModel writes this field.
     */
    public String deviceModel;
    /**
     * addEntry, setItem and setItems all work on this one list; addRecord uses records instead.
     */
    public final java.util.ArrayList<Object> items = new java.util.ArrayList<>();
    public final java.util.ArrayList<Object> records = new java.util.ArrayList<>();
    public String displayName = "";
    public String identifier = "";
    public int count;
    /**
     * The clear helpers set these fields to null; nothing here gives them any other value.
     */
    public Object draftCleared;
    public Object flagsCleared;
    public Object footerCleared;
    public Object historyCleared;
    public Object summaryCleared;
    public Object tagsCleared;
    public Object tempCleared;
    public String category;
    public Config config;
    public long deadline;
    public long duration;
    public boolean enabled;
    public long expiry;
    public String host;
    public String key;
    public int limit;
    public String locale;
    public String name;
    public String note;
    public long offset;
    public String owner;
    public String path;
    public int priority;
    public int retries;
    public int scale;
    public long size;
    public String source;
    public long startTime;
    public String subtitle;
    public String title;
    public java.util.ArrayList values;
    public boolean visible;
    public int width;

    public String getDisplayName() {
        return displayName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getCount() {
        return count;
    }

    /**
     * Appends and keeps duplicates; a null message throws NullPointerException, as it does in
     * every helper here.
     */
    public static void addEntry(MessageBuilder message, Item item) {
        message.items.add(item);
    }

    public static void addRecord(MessageBuilder message, RecordEntry record) {
        message.records.add(record);
    }

    /**
     * Clearing means nulling the matching field, so calling a clear helper twice has the same
     * effect as calling it once.
     */
    public static void clearDraft(MessageBuilder message) {
        message.draftCleared = null;
    }

    public static void clearFlags(MessageBuilder message) {
        message.flagsCleared = null;
    }

    public static void clearFooter(MessageBuilder message) {
        message.footerCleared = null;
    }

    public static void clearHistory(MessageBuilder message) {
        message.historyCleared = null;
    }

    public static void clearSummary(MessageBuilder message) {
        message.summaryCleared = null;
    }

    public static void clearTags(MessageBuilder message) {
        message.tagsCleared = null;
    }

    public static void clearTemp(MessageBuilder message) {
        message.tempCleared = null;
    }

    /**
     * The set helpers each assign one field without checks, so null strings are stored as given.
     */
    public static void setCategory(MessageBuilder message, String category) {
        message.category = category;
    }

    public static void setConfig(MessageBuilder message, Config config) {
        message.config = config;
    }

    /**
     * Longs and ints are stored as passed; no range is checked, so negative values are kept.
     */
    public static void setDeadline(MessageBuilder message, long deadline) {
        message.deadline = deadline;
    }

    /**
     * Reads Build.MODEL at the time of the call instead of taking an argument.
     */
    public static void setDeviceModel(MessageBuilder message) {
        message.deviceModel = android.os.Build.MODEL;
    }

    public static void setDuration(MessageBuilder message, long duration) {
        message.duration = duration;
    }

    public static void setEnabled(MessageBuilder message, boolean enabled) {
        message.enabled = enabled;
    }

    public static void setExpiry(MessageBuilder message, long expiry) {
        message.expiry = expiry;
    }

    public static void setHost(MessageBuilder message, String host) {
        message.host = host;
    }

    /**
     * Replaces an element in place. The index must lie in 0 to size minus 1, since ArrayList.set
     * throws IndexOutOfBoundsException otherwise, for example index 2 on a two-item list.
     */
    public static void setItem(MessageBuilder message, int index, Item item) {
        message.items.set(index, item);
    }

    /**
     * Copies the elements, so later changes to the argument do not reach the message. Passing
     * message.items itself leaves it empty, because clear runs first, and a null argument throws
     * only after the list is already cleared.
     */
    public static void setItems(MessageBuilder message, java.util.ArrayList items) {
        message.items.clear();
        message.items.addAll(items);
    }

    public static void setKey(MessageBuilder message, String key) {
        message.key = key;
    }

    public static void setLimit(MessageBuilder message, int limit) {
        message.limit = limit;
    }

    public static void setLocale(MessageBuilder message, String locale) {
        message.locale = locale;
    }

    public static void setName(MessageBuilder message, String name) {
        message.name = name;
    }

    public static void setNote(MessageBuilder message, String note) {
        message.note = note;
    }

    public static void setOffset(MessageBuilder message, long offset) {
        message.offset = offset;
    }

    public static void setOwner(MessageBuilder message, String owner) {
        message.owner = owner;
    }

    public static void setPath(MessageBuilder message, String path) {
        message.path = path;
    }

    public static void setPriority(MessageBuilder message, int priority) {
        message.priority = priority;
    }

    public static void setRetries(MessageBuilder message, int retries) {
        message.retries = retries;
    }

    public static void setScale(MessageBuilder message, int scale) {
        message.scale = scale;
    }

    public static void setSize(MessageBuilder message, long size) {
        message.size = size;
    }

    public static void setSource(MessageBuilder message, String source) {
        message.source = source;
    }

    public static void setStartTime(MessageBuilder message, long startTime) {
        message.startTime = startTime;
    }

    public static void setSubtitle(MessageBuilder message, String subtitle) {
        message.subtitle = subtitle;
    }

    public static void setTitle(MessageBuilder message, String title) {
        message.title = title;
    }

    /**
     * Stores the caller's list itself, unlike setItems, so later changes to it show here; null is
     * accepted.
     */
    public static void setValues(MessageBuilder message, java.util.ArrayList values) {
        message.values = values;
    }

    public static void setVisible(MessageBuilder message, boolean visible) {
        message.visible = visible;
    }

    public static void setWidth(MessageBuilder message, int width) {
        message.width = width;
    }
}


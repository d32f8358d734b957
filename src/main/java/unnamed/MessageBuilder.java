package unnamed;

/**
 * Stands in for the generated Builder of the lite messages of this package (protobuf-lite), and for
 * the message type R8 merged into the same name (ModelBuilderAdapter's fields and their setters).
 */
public final class MessageBuilder extends ChildBuilder {
    public MessageBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    public String deviceModel;
    public final java.util.ArrayList<Object> items = new java.util.ArrayList<>();
    public final java.util.ArrayList<Object> records = new java.util.ArrayList<>();
    public String displayName = "";
    public String identifier = "";
    public int count;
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

    public static void addEntry(MessageBuilder message, Item v0) {
        message.items.add(v0);
    }

    public static void addRecord(MessageBuilder message, RecordEntry v0) {
        message.records.add(v0);
    }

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

    public static void setCategory(MessageBuilder message, String v0) {
        message.category = v0;
    }

    public static void setConfig(MessageBuilder message, Config v0) {
        message.config = v0;
    }

    public static void setDeadline(MessageBuilder message, long v0) {
        message.deadline = v0;
    }

    public static void setDeviceModel(MessageBuilder message) {
        message.deviceModel = android.os.Build.MODEL;
    }

    public static void setDuration(MessageBuilder message, long v0) {
        message.duration = v0;
    }

    public static void setEnabled(MessageBuilder message, boolean v0) {
        message.enabled = v0;
    }

    public static void setExpiry(MessageBuilder message, long v0) {
        message.expiry = v0;
    }

    public static void setHost(MessageBuilder message, String v0) {
        message.host = v0;
    }

    public static void setItem(MessageBuilder message, int v0, Item v1) {
        message.items.set(v0, v1);
    }

    public static void setItems(MessageBuilder message, java.util.ArrayList v0) {
        message.items.clear();
        message.items.addAll(v0);
    }

    public static void setKey(MessageBuilder message, String v0) {
        message.key = v0;
    }

    public static void setLimit(MessageBuilder message, int v0) {
        message.limit = v0;
    }

    public static void setLocale(MessageBuilder message, String v0) {
        message.locale = v0;
    }

    public static void setName(MessageBuilder message, String v0) {
        message.name = v0;
    }

    public static void setNote(MessageBuilder message, String v0) {
        message.note = v0;
    }

    public static void setOffset(MessageBuilder message, long v0) {
        message.offset = v0;
    }

    public static void setOwner(MessageBuilder message, String v0) {
        message.owner = v0;
    }

    public static void setPath(MessageBuilder message, String v0) {
        message.path = v0;
    }

    public static void setPriority(MessageBuilder message, int v0) {
        message.priority = v0;
    }

    public static void setRetries(MessageBuilder message, int v0) {
        message.retries = v0;
    }

    public static void setScale(MessageBuilder message, int v0) {
        message.scale = v0;
    }

    public static void setSize(MessageBuilder message, long v0) {
        message.size = v0;
    }

    public static void setSource(MessageBuilder message, String v0) {
        message.source = v0;
    }

    public static void setStartTime(MessageBuilder message, long v0) {
        message.startTime = v0;
    }

    public static void setSubtitle(MessageBuilder message, String v0) {
        message.subtitle = v0;
    }

    public static void setTitle(MessageBuilder message, String v0) {
        message.title = v0;
    }

    public static void setValues(MessageBuilder message, java.util.ArrayList v0) {
        message.values = v0;
    }

    public static void setVisible(MessageBuilder message, boolean v0) {
        message.visible = v0;
    }

    public static void setWidth(MessageBuilder message, int v0) {
        message.width = v0;
    }
}


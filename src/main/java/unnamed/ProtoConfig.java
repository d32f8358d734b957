/*
 * A lite protobuf message with scalar, string, nested and list fields, a shared default instance,
 * and dispatch through dynamicMethod. bitField records presence for some fields. List fields start
 * as the shared EmptyProtoList.EMPTY, and setEntry swaps the entries list for a mutable copy
 * before its first change. Accessors return the stored values directly, except getHeader, which
 * substitutes the default header when none is set.
 */
package unnamed;

public final class ProtoConfig extends MutableMessageLite {
    private static final ProtoConfig DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private long timestamp;
    private HeaderMessage header;
    private int priority;
    private boolean enabled;
    private MetadataMessage metadata;
    private String name = "";
    private ProtoList defaultList = EmptyProtoList.EMPTY;
    /**
     * Initializers run in order, so extras, entries, ignored and tags, which is taken from extras,
     * all start as the same empty list.
     */
    private ProtoList extras = defaultList;
    private ProtoList entries = defaultList;
    private ProtoList ignored = defaultList;
    private String tag = "";
    private ProtoList tags = extras;
    private int bitField;
    private String title = "";
    private String source = "";
    private String label = "";
    private String description = "";

    static {
        // The default instance is created and registered with MutableMessageLite when the class
        // loads.
        ProtoConfig instance = new ProtoConfig();
        DEFAULT_INSTANCE = instance;
        MutableMessageLite.registerDefaultInstance(ProtoConfig.class, instance);
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final HeaderMessage getHeader() {
        HeaderMessage value = header;
        if (value == null) {
            value = HeaderMessage.getDefaultInstance();
        }
        return value;
    }

    public final String getName() {
        return name;
    }

    public final String getSource() {
        return source;
    }

    /**
     * Presence bits: 0x2 marks timestamp, 0x1 marks name and 0x200 marks priority.
     */
    public final boolean hasTimestamp() {
        return (bitField & 0x2) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Replaces the list with the shared empty one instead of clearing the existing list in place.
     */
    public static void clearIgnored(ProtoConfig config) {
        config.getClass();
        config.ignored = EmptyProtoList.EMPTY;
    }

    public static ProtoBuilderLite newBuilder() {
        return (ProtoBuilderLite) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ProtoList getDefaultList() {
        return defaultList;
    }

    @Override
    public final Object dynamicMethod(int flag) {
        // flag is first mapped through DispatchTable.codes at index flag-1. Codes 1 to 7 give, in
        // order, a new instance, a builder, the message info, the default instance, the parser,
        // the byte 1 and null.
        switch (DispatchTable.codes[flag - 1]) {
            case 1:
                return new ProtoConfig();
            case 2:
                return new ProtoBuilderLite(DEFAULT_INSTANCE);
            case 3: {
                Object[] objects = new Object[]{"", "", "", "", "", StartMessage.class, "", EntryMessage.class, "", ItemMessage.class, "", "", "", FailedMessage.class, "", ProgressMessage.class, "", "", "", "", "", ""};
                return MutableMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Lazily creates the shared parser under the class lock.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoConfig.class) {
                        // The second check inside the lock stops two threads from each creating a
                        // parser; the volatile PARSER publishes the result.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LibraryInitializer();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                Unreachable.fail();
                return null;
        }
    }

    public final int getExtrasCount() {
        return extras.size();
    }

    public final String getLabel() {
        return label;
    }

    public final EntryMessage getEntry(int index) {
        return (EntryMessage) entries.get(index);
    }

    public final boolean hasPriority() {
        return (bitField & 0x200) != 0;
    }

    public final int getEntryCount() {
        return entries.size();
    }

    public final String getTitle() {
        return title;
    }

    public final ProtoList getTags() {
        return tags;
    }

    public static void setEntry(ProtoConfig config, int index, EntryMessage entry) {
        config.getClass();
        ProtoList list = config.entries;
        // Copy-on-write: an immutable list, such as the shared empty one, is replaced by a mutable
        // copy before set, so the shared list is left untouched.
        if (!((ListFlags) list).mutable) {
            config.entries = MutableMessageLite.mutableCopy(list);
        }
        config.entries.set(index, entry);
    }

    public final ProtoList getIgnored() {
        return ignored;
    }

    public final ProtoList getExtras() {
        return extras;
    }

    public final boolean hasName() {
        return (bitField & 0x1) != 0;
    }
}

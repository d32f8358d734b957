/*
 * Lite protobuf-style message with an int sequence and a long timestamp, each tracked by a
 * presence bit in the zze bitmask. The static setters store a value and set its bit, the has
 * methods test that bit, and the getters return the stored value, or 0 if never set. dynamicMethod
 * is the single entry point the runtime calls for instances, builders, schema info and the parser.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessageLite {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    // Field names are resolved reflectively from the message info
    private int zze;
    private int zzf;
    private long zzg;

    static {
        SettingsMessage2 instance = new SettingsMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage2.class, instance);
    }

    /**
     * Sets bit 1; for example, after setSequence then setTimestamp the mask is 3 and both has
     * methods return true.
     */
    public static void setSequence(SettingsMessage2 message, int number) {
        message.zze |= 1;
        message.zzf = number;
    }

    public static void setTimestamp(SettingsMessage2 message, long value) {
        message.zze |= 2;
        message.zzg = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The incoming code is first translated through DispatchTable. Case 5 builds the parser
        // once, using double-checked locking on the volatile field, so concurrent callers share
        // one instance.
        switch (DispatchTable.codes[methodToInvoke - 1]) {
            case 1:
                return new SettingsMessage2();
            case 2:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                Object[] info = new Object[]{"", "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", info);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LibraryInitializer();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                Unreachable.fail();
                return null;
        }
    }

    public final int getSequence() {
        return this.zzf;
    }

    public final long getTimestamp() {
        return this.zzg;
    }

    public final boolean hasTimestamp() {
        return (this.zze & 2) != 0;
    }

    public final boolean hasSequence() {
        return (this.zze & 1) != 0;
    }
}

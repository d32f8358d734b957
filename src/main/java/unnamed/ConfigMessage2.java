/*
 * A lite message holding a bit field and two int-coded fields, state and kind, each read back as a
 * number that is never 0. dynamicMethod takes a method code, maps it through
 * DispatchTable.ORDINALS, and returns one of several objects: a fresh instance, a builder, the
 * message info, the default instance, the shared parser, or a constant byte. The static
 * initializer creates the default instance and registers it before any of these calls can use it.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageLite {
    private static final ConfigMessage2 DEFAULT_INSTANCE;

    private int bitField0;
    private int state;
    private int kind;

    private static volatile MessageParser PARSER;

    public final int getKindNumber() {
        // Any result of 0 from TypeMapper is reported as 1.
        int number = TypeMapper.forNumber(this.kind);
        return number == 0 ? 1 : number;
    }

    /**
     * Stored values 0, 1 and 2 become 1, 2 and 3. Any other value first yields 0 and is then
     * reported as 1, so a stored 5 returns 1.
     */
    public final int getStateNumber() {
        int state = this.state;
        int number;
        if (state != 0) {
            number = 2;
            if (state != 1) {
                number = state != 2 ? 0 : 3;
            }
        } else {
            number = 1;
        }
        return number == 0 ? 1 : number;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (DispatchTable.ORDINALS[method - 1]) {
            case 1:
                return new ConfigMessage2();
            case 2:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"", "", SettingsFieldDefaults.KIND_VERIFIER, "", SettingsFieldDefaults.STATE_VERIFIER};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER, so concurrent callers share a
                // single parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Always the byte 1, whatever the field values are.
                return (byte) 1;
            case 7:
                return null;
            default:
                Unreachable.raise();
                return null;
        }
    }

    static {
        ConfigMessage2 instance = new ConfigMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage2.class, instance);
    }
}

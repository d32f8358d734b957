/*
 * Lite message whose presence bits live in zze: 1 for name, 2 for description, 4 for title, 8 for
 * hasExtra and 16 for enabled. dynamicMethod maps a method code through
 * SettingsSwitchMap.ORDINAL_MAP. That code selects a new instance, a builder, message info, the
 * default instance or a lazily built parser. The static block creates the default instance and
 * registers it with MutableMessageLite.
 */
package unnamed;

public final class SettingsMessage extends MutableMessageLite {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int zze;
    private int zzf;
    /**
     * String fields start empty rather than null, so their getters never return null for an unset
     * field.
     */
    private String zzh = "";
    private String zzi = "";
    private boolean zzg;
    private String zzj = "";

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasExtra() {
        return (this.zze & 8) != 0;
    }

    @Override
    public final Object dynamicMethod(int method) {

        // Subtracting 1 turns a 1-based code into an array index; for example, method 1 reads
        // ORDINAL_MAP[0].
        switch (SettingsSwitchMap.ORDINAL_MAP[method - 1]) {
            case 1:
                return new SettingsMessage();
            case 2:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = new Object[]{"", "", TypeVerifier.INSTANCE, "", "", "", ""};
                return MutableMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the class builds the parser once, and the volatile
                // PARSER lets other threads see the finished one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LibraryInitializer();

                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                // Case 7 leaves the switch and returns null.
                break;
            default:
                Unreachable.fail();
                break;
        }
        return null;
    }

    public final int getType() {
        int type = TypeMapper.fromCode(this.zzf);
        // A code of 0 from TypeMapper is replaced with 1, so getType never returns 0.
        return type == 0 ? 1 : type;
    }

    public final String getName() {
        return this.zzh;
    }

    public final String getTitle() {
        return this.zzj;
    }

    public final String getDescription() {
        return this.zzi;
    }

    public final boolean isEnabled() {
        return this.zzg;
    }

    public final boolean hasName() {
        return (this.zze & 1) != 0;
    }

    public final boolean hasTitle() {
        return (this.zze & 4) != 0;
    }

    public final boolean hasDescription() {
        return (this.zze & 2) != 0;
    }

    public final boolean hasEnabled() {
        return (this.zze & 16) != 0;
    }

    static {
        // Created and registered when the class initializes, so getDefaultInstance and
        // dynamicMethod can return it from first use.
        DEFAULT_INSTANCE = new SettingsMessage();

        MutableMessageLite.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }
}

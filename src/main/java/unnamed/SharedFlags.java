/*
 * Named flags, each a key paired with a typed default: numeric ones default to 0L and the others
 * hold strings. The fields are static and shared, and are created once when the class loads.
 */
package unnamed;

/** Stands in for play-services-measurement's numeric and string config flags (zzqf) that ConfigKey reads. */
public final class SharedFlags {
    /**
     * The numeric flags are key7 through key16, except key13.
     */
    public static final Flag key7 = new Flag("measurement.flag.7", 0L);
    public static final Flag key8 = new Flag("measurement.flag.8", 0L);
    public static final Flag key9 = new Flag("measurement.flag.9", 0L);
    public static final Flag key10 = new Flag("measurement.flag.10", 0L);
    public static final Flag key11 = new Flag("measurement.flag.11", 0L);
    public static final Flag key12 = new Flag("measurement.flag.12", 0L);
    public static final Flag key14 = new Flag("measurement.flag.14", 0L);
    public static final Flag key15 = new Flag("measurement.flag.15", 0L);
    public static final Flag key16 = new Flag("measurement.flag.16", 0L);
    /**
     * The string flags are key17, key18 and key27.
     */
    public static final Flag key17 = new Flag("measurement.flag.17", "");
    public static final Flag key18 = new Flag("measurement.flag.18", "");
    public static final Flag key27 = new Flag("measurement.flag.27", "");
}

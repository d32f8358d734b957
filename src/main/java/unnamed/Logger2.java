/*
 * Bundles three LogChannel levels under tag FA, built once per instance, with a static helper that
 * joins a message with up to three values.
 */
package unnamed;

/** Stands in for play-services-measurement's logger (zzgo): log channels, tag and the persisted-error prefix. */
public class Logger2 {
    public Object appComponent;
    public char prefixChar;
    public long counter = -1;
    /**
     * Priorities 2, 5 and 6 are Log.VERBOSE, Log.WARN and Log.ERROR.
     */
    public final LogChannel verbose = new LogChannel(2);
    public final LogChannel warning = new LogChannel(5);
    public final LogChannel errorLog = new LogChannel(6);

    public String getTag() {
        return "FA";
    }

    /**
     * A null message starts from an empty string. Each value is appended as ", value" only when
     * withValues is true and the value is not null: (true, "x", 1, null, 3) gives "x, 1, 3", and
     * withValues false gives just "x".
     */
    public static String format(boolean withValues, String message, Object first, Object second, Object third) {
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        for (Object value : new Object[]{first, second, third}) {
            if (withValues && value != null) {
                text.append(", ").append(value);
            }
        }
        return text.toString();
    }
}

/*
 * Offers tracker entry points that take event records, ids, times and force/publish flags, and
 * keeps one component reference.
 */
package unnamed;

/** Stands in for play-services-measurement's screen/event tracker (zzlj). */
public class EventTracker extends TrackerComponent {
    public Object component;

    public void register(EventRecord record) {
    }

    public void track(long id) {
    }

    public static void record(EventTracker tracker, EventRecord record, long time, boolean force, boolean publish) {
    }

    public static void publish(EventTracker tracker, EventRecord record, EventRecord previous) {
    }
}

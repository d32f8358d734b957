/*
 * send takes the current and previous record, a time, a force flag and extras, and does nothing
 * with them.
 */
package unnamed;

/** Stands in for play-services-measurement's screen-view sender (its target of TaskRunnable2 kind 1). */
public class ReportSender extends TrackerComponent {
    public void send(ReportRecord record, ReportRecord previous, long time, boolean force, Object extras) {
    }
}

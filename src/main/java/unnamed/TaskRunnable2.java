/*
 * Runs one of two deferred jobs, chosen by type, using fields the caller fills before run. Type 0
 * registers and records an EventRecord on an EventTracker, then publishes it with otherRecord only
 * when the publish flag is enabled. Any other type passes both records, time and flag to a
 * ReportSender.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable {
    public final int type;
    /**
     * It is cast to EventTracker or ReportSender according to type, so it must match.
     */
    public TrackerComponent target;
    public boolean flag;
    public long time;
    public Object record;
    public Object otherRecord;

    public TaskRunnable2(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                EventTracker eventTracker = (EventTracker) this.target;
                EventRecord eventRecord = (EventRecord) this.record;
                eventTracker.register(eventRecord);
                EventTracker.record(eventTracker, eventRecord, this.time, false, this.flag);
                Diagnostics.load();
                if (((AppComponent) eventTracker.component).settings.isEnabled(null, ExperimentFlags.publishFlag)) {
                    EventTracker.publish(eventTracker, eventRecord, (EventRecord) this.otherRecord);
                    return;
                }
                return;
            default:
                ((ReportSender) this.target).send((ReportRecord) this.record, (ReportRecord) this.otherRecord, this.time, this.flag, null);
                return;
        }
    }
}

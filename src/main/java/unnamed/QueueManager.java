package unnamed;

// created by nzbtab for NzbTabFragment (its class object is taken as a lock there)
/**
 * Guards the NZB queue: its class object is the lock the downloads tab takes.
 */
public final class QueueManager {
}

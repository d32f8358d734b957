package unnamed;

/**
 * Guards the NZB queue: its class object is the lock the downloads tab takes.
 */
public final class QueueManager {
}

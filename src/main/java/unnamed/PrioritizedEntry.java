/*
 * Pairs a ChannelState key with a SortValue priority set at construction; both fields stay public
 * and mutable.
 */
package unnamed;

public final class PrioritizedEntry implements Comparable {
    public ChannelState key;
    public SortValue priority;

    public PrioritizedEntry(ChannelState key, SortValue priority) {
        this.key = key;
        this.priority = priority;
    }

    @Override
    public final int compareTo(Object other) {
        ((PrioritizedEntry) other).getClass();
        throw null;
    }
}

/*
 * One unique object, compared by identity, that marks a claimed state.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' internal REUSABLE_CLAIMED symbol. */
public final class ChannelMarkers {
    public static final Object CLAIMED = new Object();
}

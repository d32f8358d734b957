/*
 * Holds whether it is night and the time at which that answer is next to be recomputed.
 */
package unnamed;

/** Stands in for appcompat's package-private TwilightManager.TwilightState. */
public final class TwilightState {
    public boolean isNight;
    public long nextUpdate;
}

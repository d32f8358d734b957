/*
 * A single shared instance reached through INSTANCE; the class holds no state.
 */
package unnamed;

/** Stands in for play-services-basement's GoogleApiAvailabilityLight. */
public final class ApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();
}

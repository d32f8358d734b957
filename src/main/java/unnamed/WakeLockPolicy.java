/*
 * A policy type whose only constant is DEFAULT.
 */
package unnamed;

/** Stands in for play-services-basement's wake-lock reference policy. */
public enum WakeLockPolicy {
    DEFAULT
}

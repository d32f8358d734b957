/*
 * One callback, applyNightMode, which is told whether recreation is allowed and answers with a
 * boolean.
 */
package unnamed;

/** Stands in for appcompat's AppCompatDelegateImpl as its auto night-mode managers call back into it. */
public interface NightModeDelegate {
    boolean applyNightMode(boolean allowRecreation);
}

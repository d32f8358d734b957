/*
 * Adds an onTimer hook taking a timer id to ServiceComponent; its body is empty here.
 */
package unnamed;

/** Stands in for play-services-measurement's component whose timer DeferredTask kind 0 fires. */
public class TimedComponent extends ServiceComponent {
    public void onTimer(long id) {
    }
}

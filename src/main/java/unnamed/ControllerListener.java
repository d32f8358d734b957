/*
 * Both callbacks receive the controller itself, so one listener can serve several controllers.
 */
package unnamed;

/** Stands in for the listener of AnimationController (start and end of its animation). */
public interface ControllerListener {
    void onStart(AnimationController controller);

    void onEnd(AnimationController controller);
}

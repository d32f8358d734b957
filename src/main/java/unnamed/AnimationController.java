/*
 * Animation state shared with its listeners: the listeners to notify, a flag that mutes them, and
 * whether it is running. finish only clears running.
 */
package unnamed;

import java.util.ArrayList;

/** Stands in for the (unidentified) androidx/material animation controller whose listeners AnimationDispatchListener calls. */
public class AnimationController {
    public ArrayList<ControllerListener> listeners;
    public boolean suppressListeners;
    public boolean running;

    public static void finish(AnimationController controller) {
        controller.running = false;
    }
}

/*
 * Relays Animator start and end events to an AnimationController's listeners, and one class serves
 * two roles chosen by kind. Kind 0 relays starts. Kind 1 calls AnimationController.finish and then
 * relays ends. Every other event only reaches the adapter's default method. Listeners are not
 * called when the controller's list is null or suppressListeners is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class AnimationDispatchListener extends AnimatorListenerAdapter {
    /**
     * Fixed at construction; 0 acts only on start events and 1 only on end events.
     */
    public final int kind;
    public final AnimationController owner;

    public AnimationDispatchListener(AnimationController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1:
                super.onAnimationEnd(animator);
                AnimationController controller = this.owner;
                // finish runs before the listeners are told, so each onEnd sees a controller that
                // is already finished.
                AnimationController.finish(controller);
                if (controller.listeners != null && !controller.suppressListeners) {
                    ArrayList<ControllerListener> listeners = controller.listeners;
                    // The size is read once before the loop, so a listener added during dispatch
                    // is not called in this pass.
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        listeners.get(i).onEnd(controller);
                    }
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationStart(animator);
                AnimationController controller = this.owner;
                if (controller.listeners != null && !controller.suppressListeners) {
                    ArrayList<ControllerListener> listeners = controller.listeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        listeners.get(i).onStart(controller);
                    }
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}

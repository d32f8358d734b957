package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

/**
 * kind 0 forwards start events and kind 1 forwards end events to the owner's listeners; any other
 * kind only calls the superclass.
 */
public final class AnimationDispatchListener extends AnimatorListenerAdapter {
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
                AnimationController mwVar = this.owner;
                // The owner is finished before any listener hears onEnd.
                AnimationController.finish(mwVar);
                if (mwVar.listeners != null && !mwVar.suppressListeners) {
                    ArrayList<ControllerListener> arrayList = mwVar.listeners;
                    // size is read once, so listeners added during these callbacks are not called
                    // in this pass.
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        arrayList.get(i).onEnd(mwVar);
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
                AnimationController mwVar = this.owner;
                if (mwVar.listeners != null && !mwVar.suppressListeners) {
                    ArrayList<ControllerListener> arrayList = mwVar.listeners;
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        arrayList.get(i).onStart(mwVar);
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

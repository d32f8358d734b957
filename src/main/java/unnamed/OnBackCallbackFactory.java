package unnamed;

import android.window.OnBackInvokedCallback;

import java.lang.invoke.VarHandle;

public final class OnBackCallbackFactory {
    public static final OnBackCallbackFactory INSTANCE = new OnBackCallbackFactory();

    public final OnBackInvokedCallback createCallback(ContextHolder onStarted, ContextHolder onProgressed, Callable2 onInvoked, Callable2 onCancelled) {
        // Each getClass call throws on a null argument, so no callback is built when any argument
        // is missing.
        onStarted.getClass();
        onProgressed.getClass();
        onInvoked.getClass();
        onCancelled.getClass();
        BackCallbackImpl backCallbackImpl = new BackCallbackImpl();
        backCallbackImpl.startedCallback = onStarted;
        backCallbackImpl.progressedCallback = onProgressed;
        backCallbackImpl.invokedCallback = onInvoked;
        backCallbackImpl.cancelledCallback = onCancelled;
        // Makes the four field writes visible before the callback reference can reach another
        // thread.
        VarHandle.storeStoreFence();
        return backCallbackImpl;
    }
}

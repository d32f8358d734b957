package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.ListIterator;

import org.openintents.filemanager.FileManagerActivity;

import sic.nzb.app.FragmentTabsPager;

public final class BackPressHandler {

    public final Runnable onBackFallback;

    public final CallbackStack callbacks = new CallbackStack();

    public BackEntry activeEntry;

    public OnBackInvokedDispatcher dispatcher;

    public final OnBackInvokedCallback backCallback;

    public boolean callbackRegistered;

    public boolean enabled;

    /**
     * Creates a new controller for handling event callbacks.
     */
    public BackPressHandler(Runnable onBackFallback) {
        this.onBackFallback = onBackFallback;
        BackEventCallback onBackStarted = new BackEventCallback(0, this),
                onBackProgressed = new BackEventCallback(1, this);
        BackHandlerCallback onBackInvoked = new BackHandlerCallback(this, 0),
                onBackCancelled = new BackHandlerCallback(this, 1);

        this.backCallback = OnBackCallbackFactory.INSTANCE.createCallback(onBackStarted, onBackProgressed, onBackInvoked, onBackCancelled);
    }

    /**
     * Registers or unregisters the {@link #backCallback} with {@link #dispatcher},
     * when both are non-null, according to {@code enabled}.
     */
    public final void updateRegistration(boolean enabled) {
        OnBackInvokedDispatcher dispatcher = this.dispatcher;
        OnBackInvokedCallback onBackInvokedCallback = this.backCallback;
        if (dispatcher != null && onBackInvokedCallback != null) {
            if (enabled && !this.callbackRegistered) {
                BackCompatApi.INSTANCE.registerCallback(dispatcher, 0, onBackInvokedCallback);
                this.callbackRegistered = true;
            } else if (!enabled && this.callbackRegistered) {
                BackCompatApi.INSTANCE.unregisterCallback(dispatcher, onBackInvokedCallback);
                this.callbackRegistered = false;
            }
        }

    }

    public final void updateEnabledCallbacks() {
        boolean enabled = this.enabled;
        CallbackStack callbackStack = this.callbacks;
        boolean anyEnabled;
        if (callbackStack == null || !callbackStack.isEmpty()) {
            Iterator iterator = callbackStack.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    BackEntry entry = (BackEntry) iterator.next();
                    if (!entry.enabled) {
                        continue;
                    }
                    anyEnabled = true;
                    break;
                }
                anyEnabled = false;
                break;
            }
        } else anyEnabled = false;

        this.enabled = anyEnabled;
        if (anyEnabled != enabled) {
            this.updateRegistration(anyEnabled);
        }

    }

    public final void handleBack() {
        CallbackStack callbackStack = this.callbacks;
        ListIterator iterator = callbackStack.listIterator(callbackStack.size());
        BackEntry entry = null;
        // The most recently added enabled callback handles the event
        while (iterator.hasPrevious()) {
            BackEntry candidate = (BackEntry) iterator.previous();
            if (candidate.enabled) {
                entry = candidate;
                break;
            }
        }
        this.activeEntry = null;

        if (entry != null) {
            switch (entry.kind) {
                case 0: {
                    TabFragment fragment = (TabFragment) entry.owner;
                    fragment.executePendingActions(true);
                    if (fragment.backCallback.enabled) {
                        fragment.popBackStack();
                    } else {
                        fragment.backDispatcher.handleBack();
                    }
                    break;
                }
                default: {
                    FragmentTabsPager pager = (FragmentTabsPager) entry.owner;
                    // Let the file browser page step back through its own history first
                    if (FragmentTabsPager.viewPager.getCurrentItem() == 2) {
                        FileManagerActivity activity = (FileManagerActivity) pager.pagerAdapter.getPage(2);
                        if (activity != null && activity.stepsBack > 0) {
                            activity.goBack();
                            break;
                        }
                    }
                    entry.enabled = false;
                    BackCommitAction callback = entry.enabledChangedCallback;
                    if (callback != null) {
                        callback.invoke();
                    }

                    pager.getBackDispatcher().handleBack();
                    break;
                }
            }
        } else {
            this.onBackFallback.run();
        }

    }

    public final void register(of0 owner, BackEntry callback) {
        qf0 lifecycle = owner.d();
        if (lifecycle.c == LifecycleState.DESTROYED) {
        } else {
            BackPressedLifecycleObserver cancellable = new BackPressedLifecycleObserver();
            cancellable.dispatcher = this;
            cancellable.lifecycle = lifecycle;

            cancellable.backPressedCallback = callback;
            lifecycle.a(cancellable);
            VarHandle.storeStoreFence();
            (callback).cancellables.add(cancellable);
            this.updateEnabledCallbacks();
            (callback).enabledChangedCallback = (new UpdateEnabledCallbacksReference(0, this, BackPressHandler.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 0, 0));
        }
    }
}

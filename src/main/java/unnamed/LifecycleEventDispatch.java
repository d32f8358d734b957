/*
 * Forwards one activity lifecycle event to an ad service held by the owner, as a deferred task
 * built on BaseExposure. The constructor fixes the stage, owner and activity. When execute runs
 * later, it picks the service callback from the stage and passes the wrapped activity with the
 * inherited timestamp.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class LifecycleEventDispatch extends BaseExposure {
    public final int stage;
    public final Owner owner;
    public final Activity activity;

    /**
     * Passes the owner's service holder and true to the base class; owner must be non-null because
     * its holder is read here.
     */
    public LifecycleEventDispatch(final Owner owner, final Activity activity, final int stage) {
        super((AdServiceHolder) owner.serviceHolder, true);
        this.stage = stage;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        final int stage = this.stage;
        // Stage 0 maps to resumed, 1 to started, 2 to stopped and 3 to paused; any other value,
        // such as 4 or -1, maps to destroyed. Each branch reads the service at run time and fails
        // through checkNotNull if it is not set.
        switch (stage) {
            default: {
                final AdService service = ((AdServiceHolder) this.owner.serviceHolder).service;
                Preconditions.checkNotNull(service);
                service.onActivityDestroyed(ObjectWrapper.wrap(this.activity), this.timestamp);
                return;
            }
            case 3: {
                final AdService service = ((AdServiceHolder) this.owner.serviceHolder).service;
                Preconditions.checkNotNull(service);
                service.onActivityPaused(ObjectWrapper.wrap(this.activity), this.timestamp);
                return;
            }
            case 2: {
                final AdService service = ((AdServiceHolder) this.owner.serviceHolder).service;
                Preconditions.checkNotNull(service);
                service.onActivityStopped(ObjectWrapper.wrap(this.activity), this.timestamp);
                return;
            }
            case 1: {
                final AdService service = ((AdServiceHolder) this.owner.serviceHolder).service;
                Preconditions.checkNotNull(service);
                service.onActivityStarted(ObjectWrapper.wrap(this.activity), this.timestamp);
                return;
            }
            case 0: {
                final AdService service = ((AdServiceHolder) this.owner.serviceHolder).service;
                Preconditions.checkNotNull(service);
                service.onActivityResumed(ObjectWrapper.wrap(this.activity), this.timestamp);
            }
        }
    }
}

package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class LifecycleEventDispatch extends BaseExposure {
    public final int stage;
    public final Owner owner;
    public final Activity activity;

    public LifecycleEventDispatch(final Owner owner, final Activity activity, final int stage) {
        super((AdServiceHolder) owner.serviceHolder, true);
        this.stage = stage;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        final int i = this.stage;
        switch (i) {
            default: {
                final AdService service = ((AdServiceHolder) this.owner.serviceHolder).service;
                Preconditions.checkNotNull(service);
                service.onActivityDestroyed(ObjectWrapper.wrap(this.activity), this.timestamp);
                return;
            }
            case 3: {
                final AdService service2 = ((AdServiceHolder) this.owner.serviceHolder).service;
                Preconditions.checkNotNull(service2);
                service2.onActivityPaused(ObjectWrapper.wrap(this.activity), this.timestamp);
                return;
            }
            case 2: {
                final AdService service3 = ((AdServiceHolder) this.owner.serviceHolder).service;
                Preconditions.checkNotNull(service3);
                service3.onActivityStopped(ObjectWrapper.wrap(this.activity), this.timestamp);
                return;
            }
            case 1: {
                final AdService service4 = ((AdServiceHolder) this.owner.serviceHolder).service;
                Preconditions.checkNotNull(service4);
                service4.onActivityStarted(ObjectWrapper.wrap(this.activity), this.timestamp);
                return;
            }
            case 0: {
                final AdService service5 = ((AdServiceHolder) this.owner.serviceHolder).service;
                Preconditions.checkNotNull(service5);
                service5.onActivityResumed(ObjectWrapper.wrap(this.activity), this.timestamp);
            }
        }
    }
}

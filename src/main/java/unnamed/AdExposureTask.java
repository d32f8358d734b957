/*
 * Runs one ad-unit exposure call on the service held by an AdServiceHolder: action 0 ends the
 * exposure, and any other value begins it. Both paths pass the unit id and the timestamp inherited
 * from BaseExposure.
 */
package unnamed;

import android.os.RemoteException;

public final class AdExposureTask extends BaseExposure {
    public final String adUnitId;

    public final AdServiceHolder adService;

    public final int exposureAction;

    public AdExposureTask(final AdServiceHolder adService, final String adUnitId,
                          final int exposureAction) {
        super(adService, true);
        this.exposureAction = exposureAction;
        this.adService = adService;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void execute() throws RemoteException {
        // The service is read from the holder and checked when the task executes, not when it is
        // built.
        switch (this.exposureAction) {
            case 0:
                AdService endService = this.adService.service;
                Preconditions.checkNotNull(endService);
                endService.endAdUnitExposure(this.adUnitId, this.timestamp);
                return;
            default:
                AdService beginService = this.adService.service;
                Preconditions.checkNotNull(beginService);
                beginService.beginAdUnitExposure(this.adUnitId, this.timestamp);
        }
    }
}

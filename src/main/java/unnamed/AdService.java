package unnamed;

import android.os.RemoteException;

/** Stands in for play-services-measurement's IMeasurementService calls of the ad-exposure and activity-lifecycle tasks. */
public interface AdService {
    void beginAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

    void endAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

    void onActivityStarted(ip0 activity, long timestamp) throws RemoteException;

    void onActivityStopped(ip0 activity, long timestamp) throws RemoteException;

    void onActivityResumed(ip0 activity, long timestamp) throws RemoteException;

    void onActivityPaused(ip0 activity, long timestamp) throws RemoteException;

    void onActivityDestroyed(ip0 activity, long timestamp) throws RemoteException;
}

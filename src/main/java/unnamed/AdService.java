/*
 * Remote measurement-service calls. They mark the start and end of an ad unit's exposure and
 * report activity lifecycle changes, each with a timestamp. Every call may throw RemoteException,
 * which callers must handle.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stands in for play-services-measurement's IMeasurementService calls of the ad-exposure and activity-lifecycle tasks. */
public interface AdService {
    void beginAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

    void endAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

    /**
     * The activity is passed wrapped in an IObjectWrapper, not as the Activity itself.
     */
    void onActivityStarted(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException;
}

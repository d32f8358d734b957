/*
 * Binder interface that reports a named, timestamped event with a Bundle payload and source, and
 * returns its version.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback
extends IInterface {
    public int getVersion() throws RemoteException;

    public void notifyEvent(long timestamp, Bundle data, String name, String source) throws RemoteException;
}

/*
 * Base of a binder proxy: it keeps the remote binder, which asBinder returns, together with an
 * interface descriptor and a transaction code for its subclasses.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Stands in for play-services-base's BaseProxy (AIDL proxy over a remote binder). */
public abstract class ServiceProxy implements IInterface {
    public final IBinder remote;
    public final String interfaceDescriptor;
    public final int transactionCode;

    public ServiceProxy(IBinder remote, String interfaceDescriptor, int transactionCode) {
        this.remote = remote;
        this.interfaceDescriptor = interfaceDescriptor;
        this.transactionCode = transactionCode;
    }

    @Override
    public IBinder asBinder() {
        // Hands back the same binder given at construction.
        return remote;
    }
}

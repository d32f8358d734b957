/*
 * Binder-backed Service proxy that hands the remote binder, interface descriptor and transaction
 * code unchanged to ServiceProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends ServiceProxy implements Service {
    public RemoteServiceProxy(IBinder remote, String interfaceDescriptor, int transactionCode) {
        super(remote, interfaceDescriptor, transactionCode);
    }
}

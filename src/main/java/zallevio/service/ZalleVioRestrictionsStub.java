/*
 * Receiving side of the restrictions Binder: it answers descriptor queries and, for transaction 1,
 * reads a callback binder and passes it to the owning service's onCallbackRequested.
 */
package zallevio.service;

import backport.BackportServiceBinder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ZalleVioRestrictionsStub extends Binder implements ZalleVioRestrictionsInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = ZalleVioRestrictionsInterface.DESCRIPTOR;
        // Only codes 1 to 0xffffff, the user-defined transaction range, must carry the interface
        // token; other codes skip the check.
        if (code >= 1 && code <= 0xffffff) {
            data.enforceInterface(descriptor);
        }
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        // Any other code goes to Binder's default handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        IBinder readStrongBinder = data.readStrongBinder();
        ZalleVioRestrictionsCallback callback;
        callback = null;
        // A binder from this process yields its local callback object; a remote one is wrapped in
        // a proxy. A null binder leaves callback null, so nothing is called, yet true is returned.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(ZalleVioRestrictionsCallback.DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof ZalleVioRestrictionsCallback) {
                callback = (ZalleVioRestrictionsCallback) queryLocalInterface;
            } else {
                ZalleVioRestrictionsCallbackProxy proxy = new ZalleVioRestrictionsCallbackProxy();
                proxy.remote = readStrongBinder;
                callback = proxy;
            }
        }
        // Subclasses must be BackportServiceBinder, or this cast throws ClassCastException.
        BackportServiceBinder impl = (BackportServiceBinder) this;
        if (callback != null) {
            impl.service.onCallbackRequested(callback);
        }
        return true;
    }
}

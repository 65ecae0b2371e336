/*
 * Wraps a binder as a ClientServiceInterface and forwards recycle requests through it. If the
 * binder's local interface for the client service descriptor is already a ClientServiceInterface,
 * meaning the binder lives in this process, it is used directly. Otherwise a ClientServiceProxy
 * marshals the calls. A null binder leaves service null.
 */
package ipc.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.solmevia.skyranger.constant.Constants;
import com.solmevia.skyranger.core.proxy.ClientServiceProxy;
import com.solmevia.skyranger.exception.IPCException;

import remote.Recyclable;

import app.clock.helpers.AlarmClockHelper;

import remote.ClientServiceInterface;

public final class ClientServiceStub implements Recyclable {
    public final ClientServiceInterface service;

    public ClientServiceStub(IBinder binder) {
        ClientServiceInterface iClientService;
        // makes sure ClientServiceProxy is loaded before the binder lookup
        int i = ClientServiceProxy.DEFAULT_FLAGS;
        if (binder == null) {
            iClientService = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface(Constants.CLIENT_SERVICE_DESCRIPTOR);
            if (queryLocalInterface instanceof ClientServiceInterface) {
                iClientService = (ClientServiceInterface) queryLocalInterface;
            } else {
                iClientService = new ClientServiceProxy(binder);
            }
        }
        this.service = iClientService;
    }

    @Override
    public final void internalRecycle(Long[] timeStamps) {
        try {
            // The boxed timestamps are unboxed into a primitive array, and -1 is passed as the
            // first argument. An IPCException is rethrown as is, a RemoteException becomes code
            // 26, and anything else becomes code 9, including the NullPointerException that a null
            // service produces.
            service.recycle(-1, AlarmClockHelper.unboxLongArray(timeStamps));
        } catch (Throwable e) {
            if (e instanceof IPCException) {
                throw (IPCException) e;
            } else if (e instanceof RemoteException) {
                throw new IPCException(26, e);
            } else {
                throw new IPCException(9, e);
            }
        }
    }
}

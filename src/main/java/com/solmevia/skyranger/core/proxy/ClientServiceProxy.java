/*
 * Sends callbacks and instance-release requests over a wrapped IBinder to a peer process.
 * sendCallback writes a Callback into a Parcel, transacts it with code 3 and turns the reply
 * Parcel into a Reply. recycle sends a one-way code 4 message listing instance ids. Both methods
 * check that the binder is alive first and recycle their Parcels in finally blocks.
 */
package com.solmevia.skyranger.core.proxy;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Keep;

import com.solmevia.skyranger.core.entity.Callback;
import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.exception.IPCException;

import remote.ClientServiceInterface;

public class ClientServiceProxy extends Binder implements ClientServiceInterface {

  public static final int DEFAULT_FLAGS = 0;

  public final IBinder binder;

  public ClientServiceProxy(IBinder callback) {
    this.binder = callback;
  }

  @Keep
  @Override
  public IBinder asBinder() {
    // Returns the wrapped peer binder, not this Binder object itself.
    return binder;
  }

  @Override
  public final Reply sendCallback(Callback callback) {
    // The checked RemoteException from transact is rethrown without being declared.
    try {
      final IBinder binder = this.binder;
      if (!binder.isBinderAlive()) {
        throw new IPCException(5, "the remote binder is not alive");
      }
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        // Marshall.
        callback.writeToParcel(data, DEFAULT_FLAGS);
        // Transact.
        int opcode = 3;
        // One-way only when the callback is both marked one-way and returns void, so isOneway true
        // with isVoid false gives flags 0 and the call waits for a reply.
        int flags =
            callback.isOneway() &&
                callback.getMethodWrapper().isVoid() ? IBinder.FLAG_ONEWAY
                : DEFAULT_FLAGS;
        binder.transact(opcode, data, reply, flags);
        // Unmarshall.
        if (reply.dataSize() == 0) {
          return Reply.obtain().setResult(null);
        }
        return Reply.CREATOR.createFromParcel(reply);
      } finally {
        data.recycle();
        reply.recycle();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public final void recycle(int stubId, long[] instanceIds) throws RemoteException {
    IBinder binder = this.binder;
    if (!binder.isBinderAlive()) {
      throw new IPCException(5, "the remote binder is not alive");
    }
    Parcel data = Parcel.obtain();
    try {
      data.writeLongArray(instanceIds);
      // Sends -1 where RemoteServiceProxy.recycle sends the stub id, keeping the same
      // array-then-int layout.
      data.writeInt(-1);
      binder.transact(4, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

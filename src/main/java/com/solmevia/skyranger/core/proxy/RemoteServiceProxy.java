/*
 * Client-side handle on a content provider that speaks the SkyRanger protocol through raw Binder
 * transactions on the provider's binder. wrap decides per provider whether the object lives in
 * this process, returning one shared SkyRangerProvider if so and a new proxy otherwise. Through
 * the proxy, connect, recycle and sendCall each write a Parcel and transact with codes 2, 1 and 0,
 * while disconnect hands the provider back to ActivityThread.
 */
package com.solmevia.skyranger.core.proxy;

import android.app.ActivityThread;
import android.content.IContentProvider;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Keep;

import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.core.provider.SkyRangerProvider;
import com.solmevia.skyranger.log.IPCLog;

import remote.RemoteProviderService;

public class RemoteServiceProxy implements RemoteProviderService {

  public final IContentProvider provider;

  public RemoteServiceProxy(IContentProvider provider) {
    this.provider = provider;
  }

  /**
   * Created lazily by wrap and shared by every in-process wrap call; volatile so the
   * double-checked locking below publishes a fully built instance.
   */
  public static volatile SkyRangerProvider localInstance;

  public static RemoteProviderService wrap(IContentProvider provider) {
    // A non-null local interface means the provider's binder is a local object, so calls can go to
    // a local SkyRangerProvider without marshalling.
    if (provider.asBinder().queryLocalInterface("android.content.IContentProvider") != null) {
      if (localInstance == null) {
        synchronized (RemoteServiceProxy.class) {
          if (localInstance == null) {
            localInstance = new SkyRangerProvider();
          }
        }
      }
      return localInstance;
    }
    return new RemoteServiceProxy(provider);
  }

  @Keep
  @Override
  public IBinder asBinder() {
    return provider.asBinder();
  }

  @Override
  public final void connect() throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      // Sends an empty one-way message with code 2; nothing is read back.
      provider.asBinder().transact(2, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final void disconnect() {
    try {
      // Releases the provider reference through the framework; any exception is logged as a
      // warning and swallowed, so disconnect does not throw.
      ActivityThread.currentActivityThread().releaseProvider(provider, false);
    } catch (Exception e) {
      IPCLog.w("RemoteServiceProxy", "[disconnect]", "exception", e);
    }
  }

  @Override
  public final boolean isRemote() {
    // Same test as wrap: no local interface means the binder belongs to another process.
    return provider.asBinder().queryLocalInterface("android.content.IContentProvider") == null;
  }

  @Override
  public final void recycle(int stubId, long[] instanceIds) throws RemoteException {
    Parcel data = Parcel.obtain();
    try {
      // The array is written before the stub id, and the receiving side must read them in this
      // order.
      data.writeLongArray(instanceIds);
      data.writeInt(stubId);
      provider.asBinder().transact(1, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }

  @Override
  public final Reply sendCall(Call call) throws RemoteException {
    IContentProvider provider = this.provider;
    // Binder failures, such as a dead peer, reach the caller as the declared RemoteException.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      // Marshall.
      call.writeToParcel(data, 0);
      // Transact.
      int opcode = 0;
      // Same rule as ClientServiceProxy: one-way only for methods that are one-way and void.
      boolean isOneway = call.getMethodWrapper().isOneway() && call.getMethodWrapper().isVoid();
      provider
          .asBinder()
          .transact(opcode, data, reply, isOneway ? IBinder.FLAG_ONEWAY : 0);
      // Unmarshall.
      if (reply.dataSize() == 0) {
        return Reply.obtain().setResult(null);
      }
      return Reply.CREATOR.createFromParcel(reply);
    } finally {
      data.recycle();
      reply.recycle();
    }
  }
}

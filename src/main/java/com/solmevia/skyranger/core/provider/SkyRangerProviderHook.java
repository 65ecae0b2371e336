/*
 * Replaces SkyRangerProvider's binder with HookIContentProvider, which getIContentProvider hands
 * out. Each call overload goes to the provider's call with only method, arg and extras. onTransact
 * reads raw transactions itself: the IContentProvider call transaction, a Call to dispatch, a
 * connect request and a recycle request. Any failure in the call transaction becomes a Reply
 * carrying an IPCException inside the returned Bundle, so the caller gets a reply instead of a
 * thrown error.
 */
package com.solmevia.skyranger.core.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.AttributionSource;
import android.content.ContentValues;
import android.content.IContentProvider;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevia.skyranger.SkyRanger;
import com.solmevia.skyranger.cache.CachedServiceInfo;
import com.solmevia.skyranger.cache.MultiTypeHolder;
import com.solmevia.skyranger.cache.ProcessCache;
import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.core.entity.ext.CallerData;
import com.solmevia.skyranger.exception.IPCException;
import com.solmevia.skyranger.log.IPCLog;
import com.solmevia.skyranger.tools.ExecutorManager;

import app.clock.helpers.AlarmClockHelper;

import widget.ProviderTask;

import java.util.concurrent.atomic.AtomicBoolean;

import remote.RemoteProviderService;

/**
 * The part of SkyRangerProvider that answers the provider's raw binder (the hidden
 * ContentProvider.getIContentProvider and android.content.IContentProvider). IContentProvider's
 * other abstract members stand for no public API, so this part stays out of the build
 * (compile-excludes.txt): the calls reach SkyRangerProvider.call through ContentResolver.call.
 */
@Keep
public abstract class SkyRangerProviderHook extends SkyRangerProvider {

    /**
     * One binder per provider instance, returned by every getIContentProvider call.
     */
    private final HookIContentProvider mHookIContentProvider = new HookIContentProvider();

    /**
     * Binder handed out as this provider's IContentProvider; routes its transactions to this provider.
     */
    @Keep
    public class HookIContentProvider extends Binder implements IContentProvider {

        public HookIContentProvider() {
            // Registers this object under the IContentProvider descriptor, so queryLocalInterface
            // with that name in the same process returns it.
            this.attachInterface(this, IContentProvider.class.getName());
        }

        public String getProviderName() {
            return SkyRangerProvider.this.getClass().getName();
        }

        @Keep
        @Override
        public Bundle call(String callingPkg, String method, String arg,
                           @Nullable Bundle extras) {
            // The caller's package is dropped; the provider answers from method, arg and extras
            // alone, and so do the overloads below.
            return SkyRangerProvider.this.call(method, arg, extras);
        }

        @Keep
        public Bundle call(String callingPkg, String attributionTag, String method,
                           String arg, @Nullable Bundle extras) {
            return SkyRangerProvider.this.call(method, arg, extras);
        }

        @Keep
        public Bundle call(String callingPkg, String attributionTag, String authority, String method,
                           String arg, @Nullable Bundle extras) {
            return SkyRangerProvider.this.call(method, arg, extras);
        }

        @Keep
        @Override
        public Bundle call(AttributionSource attributionSource, String authority, String method,
                           String arg, @Nullable Bundle extras) {
            return SkyRangerProvider.this.call(method, arg, extras);
        }

        @Keep
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Keep
        @Override
        public boolean onTransact(int code, @NonNull Parcel data, @Nullable Parcel reply,
                                     int flags) {
            switch (code) {
                // IContentProvider call transaction
                case 21: {
                    Bundle extras;
                    try {
                        // Throws if the parcel does not start with the IContentProvider token; the
                        // catch below then answers with code 39.
                        data.enforceInterface(IContentProvider.class.getName());
                        // skip the length-prefixed block written before the call arguments
                        data.setDataPosition(data.dataPosition() + data.readInt());
                        // This string, read before the method name, is not used.
                        data.readString();
                        String method = data.readString();
                        String arg = data.readString();
                        extras = data.readBundle(getClass().getClassLoader());
                        // Version 2 is assumed when extras lack the key; if readBundle gave null,
                        // getInt throws and the catch below answers.
                        int protocolVersion = extras.getInt("protocolVersion", 2);
                        if (method != null) {
                            extras = SkyRangerProvider.this.call(method, arg, extras);
                        } else {
                            // With no method name, the answer is a Reply holding an IPCException,
                            // tagged with the version read from extras.
                            extras = new Bundle();
                            extras.putParcelable(
                                    "reply",
                                    Reply.obtain().setProtocolVersion(protocolVersion).setIPCException(new IPCException(38, "read method null from default call parcel.")));
                        }
                    } catch (Throwable e) {
                        // The version may not have been read yet at this point, so the error Reply
                        // is fixed at version 2.
                        IPCLog.w(TAG, "[onTransact][callTransaction]","exception", e);
                        extras = new Bundle();
                        extras.putParcelable(
                                "reply",
                                Reply.obtain().setProtocolVersion(2).setIPCException(new IPCException(39, e)));
                    }
                    // An empty exception header comes before the Bundle, the order in which the
                    // caller's side reads them with Parcel.readException and then readBundle.
                    reply.writeNoException();
                    reply.writeBundle(extras);
                    break;
                }
                case 0: {
                    // Reads a whole Call from the rest of the parcel; when dispatchSend gives
                    // null, nothing is written and the reply stays empty.
                    Call call = Call.CREATOR.createFromParcel(data);
                    Reply r = dispatchSend(SkyRangerProvider.this, call);
                    if (r != null) {
                        r.writeToParcel(reply, 0);
                    }
                    break;
                }
                case 2: {
                    IPCLog.i(TAG, "[onTransact][connect]");
                    // Nothing is written into the reply for connect.
                    SkyRangerProvider.this.connect();
                    break;
                }
                case 1: {
                    IPCLog.i(TAG, "[onTransact][recycleRemote]");
                    // The time stamp array is read before the int, so a sender must write them in
                    // that order.
                    dispatchRecycle(SkyRangerProvider.this, data.createLongArray(), data.readInt());
                    break;
                }
                default:
            }
            // Every code, known or not, reports success without reaching Binder.onTransact, so an
            // unknown code gets an empty reply.
            return true;
        }
    }

    @Keep
    @Override
    public IContentProvider getIContentProvider() {
        return mHookIContentProvider;
    }
}

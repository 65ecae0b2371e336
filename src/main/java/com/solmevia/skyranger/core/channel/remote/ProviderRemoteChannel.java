/*
 * Sends connect, recycle and call requests to another process as ContentProvider call invocations
 * on the authority Uri derived from the remote component. Arguments are packed into a Bundle
 * tagged with a protocol version, and a Reply parcelable is unpacked from the result. One cached
 * ContentProviderClient is shared under the object lock and dropped when its binder dies or a call
 * hits RemoteException.
 */
package com.solmevia.skyranger.core.channel.remote;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.IContentProvider;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.RemoteException;

import app.parcel.IpcUtils;

import com.solmevia.skyranger.SkyRanger;
import com.solmevia.skyranger.cache.ListenerCache;
import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.exception.IPCException;
import com.solmevia.skyranger.log.IPCLog;
import com.solmevia.skyranger.tools.ExecutorManager;

import app.clock.helpers.AlarmClockHelper;

import java.lang.reflect.Field;

/**
 * A remote channel that sends calls through the call method of the remote ContentProvider.
 */
public final class ProviderRemoteChannel extends RemoteChannel {

    public final Uri uri;
    public final ContentResolver resolver;
    public ContentProviderClient providerClient;
    public Field providerField;

    public ProviderRemoteChannel(ComponentName remote) {
        this.uri = IpcUtils.getProviderState(remote).getAuthorityUri();
        this.resolver = SkyRanger.getContext().getContentResolver();
        ListenerCache.getInstance().registerProviderObserver(uri);
    }

    /**
     * The protocol version is put into the caller's Bundle, so the input is modified in place. Any
     * Throwable is wrapped as IPCException(9, cause); this differs from the code 19 that
     * FallbackRemoteChannel retries on.
     */
    public final Reply invoke(String method, Bundle input, boolean oneway, boolean isVoid, int protocolVersion) {
        try {
            Bundle output;
            input.putInt("protocolVersion", protocolVersion);
            // Only requests that are both oneway and void skip waiting. The provider call runs on
            // the executor, its output is discarded, and its failures fall outside this try block.
            if (oneway && isVoid) {
                ExecutorManager.execute(false, false, new Runnable() {
                    @Override
                    public void run() {
                        callProvider(method, input);
                    }
                });
                return Reply.obtain().setResult(null);
            } else {
                output = callProvider(method, input);
            }
            // The class loader must be set before getParcelable so that the Reply class can be
            // unmarshalled.
            output.setClassLoader(ProviderRemoteChannel.class.getClassLoader());
            Reply reply = output.getParcelable("reply");
            if (reply == null) {
                return Reply.obtain().setResult(null);
            }
            return reply;
        } catch (Throwable e) {
            throw new IPCException(9, e);
        }
    }

    public final Bundle callProvider(String method, Bundle extras) {
        ContentProviderClient client;
        synchronized (this) {
            releaseIfDead();
            if (providerClient == null) {
                providerClient = resolver.acquireUnstableContentProviderClient(uri);
            }
            client = providerClient;
        }
        Bundle output;
        try {
            if (client != null) {
                output = client.call(method, "", extras);
            } else {
                output = resolver.call(uri, method, "", extras);
            }
        } catch (RemoteException e) {
            //release and retry for one time
            synchronized (this) {
                // The client is released only if no other thread has already replaced it, so a
                // fresh client acquired by another caller is not closed. The retry then goes once
                // through the resolver, and a failure there propagates to invoke.
                if (providerClient == client) {
                    release();
                }
            }
            output = resolver.call(uri, method, "", extras);
        }
        return output;
    }

    /**
     * Reads the client's mContentProvider field by reflection and releases the client when that
     * binder is no longer alive. Any error here is only logged, and the client is left as it is.
     */
    public final void releaseIfDead() {
        try {
            if (providerField == null) {
                providerField = ContentProviderClient.class.getDeclaredField("mContentProvider");
                providerField.setAccessible(true);
            }
            IContentProvider provider = (IContentProvider) providerField.get(providerClient);
            if (provider != null && !provider.asBinder().isBinderAlive()) {
                release();
            }
        } catch (Exception e) {
            IPCLog.w("DefaultRemoteChannel", "[releaseUnliveContentProviderClient]", "exception", e);
        }
    }

    @Override
    public final void internalConnect() {
        invoke("connect", new Bundle(), true, true, 2);
    }

    @Override
    public final void internalRecycle(Long[] onReplyListTimeStamps) {
        Bundle bundle = new Bundle();
        bundle.putInt("pid", Process.myPid());
        bundle.putLongArray("timeStamps", AlarmClockHelper.unboxLongArray(onReplyListTimeStamps));
        invoke("recycle_remote", bundle, true, true, 2);
    }

    @Override
    public final Reply internalSendCall(Call call) {
        Bundle input = new Bundle();
        input.putParcelable("call", call);
        return invoke("call", input, call.getMethodWrapper().isOneway(), call.getMethodWrapper().isVoid(), call.getProtocolVersion());
    }

    @Override
    public final synchronized void release() {
        try {
            if (providerClient != null) {
                providerClient.close();
                providerClient = null;
            }
        } catch (Exception e) {
            IPCLog.w("DefaultRemoteChannel", "[release]", "exception", e);
        }
    }

}

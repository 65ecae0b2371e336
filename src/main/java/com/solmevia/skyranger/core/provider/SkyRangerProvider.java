/*
 * Serves incoming calls from other processes through ContentProvider.call, using method strings
 * instead of the query, insert, update and delete operations, which all return nothing. On
 * creation the library is initialised with the application context and a one-time connect task is
 * queued. A "call" request unparcels a Call, checks its protocol flag, records the caller's pid
 * and uid, and runs it synchronously through a receiver or queues it as a oneway task. A
 * "recycle_remote" request releases cached service entries keyed by pid and time stamp. A
 * "connect" request schedules the same one-time connect task.
 */
package com.solmevia.skyranger.core.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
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

@Keep
public class SkyRangerProvider extends ContentProvider implements RemoteProviderService {

    private static final String TAG = "SkyRangerProvider";

    /**
     * Guards connect so its task is queued at most once for this instance; disconnect leaves it
     * set.
     */
    private final AtomicBoolean isConnectFlag = new AtomicBoolean(false);

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            // Runs before connect so the library is initialised when the connect task starts.
            SkyRanger.init((Application) context.getApplicationContext());
        }
        connect();
        return false;
    }

    @Override
    public void connect() {
        Class providerCls = getClass();
        if (isConnectFlag.compareAndSet(false, true)) {
            ExecutorManager.execute(false, false,new ProviderTask(this, 9, providerCls));
        }
    }

    @Override
    public void disconnect() {

    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    public Reply sendCall(Call call) {
        // A oneway call takes its pid from the method wrapper instead of the Binder calling pid;
        // the uid always comes from Binder.
        call.setCallerData(new CallerData().setPid(call.getMethodWrapper().isOneway() ? call.getMethodWrapper().getPid() : Binder.getCallingPid()).setUid(Binder.getCallingUid()));
        // The same-process flag is true only when the recorded caller pid equals this process's
        // pid.
        boolean inSameProcessFlag = call.getCallerData().getPid() == Process.myPid();
        call.getServiceWrapper().setSameProcess(inSameProcessFlag);
        return call.getMethodWrapper().isOneway() ? this.sendAsyncCall(call) : this.sendSyncCall(call);
    }

    @Override
    @Keep
    @Nullable
    public IBinder asBinder() {
        return null;
    }

    private Reply sendSyncCall(Call call) {
        Reply r;
        try {
            // The receiver built for the call produces the Reply; any non-IPC failure is wrapped
            // with code 11.
            r = AlarmClockHelper.createReceiver(call).dispose();
        } catch (Throwable ee) {
            IPCException ipcException;
            if (ee instanceof IPCException) {
                ipcException = (IPCException) ee;
            } else {
                ipcException = new IPCException(11, ee);
            }
            r = Reply.obtain().setIPCException(ipcException);
        } finally {
            ((ThreadLocal) MultiTypeHolder.getInstance().second).remove();
        }
        return r;
    }

    private Reply sendAsyncCall(Call call) {
        // Queued as a ProviderTask with code 8; the caller gets no reply.
        ExecutorManager.execute(false, false, new ProviderTask(this, 8, call));
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    @Override
    public int update(
            @NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s,
            @Nullable String[] strings) {
        return 0;
    }

    @Override
    public Cursor query(
            @NonNull Uri uri, @Nullable String[] strings, @Nullable String s,
            @Nullable String[] strings1, @Nullable String s1) {
        return null;
    }

    /**
     * Static entry points that reach the private handlers from outside the class.
     */
    public static void dispatchRecycle(SkyRangerProvider skyRangerProvider, long[] timeStamps, int pid) {
        skyRangerProvider.processMethodRecycleRemote(timeStamps,pid);
    }

    public static Reply dispatchSend(SkyRangerProvider skyRangerProvider, Call call) {
        return skyRangerProvider.processMethodSend(call);
    }

    public static void dispatchSyncCall(SkyRangerProvider skyRangerProvider, Call call) {
        // The Reply of this synchronous call is discarded.
        skyRangerProvider.sendSyncCall(call);
    }

    @Override
    public void recycle(int pid, long[] timeStamps) {
        ProcessCache processCache = ProcessCache.getInstance();
        for (long timeStamp : timeStamps) {
            // Entries are keyed by the pid paired with the time stamp as a decimal string, so the
            // key must be built the same way wherever entries are stored.
            ProcessCache.release((CachedServiceInfo) processCache.services.remove(new Pair<>(pid, String.valueOf(timeStamp))));
        }
    }

    /**
     * Schedules recycling of the given time stamps of the given process.
     */
    private void processMethodRecycleRemote(long[] timeStamps, int pid) {
        try {
            IPCLog.i(TAG, "[onTransact][recycleRemote]");
            ExecutorManager.execute(false, false, () -> recycle(pid, timeStamps));
        } catch (Throwable e) {
            IPCLog.w(TAG, "[onTransact][recycle]","exception", e);
        }
    }

    /**
     * Handles a call initiated from another process.
     */
    private Reply processMethodSend(Call call) {

        Reply r = null;
        try {
            // A call whose protocol flag is set is refused with code 52 before any caller data is
            // recorded.
            if (call.isProtocolInvalidFlag()) {
                return Reply
                        .obtain()
                        .setIPCException(
                                new IPCException(
                                        52,
                                        "the protocol from the caller is higher than the server, please update server SkyRanger version to match the caller side!",
                                        String.valueOf(2)));
            }
            r = sendCall(call);
            // Returns null for oneway calls, and for void calls with no error and nothing flowing
            // back, so call adds no "reply" entry.
            if (call.getMethodWrapper().isOneway() || (call.getMethodWrapper().isVoid()
                    && r.getIPCException() == null
                    && r.getFlowParameterWrappers() == null)) {
                return null;
            }
            // The reply is tagged with the caller's protocol version before being sent back.
            r.setProtocolVersion(call.getProtocolVersion());
            return r;
        } catch (Throwable e) {
            IPCLog.w(TAG, "[onTransact][sendCall]","exception", e);
            return Reply
                    .obtain()
                    .setIPCException(new IPCException(10, e));
        }
    }



    @Keep
    @Override
    public Bundle call(String method, String s1, Bundle data) {
        Bundle reply = new Bundle();
        switch (method) {
            case "connect":
                connect();
                break;
            case "recycle_remote":
                processMethodRecycleRemote(data.getLongArray("timeStamps"), data.getInt("pid"));
                break;
            case "call":
                // The library's class loader must be set before getParcelable, or the bundle
                // cannot rebuild the Call.
                data.setClassLoader(SkyRanger.class.getClassLoader());
                Call call = data.getParcelable("call");
                Reply r = processMethodSend(call);
                if (r != null) {
                    reply.putParcelable("reply", r);
                }
                break;
            default:
        }
        // Unknown methods, connect and recycle requests all get an empty bundle.
        return reply;
    }
}

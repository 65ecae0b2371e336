/*
 * Runs, inside the calling process, callbacks that a serving process sends back over Binder, and
 * drops cached callback targets when asked to. onTransact reads transaction code 3 as a Callback
 * and code 4 as a time-stamp list. A callback is matched to its local target through CallbackCache
 * by time stamp, resolved to a Method through ClassCache, and invoked on the main thread or a
 * worker thread as its interface method demands. The result, any arguments that flow back, or an
 * IPCException is packed into a Reply written to the reply parcel. Recycling removes the same
 * time-stamp keys from CallbackCache, so a recycled callback later yields the "could not be found"
 * error.
 */
package com.solmevia.skyranger.core.provider;

import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmevia.skyranger.annotation.method.UIThread;
import com.solmevia.skyranger.cache.CallbackCache;
import com.solmevia.skyranger.cache.ClassCache;
import com.solmevia.skyranger.core.entity.Callback;
import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;
import com.solmevia.skyranger.exception.IPCException;
import com.solmevia.skyranger.log.IPCLog;
import com.solmevia.skyranger.tools.ExecutorManager;

import widget.ProviderTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import remote.ClientServiceInterface;

import app.clock.helpers.AlarmClockHelper;

import app.parcel.ArgChecks;

/**
 * Binder of the calling process that runs callbacks sent back by the serving side
 * and recycles callbacks by their time stamps.
 */
public class ClientServiceProvider extends Binder implements ClientServiceInterface {

    private static final String TAG = "ClientServiceProvider";

    /**
     * Shared singleton slot; nothing in this class assigns it.
     */
    public static volatile ClientServiceProvider instance;

    @Override
    @Keep
    public boolean onTransact(int code, @NonNull Parcel data,
                                            @Nullable Parcel reply, int flags) {
        // Unknown codes are ignored, yet true is still returned.
        switch (code) {
            // recycle callbacks by their time stamps
            case 4: {
                // The time stamps are read before the pid, so the sender must write them in that
                // order.
                long[] timeStamps = data.createLongArray();
                int pid = data.readInt();
                // Recycling runs on the executor so the Binder thread returns at once.
                ExecutorManager.execute(false, false, () -> recycle(pid, timeStamps));
                break;
            }
            // run a callback sent by the serving side
            case 3: {
                try {
                    Callback callback = Callback.CREATOR.createFromParcel(data);
                    // sendCallback returns null for oneway callbacks, and the isOneway check below
                    // short-circuits before r is touched.
                    Reply r = sendCallback(callback);
                    // A reply is written only when the caller waits for one and it carries
                    // something: a non-void result, an error, or arguments that flow back.
                    if (!callback.isOneway() && (!callback.getMethodWrapper().isVoid() || r.getIPCException() != null || r.getFlowParameterWrappers() != null)) {
                        r.setProtocolVersion(callback.getProtocolVersion());
                        r.writeToParcel(reply, 0);
                    }
                } catch (Throwable e) {
                    IPCLog.e(TAG, "[onTransact][sendCallback]","exception", e);
                    if (reply != null) {
                        // Any failure while unparceling or dispatching still reaches a waiting
                        // caller as an IPCException with code 8.
                        Reply.obtain().setIPCException(new IPCException(8, e)).writeToParcel(reply, 0);
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * Invokes the callback on this thread or hands it to the executor, then folds the outcome into
     * a Reply; an IPCException raised on the way becomes the reply's error rather than
     * propagating.
     */
    public static Reply sendCallbackSync(final Callback callback) {
        try {
            Object callbackTarget = CallbackCache.getInstance().getCallback(callback.getTimeStamp());
            if (callbackTarget == null) {
                return Reply.obtain().setIPCException(new IPCException(6, "the callback could not be found on the calling side, perhaps it was recycled or the calling process was restarted"));
            }
            ArrayList<Integer> parameterWrappers2Flow = new ArrayList<>();
            Method method = ClassCache.getInstance().getMethod(callbackTarget.getClass(), ArgChecks.buildMethodKey(callback.getMethodWrapper().getName(), callback.getParameterWrappers()), callback.getMethodWrapper(), callback.getParameterWrappers());
            // parameterWrappers2Flow is filled here with the positions of arguments whose values
            // must be sent back after the call.
            Object[] parameters = AlarmClockHelper.unwrapArguments(callback.getCallerProcessName(), false, callback.getParameterWrappers(), parameterWrappers2Flow, callback.getProtocolVersion());
            boolean runOnUiThread = false;
            // Each interface carrying the Callback type annotation is checked; if several carry
            // it, the last one checked decides runOnUiThread.
            for (Class itf : callbackTarget.getClass().getInterfaces()) {
                if (ArgChecks.containsAnnotation(itf.getAnnotations(), com.solmevia.skyranger.annotation.type.Callback.class)) {
                    runOnUiThread = ArgChecks.containsAnnotation(ClassCache.getInstance().getMethod(itf, ArgChecks.buildMethodKey(callback.getMethodWrapper().getName(), callback.getParameterWrappers()), callback.getMethodWrapper(), callback.getParameterWrappers()).getAnnotations(), UIThread.class);
                }
            }
            boolean isInMainThread = Looper.getMainLooper() == Looper.myLooper();
            Object returnResult;
            Throwable error;
            Reply r = Reply.obtain();
            // The XOR is true only when the required thread and the current one differ: UI
            // required but on a worker gives true ^ false, so the call is handed off; UI not
            // required but on the main thread gives false ^ true, so it also moves to the executor
            // and leaves the main thread.
            if (runOnUiThread ^ isInMainThread) {
                try {
                    CallbackRunnable runnable = new CallbackRunnable(method, callbackTarget, parameters, runOnUiThread);
                    Future<Object> result = ExecutorManager.getInstance().executorService.submit((Callable<Object>) runnable);
                    // For a void method with nothing flowing back, the reply is returned without
                    // waiting on the Future.
                    if (ArgChecks.isVoidType(method.getReturnType()) && parameterWrappers2Flow.isEmpty()) {
                        returnResult = r.setResult(null);
                    } else {
                        returnResult = result.get();
                    }
                    error = runnable.error;
                } catch (Throwable e) {
                    // A failed submission or wait becomes an IPCException with code 7 in the
                    // reply.
                    return r.setIPCException(new IPCException(7, e));
                }
            } else {
                error = null;
                try {
                    // The thread already matches, so the method is invoked directly.
                    returnResult = method.invoke(callbackTarget, parameters);
                } catch (Throwable e) {
                    error = e;
                    returnResult = null;
                }
            }
            if (error != null) {
                if (error instanceof InvocationTargetException) {
                    // Reflection wraps the callback's own exception; unwrapping it lets the reply
                    // name the real error.
                    error = ((InvocationTargetException) error).getTargetException();
                }
                // Thrown as code 4 and caught below, so it leaves this method as the reply's
                // error.
                throw (IPCException) new IPCException(4, error.toString()).initCause(error);
            }
            if (!parameterWrappers2Flow.isEmpty()) {
                // Argument values, possibly changed by the callback, are wrapped again at the
                // recorded positions.
                r.setFlowParameterWrappers(AlarmClockHelper.wrapArgumentsAt(parameterWrappers2Flow, parameters));
            }
            return r.setResult(returnResult);
        } catch (IPCException e) {
            IPCLog.w(TAG, "[sendCallbackSync]", "exception", e);
            return Reply.obtain().setIPCException(e);
        }
    }

    @Override
    public final void recycle(int pid, long[] timeStamps) {
        for (long timeStamp : timeStamps) {
            IPCLog.d(TAG, "[recycle]", "timeStamp",timeStamp);
            CallbackCache.getInstance().removeByTimeStamp(timeStamp);
        }
    }

    @Override
    public final Reply sendCallback(Callback callback) {
        if (callback.isOneway()) {
            ExecutorManager.execute(false, false, new ProviderTask(this, 7, callback));
            return null;
        }
        return sendCallbackSync(callback);
    }

    @Keep
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Invokes a reflected method either on the calling thread or, when uiThread is set, on the
     * main thread while the caller blocks.
     */
    public static class CallbackRunnable implements Runnable, Callable<Object> {
        /**
         * Released only on the UI path; the direct path never waits on it.
         */
        public final CountDownLatch latch;
        public final Method method;
        public final Object target;
        public final Object[] args;
        public final boolean uiThread;

        /**
         * Set by run; read by the caller only after run completes, either directly or after the
         * latch is released.
         */
        public Object result;
        public Throwable error;

        public CallbackRunnable(Method method, Object target, Object[] args, boolean uiThread) {
            this.method = method;
            this.target = target;
            this.args = args;
            this.uiThread = uiThread;
            this.latch = new CountDownLatch(1);
        }

        @Keep
        @Override
        public Object call() throws InterruptedException {
            if (uiThread) {
                // Hands this runnable to the UI executor and blocks until run counts the latch
                // down, whether the method succeeded or threw.
                ExecutorManager.execute(true, false,this);
                latch.await();
            } else {
                run();
            }
            return result;
        }

        /**
         * The latch is counted down on both the success and the failure path, so a waiting call
         * never blocks forever when the method throws.
         */
        @Override
        public final void run() {
            CountDownLatch latch = this.latch;
            boolean uiThread = this.uiThread;
            Object obj;
            try {
                obj = method.invoke(target, args);
                result = obj;
                if (!uiThread) {
                    return;
                }
                latch.countDown();
            } catch (Throwable e) {
                error = e;
                if (!uiThread) {
                    return;
                }
                latch.countDown();
            }
        }
    }
}

/*
 * Sends each method call on a callback proxy back to the calling process as a Callback, through a
 * ClientServiceStub built on that process's binder. The calling side finds the original callback
 * object by the time stamp given at construction. An IPCException in the reply is rethrown to the
 * proxy's caller, and recycle asks the calling side to drop the callback.
 */
package com.solmevia.skyranger.core.handler;

import android.os.IBinder;

import com.solmevia.skyranger.annotation.method.oneway;
import com.solmevia.skyranger.core.entity.Callback;
import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.core.entity.wrapper.MethodWrapper;
import com.solmevia.skyranger.exception.IPCException;
import com.solmevia.skyranger.log.IPCLog;

import java.lang.reflect.Method;

import app.clock.helpers.AlarmClockHelper;
import app.parcel.IpcUtils;
import ipc.client.ClientServiceStub;

/**
 * Handler of the serving side's proxy for a callback object of another process: each call goes
 * back as a Callback over the caller's ClientServiceProvider binder.
 */
public class CallbackInvocationHandler extends BaseInvocationHandler {

    private final ClientServiceStub stub;
    private final long timeStamp;
    /**
     * Returned for hashCode() on the proxy instead of an identity hash.
     */
    private final int hashCode;
    private final int protocolVersion;
    private final String packageName;

    public CallbackInvocationHandler(IBinder clientBinder, long timeStamp, int hashCode, int protocolVersion, String packageName) {
        this.stub = new ClientServiceStub(clientBinder);
        this.timeStamp = timeStamp;
        this.hashCode = hashCode;
        this.protocolVersion = protocolVersion;
        this.packageName = packageName;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return hashCode;
                default:
                    return method.getDeclaringClass().getName() + "@" + timeStamp;
            }
        }
        MethodWrapper methodWrapper = MethodWrapper.obtain().setMethodName(method.getName())
                .setVoid(method.getReturnType() == void.class).setReturnType(method.getReturnType().getName())
                .setOneway(method.getAnnotation(oneway.class) != null);
        // Arguments are wrapped for the package name given at construction.
        Callback callback = Callback.obtain().setTimeStamp(timeStamp).setMethodWrapper(methodWrapper)
                .setParameterWrappers(AlarmClockHelper.wrapMethodArguments(packageName, false, method, args))
                .setOneway(methodWrapper.isOneway()).setProtocolVersion(protocolVersion)
                .setCallerProcessName(IpcUtils.getProcessName());
        // The Callback is built before this check, so a missing binder throws only after the
        // arguments have been wrapped.
        if (stub.service == null) {
            throw new IPCException(5, "the callback binder is null");
        }
        Reply reply = stub.service.sendCallback(callback);
        if (reply == null) {
            return null;
        }
        // An exception raised while the other side served the callback surfaces here as a thrown
        // IPCException.
        if (reply.getIPCException() != null) {
            throw reply.getIPCException();
        }
        return reply.getResult();
    }

    @Override
    public void recycle() {
        try {
            // Only the time stamp is sent, as a one-element array; a failure is logged and not
            // rethrown.
            stub.internalRecycle(new Long[]{timeStamp});
        } catch (Exception e) {
            IPCLog.w("CallbackInvocationHandler", "[recycle]", "exception", e);
        }
    }

    @Override
    public void recycleOriginObjects() {
        // This way clean() without a registered Cleaner action also releases the callback on the
        // calling side.
        recycle();
    }
}

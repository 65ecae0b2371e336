/*
 * Turns each method call on a service proxy into a Call and sends it over the channel cached for
 * the remote component. The Call that created the service is kept, and each method call copies its
 * service fields with the type changed so that the serving side looks up the created instance.
 * After the reply, @out/@inout values are copied back into the caller's array arguments.
 * recycleOriginObjects asks the serving side to drop an instance made by its constructor,
 * identified by the creation time stamp.
 */
package com.solmevia.skyranger.core.handler;

import android.os.Process;

import com.solmevia.skyranger.annotation.method.Synchronize;
import com.solmevia.skyranger.annotation.method.oneway;
import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.core.entity.wrapper.MethodWrapper;
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;
import com.solmevia.skyranger.core.entity.wrapper.ServiceWrapper;
import com.solmevia.skyranger.log.IPCLog;

import java.lang.reflect.Method;

import app.clock.helpers.AlarmClockHelper;
import app.parcel.IpcUtils;
import remote.RemoteChannelCache;

/**
 * Handler of a service proxy: each method call becomes a Call on the instance that the creating
 * Call made on the serving side (type 3: a new instance, found by the creation time stamp; type 4:
 * a singleton, found by the service name).
 */
public class CallInvocationHandler extends BaseInvocationHandler {

    private final Call call;

    public CallInvocationHandler(Call call) {
        this.call = call;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Object's methods are answered locally and send no Call.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    // toString gives the interface name and the creation time stamp, for example
                    // IFoo@42.
                    return call.getServiceWrapper().getServiceInterfaceClass().getName() + "@" + call.getServiceWrapper().getTimeStamp();
            }
        }
        ServiceWrapper created = call.getServiceWrapper();
        boolean sameProcess = created.isSameProcess();
        // Type 0 (a new instance) becomes 3, and any other type becomes 4, so a singleton got with
        // type 1 is looked up by name.
        ServiceWrapper serviceWrapper = ServiceWrapper.obtain().setTimeStamp(created.getTimeStamp())
                .setServiceInterfaceClass(created.getServiceInterfaceClass()).setServiceName(created.getName())
                .setCallerPackageName(created.getCallerPackageName()).setCallerProcessName(created.getCallerProcessName())
                .setSameProcess(sameProcess).setCrossApp(created.isCrossApp()).setType(created.getType() == 0 ? 3 : 4);
        MethodWrapper methodWrapper = MethodWrapper.obtain().setMethodName(method.getName())
                .setVoid(method.getReturnType() == void.class).setReturnType(method.getReturnType().getName())
                .setSync(method.getAnnotation(Synchronize.class) != null)
                .setOneway(method.getAnnotation(oneway.class) != null);
        // A oneway call carries the caller's pid, which the serving side can't ask the binder for.
        methodWrapper.setPid(methodWrapper.isOneway() ? Process.myPid() : 0);
        ParameterWrapper[] parameterWrappers;
        // In the same process the argument objects go into the wrappers as they are, with no
        // conversion; for the same reason nothing needs copying back below.
        if (sameProcess) {
            Class<?>[] types = method.getParameterTypes();
            parameterWrappers = new ParameterWrapper[types.length];
            for (int i = 0; i < types.length; i++) {
                parameterWrappers[i] = ParameterWrapper.obtain().setParameterName(types[i].getName()).setData(args[i]);
            }
        } else {
            // Arguments for another process are wrapped for the process name that the provider
            // state reports.
            String remoteProcessName = IpcUtils.getProviderState(call.getRemoteComponentName()).processName;
            parameterWrappers = AlarmClockHelper.wrapMethodArguments(remoteProcessName, false, method, args);
        }
        // Keeps the creating Call's component name and protocol version, so every method call uses
        // the same channel and version.
        Call methodCall = Call.obtain().setServiceWrapper(serviceWrapper).setMethodWrapper(methodWrapper)
                .setParameterWrappers(parameterWrappers).setRemoteComponentName(call.getRemoteComponentName())
                .setProtocolVersion(call.getProtocolVersion());
        Reply reply = RemoteChannelCache.getChannel(call.getRemoteComponentName()).sendCall(methodCall);
        if (reply == null) {
            return null;
        }
        ParameterWrapper[] flow = reply.getFlowParameterWrappers();
        // Example: for arguments (int[] a with flag 1, String s, byte[] b with flag 2), flow[0]
        // fills a and flow[1] fills b; an argument that is null or not an array is skipped but
        // still uses up its flow value.
        if (flow != null && !sameProcess) {
            // The @out/@inout values come back in the order of the arguments that carry a flow flag.
            int next = 0;
            for (int i = 0; i < parameterWrappers.length && next < flow.length; i++) {
                if (parameterWrappers[i].getFlowFlag() != 0) {
                    Object value = flow[next++].getData();
                    if (args[i] != null && args[i].getClass().isArray()) {
                        AlarmClockHelper.copyArrayContents(args[i], args[i].getClass().getName(), value);
                    }
                }
            }
        }
        return reply.getResult();
    }

    @Override
    public void recycleOriginObjects() {
        // Only a service made by its constructor belongs to this proxy; a singleton stays.
        if (call.getServiceWrapper().getType() != 0) {
            return;
        }
        try {
            RemoteChannelCache.getChannel(call.getRemoteComponentName()).internalRecycle(new Long[]{call.getServiceWrapper().getTimeStamp()});
        } catch (Exception e) {
            // A failed release is logged and not rethrown, so clean() returns normally.
            IPCLog.w("CallInvocationHandler", "[recycleOriginObjects]", "exception", e);
        }
    }
}

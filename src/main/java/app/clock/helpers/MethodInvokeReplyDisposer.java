/*
 * Invokes an ordinary method on a service instance that is already in the process cache.
 * Construction requires the base class to have found a cache entry, and fails with code 22
 * otherwise. It resolves the method through the class cache by name and parameter key, and records
 * whether the instance implements ServiceInterceptor. When it does, shouldInvoke asks the
 * pre-invoke hook whether to call, and transformResult passes the result through the post-invoke
 * hook. The base class's dispose calls these in that order around invokeTarget.
 */
package app.clock.helpers;

import com.solmevia.skyranger.api.ServiceInterceptor;
import com.solmevia.skyranger.cache.ClassCache;
import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.exception.IPCException;
import com.solmevia.skyranger.log.IPCLog;

import java.lang.reflect.InvocationTargetException;

import app.parcel.ArgChecks;

public final class MethodInvokeReplyDisposer extends ReplyDisposer {
    public final boolean hasInterceptor;
    public final boolean sync;

    public MethodInvokeReplyDisposer(Call call) {
        super(call);
        this.sync = call.getMethodWrapper().isSync();
        if (this.cacheEntry == null) {
            IPCLog.w("MethodInvokeReplyDisposer", "mServiceContext is null", "timeStamp", this.timeStamp);
            throw new IPCException(22, "can't find ipc object proxy", String.valueOf(timeStamp));
        }
        this.method = ClassCache.getInstance().getMethod(this.cacheEntry.serviceClass, ArgChecks.buildMethodKey(call.getMethodWrapper().getName(), call.getParameterWrappers()), call.getMethodWrapper(), call.getParameterWrappers());
        // This is checked once, at construction, so the hooks follow the instance the entry held
        // at that moment.
        this.hasInterceptor = this.cacheEntry.instance instanceof ServiceInterceptor;
    }

    @Override
    public final Object transformResult(Object obj) {
        // Without an interceptor the result passes through unchanged. A failing post-invoke hook
        // is rethrown as code 50.
        if (!this.hasInterceptor) {
            return obj;
        }
        try {
            return ((ServiceInterceptor) this.cacheEntry.instance).afterServiceMethodInvoke(this.method, obj);
        } catch (Throwable th) {
            throw ((IPCException) new IPCException(50, th.toString()).initCause(th));
        }
    }

    @Override
    public final boolean shouldInvoke() {
        // Without an interceptor the call always proceeds. A failing pre-invoke hook is rethrown
        // as code 49.
        if (!this.hasInterceptor) {
            return true;
        }
        try {
            return ((ServiceInterceptor) this.cacheEntry.instance).preServiceMethodInvoke(this.method);
        } catch (Throwable th) {
            throw ((IPCException) new IPCException(49, th.toString()).initCause(th));
        }
    }

    @Override
    public final Object invokeTarget(Object[] objArr) {
        try {
            if (!this.sync) {
                return this.method.invoke(this.cacheEntry.instance, objArr);
            }
            // For sync methods, locking on the instance itself serializes all sync calls on the
            // same service object.
            synchronized (this.cacheEntry.instance) {
                return this.method.invoke(this.cacheEntry.instance, objArr);
            }
        } catch (Throwable th) {
            Throwable th2 = th;
            // The reflection wrapper is removed, so the code 3 exception carries the service
            // method's own exception as its cause and message.
            if (th2 instanceof InvocationTargetException) {
                th2 = ((InvocationTargetException) th2).getTargetException();
            }
            throw ((IPCException) new IPCException(3, th2.toString()).initCause(th2));
        }
    }
}

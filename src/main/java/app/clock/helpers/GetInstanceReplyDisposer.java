/*
 * Obtains a service instance through a factory method. It first tries a method on the class's
 * public static Companion object, and otherwise uses a static method declared on the class itself.
 * The constructor reuses the cache entry found by the base class, or creates a new one marked
 * bound. invokeOnInstance records which path was taken, so invokeTarget knows whether to pass the
 * companion as the receiver. The factory runs only while the entry has no instance, and the entry
 * is then registered under pid -1 and the service name, the shared key the base class uses for
 * types 1 and 4.
 */
package app.clock.helpers;

import com.solmevia.skyranger.cache.CachedServiceInfo;
import com.solmevia.skyranger.cache.ProcessCache;
import com.solmevia.skyranger.cache.ClassCache;
import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.exception.IPCException;
import com.solmevia.skyranger.log.IPCLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.parcel.ArgChecks;

public final class GetInstanceReplyDisposer extends ReplyDisposer {
    public Object companionInstance;
    public final boolean invokeOnInstance;

    public GetInstanceReplyDisposer(Call call) {
        super(call);
        if (this.cacheEntry == null) {
            CachedServiceInfo ipcService = new CachedServiceInfo();
            ipcService.serviceClass = this.serviceClass;
            ipcService.alias = this.callerProcessName;
            ipcService.name = this.callerPackageName;
            ipcService.binderToken = this.proxyBinder;
            ipcService.bound = true;
            this.cacheEntry = ipcService;
        }
        try {
            // Kotlin classes expose their factory methods on the Companion object
            Field field = this.serviceClass.getField("Companion");
            // Field.get ignores its argument for a static field. Any failure in this block, such
            // as no Companion field or no matching method, is only logged and leaves method null
            // so the static fallback below runs.
            this.companionInstance = field.get(this.serviceClass);
            Class cls = this.companionInstance.getClass();
            String name = call.getMethodWrapper().getName();
            this.method = ArgChecks.findMethod(cls, name, ClassCache.getInstance().getParameterTypes(call.getParameterWrappers()), this.serviceClass);
        } catch (Throwable th) {
            IPCLog.w("GetInstanceReplyDisposer", "[getMethodForKtInstance]", "exception", th);
        }
        if (this.method == null) {
            this.method = ArgChecks.findDeclaredMethod(this.serviceClass, call.getMethodWrapper().getName(), ClassCache.getInstance().getParameterTypes(call.getParameterWrappers()), false);
            // A fallback method that is not static is rejected with code 36, because the factory
            // is then invoked with a null receiver.
            if (!Modifier.isStatic(this.method.getModifiers())) {
                throw new IPCException(36, "Method " + this.method.getName() + " of class " + this.serviceClass.getName() + " is not static. Only the static method can be invoked to get an instance.");
            }
            this.invokeOnInstance = false;
            return;
        }
        this.invokeOnInstance = true;
    }

    @Override
    public final Object invokeTarget(Object[] objArr) {
        try {
            // An entry that already holds an instance is not rebuilt, so repeated calls return
            // without invoking the factory. A factory failure is rethrown as code 24.
            if (this.cacheEntry.instance == null) {
                this.cacheEntry.instance = this.method.invoke(this.invokeOnInstance ? this.companionInstance : null, objArr);
                ProcessCache.getInstance().putService(-1, this.call.getServiceWrapper().getName(), this.cacheEntry);
            }
            return null;
        } catch (Throwable th) {
            throw ((IPCException) new IPCException(24, th.toString()).initCause(th));
        }
    }
}

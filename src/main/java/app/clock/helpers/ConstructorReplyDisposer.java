/*
 * Resolves a public constructor of the target service class for a remote call, runs it, and stores
 * the new object in the process cache. The constructor looks for the one public constructor whose
 * parameter types match the call's wrapped parameter types. It stores that constructor in the
 * shared class cache under a signature key. It also prepares a cache entry marked unbound that
 * carries the caller's process, package and binder. invokeTarget fills that entry's instance and
 * registers it under the caller's pid and the call timestamp, which is the key the base class uses
 * to find it on later calls.
 */
package app.clock.helpers;

import com.solmevia.skyranger.cache.CachedServiceInfo;
import com.solmevia.skyranger.cache.ProcessCache;
import com.solmevia.skyranger.cache.ClassCache;
import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.exception.IPCException;

import java.lang.reflect.Constructor;

import app.parcel.ArgChecks;

public final class ConstructorReplyDisposer extends ReplyDisposer {
    public final Constructor constructor;

    public ConstructorReplyDisposer(Call call) {
        super(call);
        ClassCache instance = ClassCache.getInstance();
        Class cls = this.serviceClass;
        Class[] clsArr = ClassCache.getInstance().getParameterTypes(call.getParameterWrappers());
        instance.getClass();
        // The cache key is the simple class name followed by the joined parameter type names in
        // parentheses, so repeat calls with the same signature skip the constructor scan.
        String str = cls.getSimpleName() + '(' + ArgChecks.joinTypeNames(clsArr) + ')';
        Constructor ctor = (Constructor) instance.constructorCache.get(str);
        if (ctor == null) {
            Constructor[] constructors = cls.getConstructors();
            Constructor result = null;
            Class[] rOrderedClz = clsArr;
            for (Constructor ctor2 : constructors) {
                if (ArgChecks.typesMatch(ctor2.getParameterTypes(), rOrderedClz)) {
                    // If a second constructor matches, the call fails with code 15 instead of
                    // picking one, so a match must be unique.
                    if (result != null) {
                        throw new IPCException(15, cls.getName() + " has too many constructors whose  parameter types match the required types.");
                    }
                    ctor2.setAccessible(true);
                    result = ctor2;
                }
            }
            // If no public constructor matches, the call fails with code 16, and nothing is
            // cached.
            if (result == null) {
                throw new IPCException(16, "the class " + cls.getName() + " do not have a constructor whose  parameter types match the required types.");
            }
            // The constructor is cached only after exactly one match is found, so a failed lookup
            // runs the full scan again next time.
            instance.constructorCache.put(str, result);
            ctor = result;
        }
        this.constructor = ctor;
        CachedServiceInfo ipcService = new CachedServiceInfo();
        ipcService.serviceClass = this.serviceClass;
        ipcService.alias = this.callerProcessName;
        ipcService.name = this.callerPackageName;
        ipcService.binderToken = this.proxyBinder;
        ipcService.bound = false;
        this.cacheEntry = ipcService;
    }

    @Override
    public final Object invokeTarget(Object[] objArr) {
        try {
            ProcessCache cacheHelper = ProcessCache.getInstance();
            int pid = this.call.getCallerData().getPid();
            String valueOf = String.valueOf(this.timeStamp);
            CachedServiceInfo cachedServiceInfo = this.cacheEntry;
            // An empty argument array uses the no-argument newInstance overload. Any failure,
            // including an exception thrown by the constructor itself, is rethrown as code 23 with
            // the cause attached.
            cachedServiceInfo.instance = objArr.length == 0 ? this.constructor.newInstance() : this.constructor.newInstance(objArr);
            // The key is the caller pid plus the timestamp as a string, the same pair the base
            // class looks up for service types other than 0, 1 and 4.
            cacheHelper.putService(pid, valueOf, cachedServiceInfo);
            return null;
        } catch (Throwable th) {
            throw ((IPCException) new IPCException(23, th.toString()).initCause(th));
        }
    }
}

/*
 * Base for handling one incoming Call on the service side. The constructor pulls caller and
 * service details out of the call's service wrapper and looks up the cached service entry. dispose
 * settles the caller data and publishes it to a thread-local, then applies white and black list
 * checks for callers from other packages. It then unwraps the arguments and calls shouldInvoke,
 * invokeTarget and transformResult in that order. It packs the result, the thread time spent and
 * any flow parameters into a Reply. Subclasses supply invokeTarget and fill in method and
 * cacheEntry where they need to.
 */
package app.clock.helpers;

import android.os.IBinder;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.solmevia.skyranger.SkyRanger;
import com.solmevia.skyranger.api.BaseDynamicConfig;
import com.solmevia.skyranger.cache.CachedServiceInfo;
import com.solmevia.skyranger.cache.MultiTypeHolder;
import com.solmevia.skyranger.cache.ProcessCache;
import com.solmevia.skyranger.cache.ClassCache;
import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.Reply;
import com.solmevia.skyranger.core.entity.ext.BlackAndWhiteConfig;
import com.solmevia.skyranger.core.entity.ext.CallerData;
import com.solmevia.skyranger.core.entity.wrapper.BaseWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.parcel.ArgChecks;
import app.parcel.IpcUtils;

public abstract class ReplyDisposer {
    public final Call call;
    public CachedServiceInfo cacheEntry;
    public String callerPackageName;
    public Class serviceClass;
    public String callerProcessName;
    public Method method;
    public IBinder proxyBinder;
    public final long timeStamp;

    public ReplyDisposer(Call call) {
        this.call = call;
        this.timeStamp = call.getServiceWrapper().getTimeStamp();
        // Types 0, 1 and 4 carry the caller's process and package names. Types 0 and 1 also carry
        // a proxy binder and resolve the service class by name, and an empty name leaves
        // serviceClass null.
        if (call.getServiceWrapper().getType() == 0
                || call.getServiceWrapper().getType() == 1
                || call.getServiceWrapper().getType() == 4) {
            this.callerProcessName = call.getServiceWrapper().getCallerProcessName();
            this.callerPackageName = call.getServiceWrapper().getCallerPackageName();
            if (call.getServiceWrapper().getType() != 4) {
                this.proxyBinder = call.getServiceWrapper().getProxyStateBinder();
                ClassCache instance = ClassCache.getInstance();
                BaseWrapper wrapper = call.getServiceWrapper();
                instance.getClass();
                String name = wrapper.getName();
                if (TextUtils.isEmpty(name)) {
                    this.serviceClass = null;
                } else this.serviceClass = instance.findClass(name);
            }
        }
        // Every type except 0 consults the cache. Types 1 and 4 use the shared key (-1, service
        // name), and the rest use (caller pid, timestamp string): for example, pid 1234 and
        // timestamp 99 look up (1234, "99").
        if (call.getServiceWrapper().getType() != 0) {
            boolean z = call.getServiceWrapper().getType() == 4
                    || call.getServiceWrapper().getType() == 1;
            ProcessCache cacheHelper = ProcessCache.getInstance();
            int i = z ? -1 : call.getCallerData().getPid();
            String name = z ? call.getServiceWrapper().getName() : String.valueOf(this.timeStamp);
            CachedServiceInfo tmp = (CachedServiceInfo) cacheHelper.services.get(new Pair(i, name));
            this.cacheEntry = tmp;
            // On the per-caller key, the caller names saved in the entry replace whatever the
            // wrapper supplied.
            if (!z && tmp != null) {
                this.callerPackageName = tmp.name;
                this.callerProcessName = tmp.alias;
            }
        }
    }

    public final Reply dispose() {
        long total = 0L;
        // Cross-process calls keep the pid and uid already in the caller data and only set the
        // names. Same-process calls get fresh caller data that describes this process.
        if (!this.call.getServiceWrapper().isSameProcess()) {
            this.call.getCallerData().setPackageName(this.callerPackageName);
            this.call.getCallerData().setProcessName(this.callerProcessName);
        } else this.call.setCallerData(new CallerData()
                .setPackageName(SkyRanger.getContext().getPackageName())
                .setProcessName(IpcUtils.getProcessName())
                .setUid(Process.myUid())
                .setPid(Process.myPid()));
        ((ThreadLocal) MultiTypeHolder.getInstance().second).set(this.call.getCallerData());
        Object info;
        // Calls from this app's own package, and all type 0 calls, skip the list checks; every
        // other path reads cacheEntry, so it must be non-null there.
        if (SkyRanger.getContext().getPackageName().equals(this.callerPackageName)
                || this.call.getServiceWrapper().getType() == 0) {
            info = null;
        } else {
            String methodName = ArgChecks.getMethodName(this.method);
            // Only services extending BaseDynamicConfig supply their own lists. The method-level
            // config wins over the service-level one, and only the method-level path tags the
            // entry with the method name.
            if (BaseDynamicConfig.class.isAssignableFrom(this.cacheEntry.serviceClass)) {
                BaseDynamicConfig instance = (BaseDynamicConfig) this.cacheEntry.instance;
                BlackAndWhiteConfig serviceConfig = instance.getServiceBlackAndWhiteConfig(this.cacheEntry.serviceClass.getName());
                BlackAndWhiteConfig methodConfig = instance.getMethodBlackAndWhiteConfig(this.cacheEntry.serviceClass.getName(), ArgChecks.getMethodName(this.method));
                info = methodConfig;
                if (methodConfig != null) {
                    Pair pair = new Pair(methodConfig.getWhiteList(), methodConfig.getBlackList());
                    this.cacheEntry.tag = methodName;
                    AlarmClockHelper.checkWhiteBlackLists(pair, this.callerPackageName, this.cacheEntry);
                    info = methodConfig;
                }
                if (info == null && serviceConfig != null) {
                    AlarmClockHelper.checkWhiteBlackLists(new Pair(serviceConfig.getWhiteList(), serviceConfig.getBlackList()), this.callerPackageName, this.cacheEntry);
                    info = serviceConfig;
                }
            } else {
                info = null;
            }
            // no config from the service itself: fall back to the global filters
            if (info == null) {
                // The method-name filter is tried before the class filter, and at most one of them
                // is applied.
                Pair pair = MultiTypeHolder.getInstance().getListFilter(null, methodName, this.method);
                if (pair != null) {
                    this.cacheEntry.tag = methodName;
                    AlarmClockHelper.checkWhiteBlackLists((pair), this.callerPackageName, this.cacheEntry);
                } else {
                    Pair pair1 = MultiTypeHolder.getInstance().getListFilter(this.cacheEntry.serviceClass, null, null);
                    if (pair1 != null) {
                        AlarmClockHelper.checkWhiteBlackLists(pair1, this.callerPackageName, this.cacheEntry);
                    }
                }
            }
        }
        ArrayList arrayList = new ArrayList();
        // The list passed in is later handed to wrapArgumentsAt. If anything was added to it, the
        // reply carries flow parameter wrappers built from the same argument array.
        Object[] callerArgs = AlarmClockHelper.unwrapArguments(this.callerPackageName, this.call.getServiceWrapper().isSameProcess(), this.call.getParameterWrappers(), arrayList, this.call.getProtocolVersion());
        Object result = null;
        if (this.shouldInvoke()) {
            // This measures thread time, not wall-clock time. The total stays 0 when shouldInvoke
            // declines the call.
            long startTime = SystemClock.currentThreadTimeMillis();
            result = this.invokeTarget(callerArgs);
            total = SystemClock.currentThreadTimeMillis() - startTime;
        }
        // transformResult runs even when invocation was skipped, and then receives null.
        result = this.transformResult(result);
        Reply reply = Reply.obtain().setResult(result).setInvokeTime(total);
        if (!arrayList.isEmpty()) {
            reply.setFlowParameterWrappers(AlarmClockHelper.wrapArgumentsAt(arrayList, callerArgs));
        }
        return reply;
    }

    /**
     * The default passes the result through unchanged.
     */
    public Object transformResult(Object obj) {
        return obj;
    }

    /**
     * The default always allows the invocation.
     */
    public boolean shouldInvoke() {
        return true;
    }

    public abstract Object invokeTarget(Object[] args);
}

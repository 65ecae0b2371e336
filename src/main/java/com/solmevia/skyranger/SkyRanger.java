/*
 * Builds client-side proxies for services hosted behind a provider component, which may sit in
 * this process, another process of the same app, or another app. The create and createSingleton
 * methods validate the component and interface, describe the target in a Call (service, optional
 * method name, constructor-style argument pairs) and send it once through the channel cached for
 * that component. They then wrap the Call in a dynamic Proxy whose CallInvocationHandler forwards
 * later method calls. The Application is kept in a volatile static, set by init or resolved lazily
 * through ActivityThread, and setting it also picks the log mode. The remaining methods manage
 * channel lifetime, the provider authority cache, state listeners and the release of proxies or
 * cached callbacks and services.
 */
package com.solmevia.skyranger;

import android.annotation.SuppressLint;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import androidx.annotation.Keep;

import com.solmevia.skyranger.api.ProcessStateListener;
import com.solmevia.skyranger.api.ProviderStateListener;
import com.solmevia.skyranger.cache.CallbackCache;
import com.solmevia.skyranger.cache.CallbackFilter;
import com.solmevia.skyranger.cache.EntryValueMatcher;
import com.solmevia.skyranger.cache.ListenerCache;
import com.solmevia.skyranger.cache.MultiTypeHolder;
import com.solmevia.skyranger.cache.ProcessCache;
import com.solmevia.skyranger.core.channel.remote.RemoteChannel;
import com.solmevia.skyranger.core.entity.Call;
import com.solmevia.skyranger.core.entity.ext.CallerData;
import com.solmevia.skyranger.core.entity.wrapper.MethodWrapper;
import com.solmevia.skyranger.core.entity.wrapper.ParameterWrapper;
import com.solmevia.skyranger.core.entity.wrapper.ServiceWrapper;
import com.solmevia.skyranger.core.handler.BaseInvocationHandler;
import com.solmevia.skyranger.core.handler.CallInvocationHandler;
import com.solmevia.skyranger.exception.IPCException;
import com.solmevia.skyranger.log.IPCLog;
import com.solmevia.skyranger.tools.CallbackCleanerHolder;
import com.solmevia.skyranger.tools.TimeUtils;

import java.lang.annotation.Annotation;
import java.lang.ref.Cleaner;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;

import app.clock.helpers.AlarmClockHelper;
import app.parcel.IpcUtils;
import app.parcel.ProcessRecord;
import remote.RemoteChannelCache;

@Keep
public class SkyRanger {
   private static final String TAG = "SkyRanger";
   /**
    * Set once, either by init or by the first getContext call; volatile so the double-checked read
    * in getContext sees a fully published value on every thread.
    */
   private static volatile Application sApplication;

   @SafeVarargs
   @Keep
   public static <T> T create(ComponentName name, Class<T> serviceClass, Pair<Class<?>, Object>... pairs) {
      // Shorthand with an empty service name; the four-argument create passes a null method name,
      // so the Call is sent with type 0.
      return create(name, "", serviceClass, pairs);
   }

   @SafeVarargs
   @Keep
   public static <T> T createSingleton(ComponentName name, Class<T> serviceClass, Pair<Class<?>, Object>... pairs) {
      // Uses "getInstance" as the method that yields the service instance, so the Call gets type
      // 1.
      return createProxyByMethodName(name, "", serviceClass, "getInstance", pairs);
   }

   @SafeVarargs
   @Keep
   public static <T> T create(ComponentName name, String serviceName, Class<T> serviceClass, Pair<Class<?>, Object>... pairs) {
      // Validation runs before any provider or channel lookup, so a bad component throws here; the
      // Call carries the name returned by validateServiceInterface, not the raw serviceName.
      AlarmClockHelper.validateProviderComponent(name);
      AlarmClockHelper.checkSameProcessAnnotation(serviceClass, name);
      return createProxy(name, serviceClass, AlarmClockHelper.validateServiceInterface(serviceClass, serviceName), (String)null, pairs);
   }

   @SafeVarargs
   @Keep
   public static <T> T createSingleton(ComponentName name, String serviceName, Class<T> serviceClass, Pair<Class<?>, Object>... pairs) {
      return createProxyByMethodName(name, serviceName, serviceClass, "getInstance", pairs);
   }

   @SafeVarargs
   @Keep
   public static <T> T createSingleton(ComponentName name, Class<T> serviceClass, String methodName, Pair<Class<?>, Object>... pairs) {
      return createProxyByMethodName(name, "", serviceClass, methodName, pairs);
   }

   @SafeVarargs
   @Keep
   public static <T> T createSingleton(ComponentName name, String serviceName, Class<T> serviceClass, String methodName,
         Pair<Class<?>, Object>... pairs) {
      return createProxyByMethodName(name, serviceName, serviceClass, methodName, pairs);
   }

   @Keep
   public static void connect(ComponentName name) {
      AlarmClockHelper.validateProviderComponent(name);
      // Opens the channel stored for this component in RemoteChannelCache, the same one
      // createProxy sends on and disconnect later removes and releases.
      RemoteChannelCache.getChannel(name).connect();
   }

   @SafeVarargs
   private static <T> T createProxy(ComponentName name, Class<T> serviceClass, String serviceName, String methodName, Pair<Class<?>, Object>... pairs) {
      // True when this process's name equals the provider's recorded process name; it decides
      // whether arguments are wrapped and feeds the crossApp flag.
      boolean sameProcess = IpcUtils.getProcessName().equals(IpcUtils.getProviderState(name).processName);
      // The crossApp flag is set only when the provider runs in another process and its package
      // differs from ours, so a second process of the same app gives false; type is 0 when no
      // method name is given and 1 on the singleton path.
      ServiceWrapper serviceWrapper = ServiceWrapper.obtain().setTimeStamp(TimeUtils.now()).setServiceInterfaceClass(serviceClass).setServiceName(serviceName).setCallerPackageName(getContext().getPackageName()).setCallerProcessName(IpcUtils.getProcessName()).setSameProcess(sameProcess).setCrossApp(sameProcess ^ true && name.getPackageName().equals(getContext().getPackageName()) ^ true).setType(methodName == null ? 0 : 1);
      String remoteProcessName = IpcUtils.getProviderState(name).processName;
      ParameterWrapper[] parameterWrappers;
      int protocolVersion;
      // A null varargs array counts as no arguments; protocolVersion starts at 0 on both paths and
      // changes only if the channel asks for a downgrade.
      if (pairs == null) {
         parameterWrappers = new ParameterWrapper[0];
         protocolVersion = 0;
      } else {
         parameterWrappers = new ParameterWrapper[pairs.length];

         ParameterWrapper parameterWrapper;
         for(int index = 0; index < pairs.length; ++index) {
            Pair pair = pairs[index];
            Class parameterClass = (Class)pair.first;
            Object parameter = pair.second;
            // Each pair must name its class, while a null parameter object is allowed and skips
            // the type check below.
            if (parameterClass == null) {
               throw new IPCException(32, "the pair and parameter class can't be null!");
            }

            // Subtypes are accepted: (CharSequence.class, "abc") passes, while (Integer.class,
            // "abc") throws with code 37.
            if (parameter != null && !parameterClass.isAssignableFrom(parameter.getClass())) {
               throw new IPCException(37, "the parameter object " + pairs[index].second.getClass().getName() + " is not the instance of the " + pairs[index].first.getName() + ", please check if you pair's value are correct!");
            }

            // In the same process the object itself is carried, keyed by its declared class name;
            // across processes wrapParameter converts it for the remote process, with no
            // annotations.
            if (sameProcess) {
               parameterWrapper = ParameterWrapper.obtain().setParameterName(parameterClass.getName()).setData(parameter);
            } else {
               parameterWrapper = AlarmClockHelper.wrapParameter(remoteProcessName, parameterClass, parameter, new Annotation[0]);
            }

            parameterWrappers[index] = parameterWrapper;
         }

         protocolVersion = 0;
      }

      MethodWrapper methodWrapper = MethodWrapper.obtain().setMethodName(methodName).setVoid(true);
      Call call = Call.obtain().setServiceWrapper(serviceWrapper).setMethodWrapper(methodWrapper).setParameterWrappers(parameterWrappers).setRemoteComponentName(name);

      try {
         // The Call is sent eagerly when the proxy is created, so a failing channel surfaces here
         // rather than on the first proxied method call.
         RemoteChannelCache.getChannel(name).sendCall(call);
      } catch (IPCException e) {
         // Only error code 52 leads to a retry; every other IPCException propagates unchanged.
         if (e.getErrorCode() != 52) {
            throw e;
         }

         IPCLog.w("SkyRanger", "the caller side protocol version is higher than server, so try to degrade protocol version to match the lower side");

         try {
            // The server's version arrives as text in the extra error data; if it is not a number
            // the version stays 0 and the Call is resent anyway, and a failure on this second send
            // is not caught.
            protocolVersion = Integer.parseInt(e.getExtraErrorData());
         } catch (NumberFormatException ex) {
            IPCLog.w("SkyRanger", "parse protocol version error, so use default protocol version");
         }

         call.setProtocolVersion(protocolVersion);
         RemoteChannelCache.getChannel(name).sendCall(call);
      }

      // The same Call object that was sent is handed to the proxy's invocation handler.
      return getProxy(call);
   }

   @SafeVarargs
   private static <T> T createProxyByMethodName(ComponentName name, String serviceName, Class<T> serviceClass, String methodName,
         Pair<Class<?>, Object>... pairs) {
      AlarmClockHelper.validateProviderComponent(name);
      AlarmClockHelper.checkSameProcessAnnotation(serviceClass, name);
      return createProxy(name, serviceClass, AlarmClockHelper.validateServiceInterface(serviceClass, serviceName), methodName, pairs);
   }

   public static void disconnect(ComponentName name) {
      AlarmClockHelper.validateProviderComponent(name);
      ArrayMap channels = RemoteChannelCache.remoteChannels;
      // Removal and release happen under the RemoteChannelCache class lock; a component with no
      // channel is a no-op, so disconnecting twice does nothing more.
      synchronized(RemoteChannelCache.class) {
         RemoteChannel channel = (RemoteChannel)RemoteChannelCache.remoteChannels.remove(name);
         if (channel != null) {
            channel.release();
         }
      }
   }

   /**
    * Tries three lookups in turn, each failure logged and ignored; a null result leaves
    * sApplication null, so the next getContext call tries again.
    */
   private static Application getApplicationInstance() {
      Application application;
      try {
         application = ActivityThread.currentApplication();
      } catch (Throwable e) {
         IPCLog.w("SkyRanger", "[getContext()$1]", "exception", e);
         application = null;
      }

      if (application == null) {
         try {
            ActivityThread activityThread = ActivityThread.currentActivityThread();
            if (activityThread != null) {
               application = activityThread.getApplication();
            }
         } catch (Throwable e) {
            IPCLog.w("SkyRanger", "[getContext()$2]", "exception", e);
         }
      }

      if (application == null) {
         // Last resort: reach ActivityThread through reflection.
         try {
            Method currentActivityThread = ActivityThread.class.getDeclaredMethod("currentActivityThread");
            Method getApplication = ActivityThread.class.getDeclaredMethod("getApplication");
            application = (Application)getApplication.invoke(currentActivityThread.invoke(ActivityThread.class));
         } catch (Throwable e) {
            IPCLog.w("SkyRanger", "[getContext()$3]", "exception", e);
         }
      }

      return application;
   }

   @Keep
   public static Application getContext() {
      // Double-checked locking: the unlocked read keeps the common path cheap, and the second
      // check inside the lock stops two threads from both resolving the Application and running
      // setDebugMode.
      if (sApplication == null) {
         synchronized(SkyRanger.class) {
            if (sApplication == null) {
               sApplication = getApplicationInstance();
               setDebugMode();
            }
         }
      }
      return sApplication;
   }

   @Keep
   public static CallerData getCurrentCallerData() {
      // Returns the calling thread's value of the ThreadLocal held in the holder's second slot; a
      // value set on another thread is not seen here.
      return (CallerData)((ThreadLocal)MultiTypeHolder.getInstance().second).get();
   }

   private static <T> T getProxy(Call call) {
      // The proxy implements only the service interface and uses that interface's class loader;
      // every method call goes to a CallInvocationHandler bound to this Call.
      Object proxy = Proxy.newProxyInstance(call.getServiceWrapper().getServiceInterfaceClass().getClassLoader(), new Class[]{call.getServiceWrapper().getServiceInterfaceClass()}, new CallInvocationHandler(call));
      CallbackCleanerHolder.getInstance();
      Cleaner cleaner = CallbackCleanerHolder.cleaner;
      // When the holder's cleaner is null, no automatic cleanup is registered and the handler is
      // released only through recycleService or recycleCallback.
      if (cleaner != null) {
         // Release the handler once the proxy becomes unreachable.
         BaseInvocationHandler invocationHandler = (BaseInvocationHandler)Proxy.getInvocationHandler(proxy);
         // The cleanup action is a method reference on the handler rather than anything holding
         // the proxy, so the registration does not keep the proxy reachable.
         invocationHandler.setCleanable(cleaner.register(proxy, invocationHandler::recycleOriginObjects));
      }

      return (T)proxy;
   }

   @Keep
   public static void init(Application application) {
      // Ignored once sApplication is set, including when getContext already resolved it, so init
      // only takes effect if called first; this check is not locked.
      if (sApplication == null) {
         sApplication = application;
         setDebugMode();
      }

   }

   @Keep
   public static boolean isConnect(ComponentName name) {
      boolean connected;
      try {
         AlarmClockHelper.validateProviderComponent(name);
         // Only an IPCException maps to false, and the result reflects whether the provider
         // process is alive, not whether a channel is open.
         connected = IpcUtils.isProviderProcessAlive(name);
      } catch (IPCException e) {
         connected = false;
      }

      return connected;
   }

   private static <T> void recycle(T proxy) {
      // Throws IllegalArgumentException when the object is not a proxy and ClassCastException when
      // its handler is not a BaseInvocationHandler; both callers catch exactly these to fall back
      // to cache cleanup.
      BaseInvocationHandler invocationHandler = (BaseInvocationHandler)Proxy.getInvocationHandler(proxy);
      invocationHandler.clean();
   }

   public static <T> void recycleCallback(T callback) {
      try {
         recycle(callback);
      } catch (IllegalArgumentException | ClassCastException e) {
         // Not a proxy: drop the cached entries that refer to the object instead.
         CallbackCache callbackCache = CallbackCache.getInstance();
         callbackCache.callbacks.entrySet().removeIf(new CallbackFilter(0, callback));
      }
   }

   @Keep
   public static <T> void recycleService(T service) {
      try {
         recycle(service);
      } catch (IllegalArgumentException | ClassCastException e) {
         // For a non-proxy object, service entries whose value matches it are dropped from
         // ProcessCache instead.
         ProcessCache processCache = ProcessCache.getInstance();
         EntryValueMatcher matcher = new EntryValueMatcher(processCache, service);
         processCache.services.entrySet().removeIf(matcher);
      }

   }

   @Deprecated
   @Keep
   public static void registerProcessStateListener(ProcessStateListener listener) {
      // The deprecated and the current registration add to the same listener list, so either
      // unregister method removes a listener of either kind.
      ListenerCache.getInstance().listeners.add(listener);
   }

   @Keep
   public static void registerProviderStateListener(ProviderStateListener listener) {
      ListenerCache.getInstance().listeners.add(listener);
   }

   @Keep
   public static void addComponentAuthority(ComponentName name, String authority) {
      ConcurrentHashMap providerCache = IpcUtils.providerCache;
      // A null name or empty authority leaves the cache untouched.
      if (name != null && !TextUtils.isEmpty(authority)) {
         providerCache = IpcUtils.providerCache;
         ProcessRecord record = (ProcessRecord)providerCache.get(name);
         if (record != null) {
            // An existing record keeps its other fields and only its authority is replaced;
            // otherwise a record holding just the authority is added.
            record.authorityUri = Uri.parse(authority);
         } else {
            IpcUtils.providerCache.put(name, new ProcessRecord(null, null, Uri.parse(authority)));
         }
      }

   }

   @Keep
   public static void removeComponentAuthority(ComponentName name) {
      if (name != null) {
         // A null name is ignored.
         IpcUtils.providerCache.remove(name);
      } else {
         ConcurrentHashMap providerCache = IpcUtils.providerCache;
      }

   }

   private static void setDebugMode() {
      try {
         // Debuggable apps log through logcat instead of skylog.
         debug((sApplication.getApplicationInfo().flags & 2) != 0);
      } catch (Exception e) {
         // Any exception, such as a null sApplication after a failed lookup, is logged and leaves
         // the log mode unchanged.
         IPCLog.w("SkyRanger", "[setDebugMode]", "exception", e);
      }

   }

   @Keep
   public static void debug(boolean isDebug) {
      // Debug mode turns skylog off, and debug(false) turns it on.
      IPCLog.setUseSkylog(isDebug ^ true);
   }

   @SuppressLint({"BlockedPrivateApi"})
   @Keep
   public static void setMaxThread(int maxThreads) {
      try {
         // Reflectively calls the hidden BinderInternal.setMaxThreads to size this process's
         // binder thread pool; any failure, including a blocked private API, is logged rather than
         // thrown.
         Class binderInternal = Class.forName("com.android.internal.os.BinderInternal");
         Method setMaxThreads = binderInternal.getDeclaredMethod("setMaxThreads", Integer.TYPE);
         setMaxThreads.setAccessible(true);
         setMaxThreads.invoke((Object)null, maxThreads);
      } catch (Throwable e) {
         IPCLog.e("SkyRanger", "[setMaxThread]", "exception", e);
      }

   }

   @Deprecated
   @Keep
   public static void unRegisterProcessStateListener(ProcessStateListener listener) {
      ListenerCache listenerCache = ListenerCache.getInstance();
      listenerCache.listeners.remove(listener);
      // When the last listener leaves, the observed URIs are cleared too; the list is shared, so
      // this happens only when no listener of either kind remains.
      if (listenerCache.listeners.isEmpty()) {
         listenerCache.observedUris.clear();
      }

   }

   @Keep
   public static void unRegisterProviderStateListener(ProviderStateListener listener) {
      ListenerCache listenerCache = ListenerCache.getInstance();
      listenerCache.listeners.remove(listener);
      // Same shared list as the deprecated variant, so observed URIs are cleared only once no
      // listener of either kind remains.
      if (listenerCache.listeners.isEmpty()) {
         listenerCache.observedUris.clear();
      }

   }
}

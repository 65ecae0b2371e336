/*
 * Static helpers that find the current process name and map content providers and services
 * declared in package manifests to the process names and authority URIs they run under. Provider
 * lookups go through PackageManager and are kept in providerCache as ProcessRecord entries, which
 * getProviderState fills and isProviderProcessAlive and findComponentByUri read. The process name
 * and the ActivityManager are cached lazily in static fields shared by all callers. Names declared
 * with a leading ':' get the running app's package name put in front.
 */
package app.parcel;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.solmevia.skyranger.SkyRanger;
import com.solmevia.skyranger.exception.IPCException;
import com.solmevia.skyranger.log.IPCLog;
import com.solmevia.skyranger.tools.ProcessStateService;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class IpcUtils {
    /**
     * Null or empty means not yet found; getProcessName repeats its whole lookup on each call
     * until a non-empty name is stored.
     */
    public static String cachedProcessName;
    public static ActivityManager activityManager;
    /**
     * Maps each provider ComponentName to its ProcessRecord; entries are only added or updated in
     * place, never removed here.
     */
    public static final ConcurrentHashMap providerCache = new ConcurrentHashMap();

    /**
     * Returns the text after the last '@': "3@host" gives "host"; with no '@' lastIndexOf is -1,
     * so the whole string comes back.
     */
    public static String afterLastAt(String str) {
        if (str == null) {
            return null;
        }
        return str.substring(str.lastIndexOf('@') + 1);
    }

    /**
     * Tries three sources in order, stopping at the first that yields a name:
     * Application.getProcessName(), the running-process entry whose pid matches this process, then
     * the first line of /proc/<pid>/cmdline.
     */
    public static String getProcessName() {
        // The assignment inside the condition stores the framework's answer, so the fallbacks run
        // only when the cache and that answer are both empty.
        if (TextUtils.isEmpty(cachedProcessName) && TextUtils.isEmpty(cachedProcessName = Application.getProcessName())) {
            int pid = android.os.Process.myPid();
            if (activityManager == null) {
                activityManager = (ActivityManager) SkyRanger.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            }
            running:
            {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                // No process list leaves the labelled block and goes straight to the cmdline
                // fallback.
                if (appProcesses == null || appProcesses.isEmpty()) {
                    break running;
                }
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess != null && appProcess.pid == pid) {
                        return cachedProcessName = appProcess.processName;
                    }
                }
            }
            // Fall back to the process command line.
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
                cachedProcessName = reader.readLine();
                if (!TextUtils.isEmpty(cachedProcessName)) {
                    // trim drops characters up to U+0020 at both ends, which includes the NUL
                    // bytes the cmdline file uses as separators, but only where they sit at the
                    // ends.
                    cachedProcessName = cachedProcessName.trim();
                }
            } catch (Throwable e) {
                Log.e("IPCUtils", "getProcessName read is fail. exception=", e);
                // A failed read stores "", which counts as empty, so the next call tries all
                // sources again.
                cachedProcessName = "";
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log.e("IPCUtils", "getProcessName close is fail. exception=", e);
                    }
                }
            }
        }
        return cachedProcessName;
    }

    /**
     * Parses the text before the last '@' as an int: "12@host" gives 12; null or no '@' gives
     * defaultValue; a non-numeric prefix such as "x@host" gives -10000, not defaultValue.
     */
    public static int parseIntBeforeAt(int defaultValue, String str) {
        if (str == null) {
            return defaultValue;
        }
        int indexOf = str.lastIndexOf('@');
        if (indexOf == -1) {
            return defaultValue;
        }
        String substring = str.substring(0, indexOf);
        try {
            return Integer.parseInt(substring);
        } catch (NumberFormatException e) {
            return -10000;
        }
    }

    /**
     * Any exception, including the IPCException getProviderState throws for an unknown provider,
     * becomes false.
     */
    public static boolean isProviderProcessAlive(ComponentName componentInfo) {
        try {
            ProcessRecord processRecord = getProviderState(componentInfo);
            // For a provider in this app the answer is whether any running process has the
            // provider's resolved process name.
            if (componentInfo.getPackageName().equals(SkyRanger.getContext().getPackageName())) {
                if (TextUtils.isEmpty(processRecord.processName)) {
                    return false;
                }
                if (activityManager == null) {
                    activityManager = (ActivityManager) SkyRanger.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                }
                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                if (appProcesses == null) {
                    return false;
                }
                for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcesses) {
                    // A running entry with a null processName throws here, and the catch turns the
                    // whole check into false.
                    if (appProcessInfo.processName.equals(processRecord.processName)) {
                        return true;
                    }
                }
                return false;
            } else {
                // For a provider in another package nothing is checked: this stops the state service
                // named in its record (ProcessStateService by default) and returns whether one was running.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(SkyRanger.getContext(), TextUtils.isEmpty(processRecord.stateServiceName) ?
                        ProcessStateService.class.getName() : processRecord.stateServiceName));
                return SkyRanger.getContext().stopService(intent);
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns the cached record when it has both an authority URI and a process name; otherwise
     * reads the package's providers, finds the one whose class name matches, and caches a filled
     * record. Failures such as an unknown package become IPCException code 29; no matching
     * provider gives code 28.
     */
    public static ProcessRecord getProviderState(ComponentName componentInfo) {
        ConcurrentHashMap concurrentHashMap = providerCache;
        try {
            ProcessRecord processRecord = (ProcessRecord) concurrentHashMap.get(componentInfo);
            if (processRecord != null && processRecord.getAuthorityUri() != null && !TextUtils.isEmpty(processRecord.processName)) {
                return processRecord;
            }
            PackageManager pm = SkyRanger.getContext().getPackageManager();
            ProviderInfo[] providers = pm.getPackageInfo(componentInfo.getPackageName(),
                    PackageManager.GET_PROVIDERS).providers;
            if (providers == null || providers.length == 0) {
                providers = new ProviderInfo[0];
            }
            int length = providers.length;
            int i = 0;
            while (i < length) {
                ProviderInfo providerInfo = providers[i];
                if (providerInfo.name.equals(componentInfo.getClassName())) {
                    Uri parse = Uri.parse("content://" + providerInfo.authority);
                    // Process ":remote" becomes the running app's package name plus ":remote"; a
                    // full name is kept as is.
                    String processName = providerInfo.processName.startsWith(":") ? SkyRanger.getContext().getPackageName() + providerInfo.processName : providerInfo.processName;
                    // Meta-data key process_state_service_name names the service
                    // isProviderProcessAlive stops for other packages; null when there is no
                    // meta-data.
                    String serviceNameFromMetaData = providerInfo.metaData == null ? null : providerInfo.metaData.getString(
                            "process_state_service_name");
                    if (processRecord == null) {
                        processRecord = new ProcessRecord(processName, serviceNameFromMetaData, parse);
                    } else {
                        processRecord.authorityUri = parse;
                        processRecord.processName = processName;
                        processRecord.stateServiceName = serviceNameFromMetaData;
                    }
                    concurrentHashMap.put(componentInfo, processRecord);
                    return processRecord;
                }
                i++;
            }
        } catch (Throwable th) {
            throw new IPCException(29, th);
        }
        throw new IPCException(28, "can't find authorities in ComponentName:" + componentInfo.toShortString() + ", please make sure the provider is configured correctly in AndroidManifest.xml.");
    }

    public static ComponentName findComponentByUri(String str) {
        for (Map.Entry entry : (Set<Map.Entry>) providerCache.entrySet()) {
            if (((ProcessRecord) entry.getValue()).getAuthorityUri() != null && ((ProcessRecord) entry.getValue()).getAuthorityUri().toString().equals(str)) {
                return (ComponentName) entry.getKey();
            }
        }
        for (PackageInfo packageInfo : SkyRanger.getContext().getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS)) {
            ProviderInfo[] providerInfoArr = packageInfo.providers;
            if (providerInfoArr != null) {

                for (ProviderInfo providerInfo : providerInfoArr) {

                    // Compared in the cache's form, content:// and the authority.
                    if (str.equals("content://" + providerInfo.authority)) {

                        return new ComponentName(providerInfo.packageName, providerInfo.name);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks up the service's declared process name, expanding a leading ':' as for providers. When
     * the service is not found or the lookup throws, it logs a warning and returns "" rather than
     * null.
     */
    public static String queryProcessNameFromService(ComponentName component) {
        try {
            PackageInfo ser = SkyRanger.getContext().getPackageManager().
                    getPackageInfo(component.getPackageName(),
                            PackageManager.GET_SERVICES);
            ServiceInfo[] serviceInfoArr = ser.services;
            if (serviceInfoArr == null || serviceInfoArr.length == 0) {
                serviceInfoArr = new ServiceInfo[0];
            }

            for (ServiceInfo serviceInfo : serviceInfoArr) {
                if (serviceInfo.name.equals(component.getClassName())) {

                    return serviceInfo.processName.startsWith(":") ?
                            SkyRanger.getContext().getPackageName() + serviceInfo.processName : serviceInfo.processName;
                }
            }
        } catch (Throwable th) {

            // Control falls through after this warning, so a failed lookup also logs the not-found
            // warning below.
            IPCLog.w("IPCUtils", "[queryProcessNameFromService] error", "exception", th);

        }

        IPCLog.w("IPCUtils", "[queryProcessNameFromService] can't find process name in ComponentName:" + component.toShortString() + ", please make sure the service is configured correctly in AndroidManifest.xml.");

        return "";
    }
}

/*
 * Keeps fixed, static tables of five provider names and the service names each one serves, all
 * filled once in the static block. markInitialized and markRecovered look up a provider's list in
 * servicesByProvider and set a flag on every ProStateData entry whose service name matches:
 * markInitialized sets active and markRecovered sets pending. A provider name that is not a key,
 * or a service name with no matching entry, leaves every entry unchanged. The lists are stored by
 * reference, so flags set through these methods show on any later read of the map.
 */
package com.solmevia.mscoreshare.common;

import com.solmevia.mscoreshare.core.BaseMsCoreServiceImpl;

import java.util.HashMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * All members are static; the class is abstract and is never instantiated for its state.
 */
public abstract class ServiceRegistry {

    /**
     * The services' ResettableLazy delegates, by service name.
     */
    public static final HashMap<String, Object> lazyRegistry = new HashMap<>(2);

    /**
     * The adapter class (a BaseMsCoreServiceImpl) that serves each provider's lookups.
     */
    public static final HashMap<String, Class<? extends BaseMsCoreServiceImpl>> adapters = new HashMap<>();

    /**
     * One ProviderState per provider name, added by the static block in a fixed order of five
     * entries.
     */
    public static final ArrayList<ProviderState> providers = new ArrayList<>();

    /**
     * LinkedHashMap keeps insertion order, so iteration goes RemoteProvider, SkyLocationProvider,
     * CloudSyncServiceProvider, CloudBackupServiceProvider, AccountProvider, which is not the
     * order of the providers list.
     */
    public static final LinkedHashMap<String, List<ProStateData>> servicesByProvider = new LinkedHashMap<>();

    static {
        // The list order here is the order in which the providers were added, with
        // SkyLocationProvider fourth.
        providers.add(new ProviderState("com.solmevia.mscoreservice.RemoteProvider"));
        providers.add(new ProviderState("com.solmevia.cloudsyncservice.CloudSyncServiceProvider"));
        providers.add(new ProviderState("com.solmevia.cloudbackupservice.CloudBackupServiceProvider"));
        providers.add(new ProviderState("com.solmevia.mscoreservice.SkyLocationProvider"));
        providers.add(new ProviderState("com.solmevia.account.intf.AccountProvider"));

        // 添加com.solmevia.mscoreservice.RemoteProvider的服务
        List<ProStateData> remoteProviderServices = new ArrayList<>();
        // Each entry repeats its provider's name next to the service name, so an entry still
        // identifies its provider when read outside this map.
        remoteProviderServices.add(new ProStateData("com.solmevia.mscoreservice.RemoteProvider", "MsCoreUpdateService"));
        remoteProviderServices.add(new ProStateData("com.solmevia.mscoreservice.RemoteProvider", "MsCoreAppCategoryService"));
        remoteProviderServices.add(new ProStateData("com.solmevia.mscoreservice.RemoteProvider", "MsCoreIActivateService"));
        remoteProviderServices.add(new ProStateData("com.solmevia.mscoreservice.RemoteProvider", "MsCoreHolidayService"));
        // The list is put in only after it is filled; later flag changes act on these same
        // ProStateData objects.
        servicesByProvider.put("com.solmevia.mscoreservice.RemoteProvider", remoteProviderServices);

        // 添加com.solmevia.mscoreservice.SkyLocationProvider的服务
        List<ProStateData> skyLocationProviderServices = new ArrayList<>();
        skyLocationProviderServices.add(new ProStateData("com.solmevia.mscoreservice.SkyLocationProvider", "MsCoreLocationService"));
        servicesByProvider.put("com.solmevia.mscoreservice.SkyLocationProvider", skyLocationProviderServices);

        // 添加com.solmevia.cloudsyncservice.CloudSyncServiceProvider的服务
        List<ProStateData> cloudSyncServiceProviderServices = new ArrayList<>();
        cloudSyncServiceProviderServices.add(new ProStateData("com.solmevia.cloudsyncservice.CloudSyncServiceProvider", "MsCoreCloudService"));
        cloudSyncServiceProviderServices.add(new ProStateData("com.solmevia.cloudsyncservice.CloudSyncServiceProvider", "MsCoreCloudSyncInternalService"));
        servicesByProvider.put("com.solmevia.cloudsyncservice.CloudSyncServiceProvider", cloudSyncServiceProviderServices);

        // 添加com.solmevia.cloudbackupservice.CloudBackupServiceProvider的服务
        List<ProStateData> cloudBackupServiceProviderServices = new ArrayList<>();
        cloudBackupServiceProviderServices.add(new ProStateData("com.solmevia.cloudbackupservice.CloudBackupServiceProvider", "MsCoreCloudBackupService"));
        cloudBackupServiceProviderServices.add(new ProStateData("com.solmevia.cloudbackupservice.CloudBackupServiceProvider", "MsCoreCloudBackupInternalService"));
        servicesByProvider.put("com.solmevia.cloudbackupservice.CloudBackupServiceProvider", cloudBackupServiceProviderServices);

        //添加com.solmevia.account.intf.AccountProvider的服务
        List<ProStateData> accountProviderServices = new ArrayList<>();
        accountProviderServices.add(new ProStateData("com.solmevia.account.intf.AccountProvider", "MsCoreAccountService"));
        servicesByProvider.put("com.solmevia.account.intf.AccountProvider", accountProviderServices);
    }

    /**
     * Flags as active every entry of the given provider whose service name equals serviceName.
     * Both arguments must be non-null or the Kotlin checks throw before any lookup.
     */
    public static void markInitialized(String providerName, String serviceName) {
        Intrinsics.checkNotNullParameter(providerName, "providerName");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");

        // Null for a provider that is not a key, for example a misspelled name, which makes the
        // call a no-op.
        List<ProStateData> services = servicesByProvider.get(providerName);
        if (services != null) {
            for (ProStateData service : services) {
                // The loop does not stop at the first match, so duplicate service names under one
                // provider would all be flagged.
                if (Intrinsics.areEqual(service.getServiceName(), serviceName)) {
                    // Only ever sets true here; nothing in this class sets active back to false.
                    service.setActive(true);
                }
            }
        }
    }

    /**
     * Same lookup as markInitialized, but it sets the pending flag instead of active; the two
     * flags are set independently.
     */
    public static void markRecovered(String providerName, String serviceName) {
        Intrinsics.checkNotNullParameter(providerName, "providerName");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");

        List<ProStateData> services = servicesByProvider.get(providerName);

        if (services != null) {
            for (ProStateData service : services) {
                if (Intrinsics.areEqual(service.getServiceName(), serviceName)) {
                    // Sets true only; an unknown provider or service changes nothing.
                    service.setPending(true);
                }
            }
        }
    }


}

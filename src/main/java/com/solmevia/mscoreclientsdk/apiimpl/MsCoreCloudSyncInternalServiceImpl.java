/*
 * Implements the cloud sync internal service by forwarding each call to the singleton
 * CloudInternalSdk.INSTANCE and returning its result unchanged. The only method that reshapes data
 * is queryAllAppCloudSwitch, which turns the SDK's list of switch records into a map from package
 * to switch. Methods that take object arguments mostly reject nulls through Kotlin's parameter
 * checks before delegating, so a null fails here instead of inside the SDK. The class keeps no
 * state of its own, and callers reach the one shared instance through getInstance.
 */
package com.solmevia.mscoreclientsdk.apiimpl;

import android.content.Context;

import com.solmevia.cloud.common.entity.CloudAppSwitchInfo;
import com.solmevia.cloud.common.entity.CloudSpaceInfo;
import com.solmevia.cloud.common.entity.database.AppSyncBaseEntity;
import com.solmevia.cloud.common.entity.database.SyncConfig;
import com.solmevia.cloudsdk.CloudInternalSdk;
import com.solmevia.cloudsdk.CloudSyncSdk;
import com.solmevia.cloudsdk.NetWorkStrategy;
import com.solmevia.cloudsdk.PowerStrategy;
import com.solmevia.mscoreclientsdk.api.MsCoreCloudSyncInternalService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MsCoreCloudSyncInternalServiceImpl implements MsCoreCloudSyncInternalService {
    /**
     * Created once, on first access, under the lock of SYNCHRONIZED mode, so concurrent first
     * callers of getInstance share one object obtained from MsCoreCloudSyncInternalServiceFactory.
     */
    public static final Lazy<MsCoreCloudSyncInternalServiceImpl> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, MsCoreCloudSyncInternalServiceFactory.INSTANCE);

    public static MsCoreCloudSyncInternalServiceImpl getInstance() {
        return instance.getValue();
    }

    @Override
    public CloudSpaceInfo getCloudSpaceInfo() {
        // Returns the SDK's object directly; nothing is cached or copied at this layer.
        return CloudInternalSdk.INSTANCE.getCloudSpaceInfo();
    }

    @Override
    public void interruptSync() {
        // This class tracks no paused state, so repeated calls, or calling recoverSync first, are
        // left to the SDK to handle.
        CloudInternalSdk.INSTANCE.interruptSync();
    }

    @Override
    public void jumpCloudService(Context context, String source, CloudSyncSdk.JumpCloudPage jumpCloudPage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(jumpCloudPage, "jumpCloudPage");
        // All three arguments are checked non-null before the SDK receives them.
        CloudInternalSdk.INSTANCE.jumpCloudService(context, source, jumpCloudPage);
    }

    @Override
    public void loginMergeData(List<String> pkgList) {
        Intrinsics.checkNotNullParameter(pkgList, "pkgList");
        // The package list is checked non-null but not inspected; an empty list is forwarded as
        // is.
        CloudInternalSdk.INSTANCE.loginMergeData(pkgList);
    }

    @Override
    public void logoutClearData(List<String> list) {
        // Unlike loginMergeData, the list gets no null check here, so a null list reaches the SDK
        // unchanged.
        CloudInternalSdk.INSTANCE.logoutClearData(list);
    }

    @Override
    public void manualRequestSync(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        CloudInternalSdk.INSTANCE.manualRequestSync(packageName);
    }

    @Override
    public boolean modifyAppCloudSwitchByPkg(Map<String, Boolean> switchMap) {
        Intrinsics.checkNotNullParameter(switchMap, "switchMap");
        // Returns the SDK's boolean directly; this layer adds no retry or fallback when it is
        // false.
        return CloudInternalSdk.INSTANCE.modifyAppCloudSwitchByPkg(switchMap);
    }

    @Override
    public boolean modifyAppCloudSwitchWithOption(List switches) {
        Intrinsics.checkNotNullParameter(switches, "switches");
        // The switches list is only null-checked; its element type is not enforced here.
        return CloudInternalSdk.INSTANCE.modifyAppCloudSwitchWithOption(switches);
    }

    @Override
    public boolean modifyAppFileStrategyConfig(String packageName, NetWorkStrategy netWorkStrategy, PowerStrategy powerStrategy) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // Only packageName is checked; either strategy may be null and is forwarded unchanged.
        return CloudInternalSdk.INSTANCE.modifyAppFileStrategyConfig(packageName, netWorkStrategy, powerStrategy);
    }

    @Override
    public List queryAllAppBaseConfig() {
        return CloudInternalSdk.INSTANCE.queryAllAppBaseConfig();
    }

    @Override
    public Map<String, Boolean> queryAllAppCloudSwitch() {
        List<CloudAppSwitchInfo> queryAllAppCloudSwitch = CloudInternalSdk.INSTANCE.queryAllAppCloudSwitch();
        // A LinkedHashMap keeps the SDK's list order. If a package name repeats, the later
        // record's switch overwrites the earlier value while the key keeps its first position:
        // records a→true, b→false, a→false give {a=false, b=false}. An empty list gives an empty
        // map.
        Map linkedHashMap = new LinkedHashMap();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(queryAllAppCloudSwitch, 10));
        for (CloudAppSwitchInfo cloudAppSwitchInfo : queryAllAppCloudSwitch) {
            linkedHashMap.put(cloudAppSwitchInfo.getPackageName(), cloudAppSwitchInfo.getSwitch());
            arrayList.add(Unit.INSTANCE);
        }
        return linkedHashMap;
    }

    @Override
    public boolean queryAppCloudSwitch(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        return CloudInternalSdk.INSTANCE.queryAppCloudSwitch(packageName);
    }

    @Override
    public List<AppSyncBaseEntity> queryContainingDataApps() {
        return CloudInternalSdk.INSTANCE.queryContainingDataApps();
    }

    @Override
    public SyncConfig queryFileSyncConfig(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        return CloudInternalSdk.INSTANCE.queryFileSyncConfig(packageName);
    }

    @Override
    public long queryPendingSyncFileLength(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // The length comes straight from the SDK, with no unit conversion or clamping here.
        return CloudInternalSdk.INSTANCE.queryPendingSyncFileLength(packageName);
    }

    @Override
    public boolean querySkyCloudSwitch() {
        return CloudInternalSdk.INSTANCE.querySkyCloudSwitch();
    }

    @Override
    public void recoverSync() {
        // Counterpart of interruptSync; it is forwarded with no check of the current state.
        CloudInternalSdk.INSTANCE.recoverSync();
    }

    @Override
    public void setSkyCloudSwitch(boolean enabled) {
        CloudInternalSdk.INSTANCE.setSkyCloudSwitch(enabled);
    }

    @Override
    public void setTransferStatus(boolean status) {
        CloudInternalSdk.INSTANCE.setTransferStatus(status);
    }

    @Override
    public void updateCloudSpaceInfo(CloudSpaceInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // The info object is handed to the SDK as is, not copied here.
        CloudInternalSdk.INSTANCE.updateCloudSpaceInfo(info);
    }
}

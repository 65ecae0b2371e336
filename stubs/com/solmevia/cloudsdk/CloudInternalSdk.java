package com.solmevia.cloudsdk;

import android.content.Context;

import com.solmevia.cloud.common.entity.CloudAppSwitchInfo;
import com.solmevia.cloud.common.entity.CloudSpaceInfo;
import com.solmevia.cloud.common.entity.database.AppSyncBaseEntity;
import com.solmevia.cloud.common.entity.database.SyncConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the internal entry of the vendor's cloud sync SDK (used by the system's own apps to
 * steer the cloud sync service app): the members that the client SDK's
 * MsCoreCloudSyncInternalServiceImpl calls. No cloud sync service runs here: it keeps the app and
 * cloud switches and the space info it is given, and has no data, files or sync to report.
 */
public final class CloudInternalSdk {

    public static final CloudInternalSdk INSTANCE = new CloudInternalSdk();

    private final Map<String, Boolean> appSwitches = new LinkedHashMap<>();
    private boolean skyCloudSwitch;
    private CloudSpaceInfo cloudSpaceInfo;

    private CloudInternalSdk() {
    }

    public CloudSpaceInfo getCloudSpaceInfo() {
        return cloudSpaceInfo;
    }

    public void updateCloudSpaceInfo(CloudSpaceInfo info) {
        cloudSpaceInfo = info;
    }

    public void loginMergeData(List<String> packageList) {
    }

    public void logoutClearData(List<String> packageList) {
    }

    public SyncConfig queryFileSyncConfig(String packageName) {
        return null;
    }

    public boolean modifyAppFileStrategyConfig(String packageName, NetWorkStrategy netWorkStrategy, PowerStrategy powerStrategy) {
        return false;
    }

    public void manualRequestSync(String packageName) {
    }

    public void interruptSync() {
    }

    public void recoverSync() {
    }

    public void jumpCloudService(Context context, String packageName, CloudSyncSdk.JumpCloudPage jumpCloudPage) {
    }

    public List<AppSyncBaseEntity> queryAllAppBaseConfig() {
        return Collections.emptyList();
    }

    public List<AppSyncBaseEntity> queryContainingDataApps() {
        return Collections.emptyList();
    }

    public List<CloudAppSwitchInfo> queryAllAppCloudSwitch() {
        List<CloudAppSwitchInfo> switches = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : appSwitches.entrySet()) {
            switches.add(new CloudAppSwitchInfo(entry.getKey(), entry.getValue(), null));
        }
        return switches;
    }

    public boolean queryAppCloudSwitch(String packageName) {
        Boolean on = appSwitches.get(packageName);
        return on != null && on;
    }

    public boolean modifyAppCloudSwitchByPkg(Map<String, Boolean> switchMap) {
        appSwitches.putAll(switchMap);
        return true;
    }

    public boolean modifyAppCloudSwitchWithOption(List<CloudAppSwitchInfo> switches) {
        for (CloudAppSwitchInfo info : switches) {
            appSwitches.put(info.getPackageName(), info.getSwitch());
        }
        return true;
    }

    public long queryPendingSyncFileLength(String packageName) {
        return 0L;
    }

    public boolean querySkyCloudSwitch() {
        return skyCloudSwitch;
    }

    public void setSkyCloudSwitch(boolean enable) {
        skyCloudSwitch = enable;
    }

    public void setTransferStatus(boolean isTransferring) {
    }
}

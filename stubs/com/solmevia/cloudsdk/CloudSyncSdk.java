package com.solmevia.cloudsdk;

import android.content.Context;

import com.solmevia.cloud.common.entity.CloudSyncProgress;
import com.solmevia.cloud.common.entity.FileInfo;
import com.solmevia.cloud.common.entity.SyncFileInfo;
import com.solmevia.cloud.common.entity.database.SyncConfig;
import com.solmevia.cloud.common.entity.database.SyncMappingConfig;
import com.solmevia.cloud.common.shared.IPairConfigOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the entry of the vendor's cloud sync SDK (the client library through which an app
 * syncs its tables and files with the cloud sync service app): the members that the client SDK's
 * MsCoreCloudServiceImpl calls. No cloud sync service runs here: the SDK keeps the switches it is
 * given, syncs nothing, accepts no table or file and has no configuration, progress or pair device
 * to report.
 */
public final class CloudSyncSdk {

    private static boolean initialized;
    private static boolean privacyAllowed;
    private static boolean appSyncOn;

    private CloudSyncSdk() {
    }

    /** A page of the cloud service app that jumpCloudService opens. */
    public static final class JumpCloudPage {
    }

    /** The sync of a companion app's data. */
    public static final class CompanionSync {

        private CompanionSync() {
        }

        public static IPairConfigOperator pariOperator(String companionPackageName) {
            return null;
        }

        public static void requestSync(String companionPackageName) {
        }
    }

    public static void initSdk(CloudSyncSdkParam param) {
        initialized = true;
    }

    public static void initService(Context context) {
    }

    public static void reStartService() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean addDatabaseConfig(CloudSyncDatabaseConfig config) {
        return false;
    }

    public static void addDatabaseMappingConfig(SyncMappingConfig config) {
    }

    public static boolean modifyNetworkStrategy(String tableName, NetWorkStrategy config) {
        return false;
    }

    public static boolean modifyPowerStrategy(String tableName, PowerStrategy config) {
        return false;
    }

    public static boolean modifyDatabaseVersion(String tableName, int version) {
        return false;
    }

    public static SyncConfig queryDatabaseConfig(String tableName) {
        return null;
    }

    public static List<SyncFileInfo> queryFileInfo(ArrayList<String> clientIds) {
        return Collections.emptyList();
    }

    public static List<FileInfo> queryDirtyFileInfo(ArrayList<String> clientIds) {
        return Collections.emptyList();
    }

    public static List<FileInfo> batchNotifyFileDirty(ArrayList<FileInfo> dirtyFiles, boolean isFinish) {
        return Collections.emptyList();
    }

    public static List<FileInfo> notifyFileDirty(ArrayList<FileInfo> dirtyFiles, boolean forceSync) {
        return Collections.emptyList();
    }

    public static void requestSync() {
    }

    public static void requestSyncIgnoreLowPower(long delay) {
    }

    public static void interruptSync(boolean userInterrupt) {
    }

    public static void jumpCloudService(Context context, JumpCloudPage jumpCloudPage) {
    }

    public static boolean isSetSwitchDirectlyAllow() {
        return false;
    }

    public static boolean setPrivacyAllow(boolean allow) {
        privacyAllowed = allow;
        return true;
    }

    public static IPairConfigOperator pairOperator(String source) {
        return null;
    }

    public static boolean isSkyCloudSyncAllowed() {
        return false;
    }

    public static boolean setAutoSync(boolean enable) {
        return false;
    }

    public static boolean isAppCloudSyncAllowed() {
        return privacyAllowed && appSyncOn;
    }

    public static boolean isAppCloudSyncAllowed(String packageName) {
        return false;
    }

    public static boolean setAppCloudSyncSwitch(boolean isOn) {
        appSyncOn = isOn;
        return true;
    }

    public static void enableSync(String packageName, boolean enable) {
    }

    public static CloudSyncProgress requestCloudSyncProgress() {
        return null;
    }

    public static void getCloudSpaceInfo() {
    }
}

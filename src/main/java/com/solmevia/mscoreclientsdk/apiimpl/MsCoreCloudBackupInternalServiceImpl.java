/*
 * Forwards cloud backup commands and queries from the client API to an ICloudBackupIpcService held
 * in the public ipcService field. While that field is null, every command returns without effect
 * and both queries return Kotlin's EmptyList, so callers never receive a null list from this
 * class. The shared instance comes from a lazy that builds it on the first getInstance call, and
 * reStart does nothing here.
 */
package com.solmevia.mscoreclientsdk.apiimpl;

import backup.BackupProgressCallback;
import backup.RestoreProgressCallback;

import com.solmevia.cloud.common.ipc.backup.ICloudBackupIpcService;
import com.solmevia.cloudbackupsdk.SdkHolder;
import com.solmevia.cloudbackupsdk.SdkParams;
import com.solmevia.mscoreclientsdk.api.MsCoreCloudBackupInternalService;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import lifecycle.restart.Restartable;

public final class MsCoreCloudBackupInternalServiceImpl implements MsCoreCloudBackupInternalService, Restartable {
    /**
     * Assigned from outside. Each method reads it once into a local, so a concurrent reset to null
     * between the check and the call cannot cause a NullPointerException.
     */
    public ICloudBackupIpcService ipcService;
    /**
     * LazyKt.lazy with only an initializer uses synchronized mode, so the instance is built once
     * even when first callers race.
     */
    public static final Lazy<MsCoreCloudBackupInternalServiceImpl> instance = LazyKt.lazy(MsCoreCloudBackupInternalServiceFactory.INSTANCE);

    public static MsCoreCloudBackupInternalServiceImpl getInstance() {
        return instance.getValue();
    }

    @Override
    public void cancelBackup() {
        ICloudBackupIpcService iCloudBackupIpcService = this.ipcService;
        if (iCloudBackupIpcService != null) {
            iCloudBackupIpcService.cancelBackup();
        }
    }

    @Override
    public void closeAutoBackup() {
        ICloudBackupIpcService iCloudBackupIpcService = this.ipcService;
        if (iCloudBackupIpcService != null) {
            iCloudBackupIpcService.closeAutoBackup();
        }
    }

    @Override
    public void modifyBackupBaseConfig(List configList) {
        Intrinsics.checkNotNullParameter(configList, "configList");
        ICloudBackupIpcService iCloudBackupIpcService = this.ipcService;
        if (iCloudBackupIpcService != null) {
            // The list is checked non-null and then passed on as is, without copying or filtering
            // here.
            iCloudBackupIpcService.modifyBackupBaseConfig(configList);
        }
    }

    @Override
    public void openAutoBackup() {
        ICloudBackupIpcService iCloudBackupIpcService = this.ipcService;
        if (iCloudBackupIpcService != null) {
            iCloudBackupIpcService.openAutoBackup();
        }
    }

    @Override
    public List queryBackupBaseConfig() {
        ICloudBackupIpcService iCloudBackupIpcService = this.ipcService;
        List queryBackupBaseConfig = iCloudBackupIpcService != null ? iCloudBackupIpcService.queryBackupBaseConfig() : null;
        // A missing service and a null reply both become EmptyList, so an empty result does not
        // tell these cases apart from a service that simply has no config.
        return queryBackupBaseConfig == null ? EmptyList.INSTANCE : queryBackupBaseConfig;
    }

    @Override
    public List queryBackupPreInfo() {
        ICloudBackupIpcService iCloudBackupIpcService = this.ipcService;
        List queryBackupPreInfo = iCloudBackupIpcService != null ? iCloudBackupIpcService.queryBackupPreInfo() : null;
        // Same fallback as queryBackupBaseConfig: with no service or a null reply, callers get
        // EmptyList.
        return queryBackupPreInfo == null ? EmptyList.INSTANCE : queryBackupPreInfo;
    }

    @Override
    public void reStart() {
    }

    @Override
    public void registerBackupProgressCallback(BackupProgressCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        SdkParams sdkParams = SdkHolder.params;
    }

    @Override
    public void registerRestoreProgressCallback(RestoreProgressCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        SdkParams sdkParams = SdkHolder.params;
    }

    @Override
    public void requestBackup() {
        ICloudBackupIpcService iCloudBackupIpcService = this.ipcService;
        if (iCloudBackupIpcService != null) {
            iCloudBackupIpcService.requestBackup();
        }
    }

    @Override
    public void requestRestore(String backupId, String deviceId) {
        Intrinsics.checkNotNullParameter(backupId, "backupId");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        ICloudBackupIpcService iCloudBackupIpcService = this.ipcService;
        // Restore requests go through the service's requestBackupRecover method, with backupId and
        // deviceId in that order; both are checked non-null first.
        if (iCloudBackupIpcService != null) {
            iCloudBackupIpcService.requestBackupRecover(backupId, deviceId);
        }
    }

}

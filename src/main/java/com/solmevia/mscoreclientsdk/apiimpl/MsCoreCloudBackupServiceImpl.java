package com.solmevia.mscoreclientsdk.apiimpl;

import com.solmevia.cloud.common.Logger;
import com.solmevia.cloudbackupsdk.SdkHolder;
import com.solmevia.cloudbackupsdk.SdkParams;
import com.solmevia.mscoreclientsdk.api.MsCoreCloudBackupService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import lifecycle.restart.Restartable;

public final class MsCoreCloudBackupServiceImpl implements MsCoreCloudBackupService, Restartable {
    public static final Lazy instance = LazyKt.lazy(MsCoreCloudBackupServiceImpl$Companion$instance$2.INSTANCE);

    @Override
    public void initSdk(SdkParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        SdkHolder.params = params;
        SdkHolder.initLatch.countDown();
        ((Logger) Logger.backupSdkLogger.getValue()).logMessage("CloudBackupSdk", "initSdk");
    }

    @Override
    public void reStart() {
    }

}

/*
 * Receives the backup SDK parameters and publishes them through SdkHolder, releasing any thread
 * waiting in SdkHolder.awaitParams. It holds no state of its own; the shared instance comes from a
 * lazy built on the first getInstance call.
 */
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
    public static final Lazy<MsCoreCloudBackupServiceImpl> instance = LazyKt.lazy(MsCoreCloudBackupServiceFactory.INSTANCE);

    public static MsCoreCloudBackupServiceImpl getInstance() {
        return instance.getValue();
    }

    @Override
    public void initSdk(SdkParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // params is stored before the latch is counted down, so a thread released by the latch
        // reads the new value; swapping the two steps could let awaitParams see null. A second
        // call replaces params, and its countDown has no effect because the count is already zero.
        SdkHolder.params = params;
        SdkHolder.initLatch.countDown();
        Logger.backupSdkLogger.getValue().logMessage("CloudBackupSdk", "initSdk");
    }

    @Override
    public void reStart() {
    }

}

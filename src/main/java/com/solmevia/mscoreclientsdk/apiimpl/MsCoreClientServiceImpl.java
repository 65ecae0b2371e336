/*
 * Answers APK version queries from the client SDK by delegating to an MsCoreInitService held in
 * msCoreInitService. The single instance is created on first access under the lazy's lock, and its
 * field must be assigned before version queries are made.
 */
package com.solmevia.mscoreclientsdk.apiimpl;

import com.solmevia.mscoreclientsdk.MsCoreManager;
import com.solmevia.mscoreclientsdk.api.MsCoreClientService;
import com.solmevia.mscoreshare.api.MsCoreInitService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class MsCoreClientServiceImpl implements MsCoreClientService {
    public MsCoreInitService msCoreInitService;
    /**
     * SYNCHRONIZED mode makes concurrent first readers share one object produced by
     * MsCoreClientServiceFactory.
     */
    public static final Lazy<MsCoreClientServiceImpl> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, MsCoreClientServiceFactory.INSTANCE);

    @Override
    public int getAccountApkVersion(String clientSdkVersion) {
        Intrinsics.checkNotNullParameter(clientSdkVersion, "clientSdkVersion");
        Intrinsics.throwUninitializedPropertyAccessException("iAccountService");
        throw null;
    }

    @Override
    public int getMsCoreApkVersion(String clientSdkVersion) {
        Intrinsics.checkNotNullParameter(clientSdkVersion, "clientSdkVersion");
        MsCoreInitService msCoreInitService = this.msCoreInitService;
        // An unassigned field raises Kotlin's UninitializedPropertyAccessException here, instead
        // of returning a default version number.
        if (msCoreInitService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("msCoreInitService");
            throw null;
        }
        MsCoreManager.INSTANCE.getClass();
        // The package name of MsCoreManager's context is sent to the init service together with
        // the SDK version string.
        String packageName = MsCoreManager.getContext().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "MsCoreManager.context.packageName");
        return msCoreInitService.getMsCoreApkVersion(clientSdkVersion, packageName);
    }

}

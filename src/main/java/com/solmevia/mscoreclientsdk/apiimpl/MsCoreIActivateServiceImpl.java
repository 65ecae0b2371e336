/*
 * Relays device activation, status updates and OTA reports to an IActivateService stored in
 * activateService, after rejecting null arguments. When the field is unset each call returns
 * quietly, so a report made before the service is assigned is dropped rather than queued. The
 * single instance is created lazily under a lock, and reStart has no effect.
 */
package com.solmevia.mscoreclientsdk.apiimpl;

import com.solmevia.activatepub.api.ActivateInfo;
import com.solmevia.activatepub.api.DeviceOTA;
import com.solmevia.activatepub.api.DeviceStatus;
import com.solmevia.activatepub.api.IActivateService;
import com.solmevia.mscoreclientsdk.api.MsCoreIActivateService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import lifecycle.restart.Restartable;

public final class MsCoreIActivateServiceImpl implements MsCoreIActivateService, Restartable {
    public IActivateService activateService;
    /**
     * No getInstance accessor is declared in this class, so callers read instance.getValue()
     * directly.
     */
    public static final Lazy<MsCoreIActivateServiceImpl> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, MsCoreIActivateServiceFactory.INSTANCE);

    @Override
    public void deviceActivate(ActivateInfo activateInfo) {
        Intrinsics.checkNotNullParameter(activateInfo, "activateInfo");
        IActivateService iActivateService = this.activateService;
        // Reading the field into a local first means a concurrent reset to null cannot strike
        // between this check and the call.
        if (iActivateService != null) {
            iActivateService.deviceActivate(activateInfo);
        }
    }

    @Override
    public void deviceInfoUpdate(DeviceStatus deviceStatus) {
        Intrinsics.checkNotNullParameter(deviceStatus, "deviceStatus");
        IActivateService iActivateService = this.activateService;
        if (iActivateService != null) {
            iActivateService.deviceInfoUpdate(deviceStatus);
        }
    }

    @Override
    public void deviceOta(DeviceOTA deviceOTA) {
        Intrinsics.checkNotNullParameter(deviceOTA, "deviceOTA");
        IActivateService iActivateService = this.activateService;
        if (iActivateService != null) {
            iActivateService.deviceOta(deviceOTA);
        }
    }

    @Override
    public void reStart() {
    }

}

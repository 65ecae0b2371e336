/*
 * Declares three void device calls, for activation, OTA and status updates, each taking one data
 * object; @Keep on the interface and each method stops code shrinking from removing or renaming
 * them.
 */
package com.solmevia.activatepub.api;

import androidx.annotation.Keep;

import com.solmevia.skyranger.annotation.method.Synchronize;
import com.solmevia.skyranger.annotation.method.oneway;
import com.solmevia.skyranger.annotation.type.ValidityCheck;

@ValidityCheck
@Keep
public interface IActivateService {

    @Keep
    @Synchronize
    @oneway
    void deviceActivate(ActivateInfo activateInfo);

    @Keep
    @Synchronize
    @oneway
    void deviceOta(DeviceOTA deviceOTA);

    @Keep
    @Synchronize
    @oneway
    void deviceInfoUpdate(DeviceStatus deviceStatus);
}

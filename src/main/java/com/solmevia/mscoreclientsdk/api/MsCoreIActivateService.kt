/*
 * Declares three device reports (activation, status update and OTA), each taking a nullable
 * payload and returning nothing.
 */
package com.solmevia.mscoreclientsdk.api

import com.solmevia.activatepub.api.ActivateInfo
import com.solmevia.activatepub.api.DeviceOTA
import com.solmevia.activatepub.api.DeviceStatus

interface MsCoreIActivateService {

    fun deviceActivate(activateInfo: ActivateInfo?)

    fun deviceInfoUpdate(deviceStatus: DeviceStatus?)

    fun deviceOta(deviceOTA: DeviceOTA?)
}

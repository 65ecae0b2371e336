/*
 * Declares one call that passes SdkParams to initialize the cloud backup SDK.
 */
package com.solmevia.mscoreclientsdk.api

import com.solmevia.cloudbackupsdk.SdkParams

interface MsCoreCloudBackupService {
    fun initSdk(sdkParams: SdkParams)
}

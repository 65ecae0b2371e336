/*
 * Declares one call that maps a client SDK version string and a package name to an integer
 * version.
 */
package com.solmevia.mscoreshare.api

import androidx.annotation.Keep

import com.solmevia.skyranger.annotation.type.ValidityCheck

@Keep
@ValidityCheck
interface MsCoreInitService {

    fun getMsCoreApkVersion(clientSdkVersion: String, packName: String): Int
}

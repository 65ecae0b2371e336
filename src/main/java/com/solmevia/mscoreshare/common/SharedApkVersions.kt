package com.solmevia.mscoreshare.common

/**
 * The account service's apk version, shared by the MsCore client SDK.
 */
object SharedApkVersions {

    @JvmStatic
    var accountApkVersion: Int = 0
}

/*
 * Holds the transfer intent action and the string keys used in metadata bundles and in the
 * parameter maps passed to the transfer stub.
 */
package com.solmevia.transfersdk

class SDKConstants {
    companion object {
        const val ACTION_TRANSFER_DATA = "com.solmevia.transfersdk.TRANSFER"
        const val VERSIONCODE = "versionCode"
        const val KEY_INSTALLED_PKGS = "installedPkgs"
        const val KEY_TRANSFER_PKGS = "transferPkgs"
        const val KEY_KEY_BYTES = "keyBytes"
        const val KEY_IV_BYTES = "ivBytes"
    }
}

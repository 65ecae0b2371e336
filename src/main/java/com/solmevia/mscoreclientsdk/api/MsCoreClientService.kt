/*
 * Declares two version queries, each taking the client SDK version string and returning an Int.
 */
package com.solmevia.mscoreclientsdk.api

import androidx.annotation.Keep

@Keep
interface MsCoreClientService {

    fun getMsCoreApkVersion(clientSdkVersion: String): Int
    fun getAccountApkVersion(clientSdkVersion: String): Int
}

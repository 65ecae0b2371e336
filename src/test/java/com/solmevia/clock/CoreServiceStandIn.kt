/*
 * Describes the core service package to the Robolectric package manager and starts its three
 * content providers inside the test's own process. Code that resolves those authorities, or looks
 * the package up, then finds them. The package and every provider record share one
 * ApplicationInfo.
 */
package com.solmevia.clock

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import com.solmevia.mscoreservice.InitRemoteProvider
import com.solmevia.mscoreservice.RemoteProvider
import com.solmevia.mscoreservice.SkyLocationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Installs the core service app's package (version 2.0.0) with its provider stand-ins, in this process. */
fun installCoreService(host: Context) {
    val pkg = "com.solmevia.mscoreservice"
    val app = ApplicationInfo().apply { packageName = pkg }
    // Each provider class gets an authority made of the package name, a dot and its suffix. For
    // example, the location provider answers under the package name followed by ".location".
    val served = mapOf(RemoteProvider::class.java to "remote", SkyLocationProvider::class.java to "location",
        InitRemoteProvider::class.java to "init").map { (cls, authority) ->
        cls to ProviderInfo().apply {
            name = cls.name
            packageName = pkg
            this.authority = "$pkg.$authority"
            processName = host.packageName
            applicationInfo = app
        }
    }
    shadowOf(host.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        versionName = "2.0.0"
        longVersionCode = 20000
        applicationInfo = app
        providers = served.map { it.second }.toTypedArray()
    })
    // create(info) attaches each provider to its record, so it answers under that record's
    // authority.
    served.forEach { (cls, info) -> Robolectric.buildContentProvider(cls).create(info) }
}

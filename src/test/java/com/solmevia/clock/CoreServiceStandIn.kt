package com.solmevia.clock

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import com.solmevia.mscoreservice.RemoteProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Installs the core service app's package with its provider stand-in, in this process. */
fun installCoreService(host: Context) {
    val pkg = "com.solmevia.mscoreservice"
    val provider = ProviderInfo().apply {
        name = RemoteProvider::class.java.name
        packageName = pkg
        authority = "$pkg.remote"
        processName = host.packageName
        applicationInfo = ApplicationInfo().apply { packageName = pkg }
    }
    shadowOf(host.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = provider.applicationInfo
        providers = arrayOf(provider)
    })
    Robolectric.buildContentProvider(RemoteProvider::class.java).create(provider)
}

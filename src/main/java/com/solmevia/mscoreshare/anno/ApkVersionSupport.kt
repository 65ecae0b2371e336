/*
 * Runtime-readable annotation pairing a package name, defaulting to com.solmevia.mscoreservice,
 * with a required minimum version.
 */
package com.solmevia.mscoreshare.anno

import androidx.annotation.Keep

@Keep
@Retention(AnnotationRetention.RUNTIME)
annotation class ApkVersionSupport(val apkName: String = "com.solmevia.mscoreservice", val minMscoreApkVersion: Int)

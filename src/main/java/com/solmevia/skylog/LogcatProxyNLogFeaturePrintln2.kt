/*
 * Looks up by reflection a static-style method println_with_feature_native on Nlog that takes
 * three ints and two strings, and yields null instead of throwing when it is missing.
 */
package com.solmevia.skylog

import com.solmevia.util.Nlog
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

internal object LogcatProxyNLogFeaturePrintln2 :
    Lambda<Method?>(0),
    () -> Method? {
    override fun invoke(): Method? =
        try {
            Nlog::class.java.getMethod(
                "println_with_feature_native",
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE,
                String::class.java,
                String::class.java,
            )
        } catch (e: ReflectiveOperationException) {
            // Covers both NoSuchMethodException and SecurityException-free reflective failures, so
            // callers only need a null check.
            null
        }
}

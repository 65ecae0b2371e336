/*
 * Tells whether the context's current locale language is Chinese.
 */
package com.solmevia.clock.common.utils;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocaleUtils {

    /**
     * Returns true when the language code starts with "zh"; any exception while reading the
     * configuration yields false.
     */
    public static boolean isChineseLocale(Context context) {
        boolean zC2 = false;
        try {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "context.resources.configuration.locale.language");
            zC2 = language.startsWith("zh");
        } catch (Throwable th) {
        }
        return zC2;
    }
}

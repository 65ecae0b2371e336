package com.solmevia.clock.common.utils;

import android.content.Context;

import app.parcel.ArgChecks;
import runtime.Unit;

import kotlin.Result;

public abstract class LocaleUtils {

    /**
     * Any exception while reading the configuration is swallowed and yields false.
     */
    public static boolean isChineseLocale(Context context) {
        boolean zC2 = false;
        Object objConstructor_impl;
        try {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            ArgChecks.checkNotNullExpressionValue(language, "context.resources.configuration.locale.language");
            zC2 = kotlin.text.n_2.c2(language, "zh");
            objConstructor_impl = Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable th) {
            objConstructor_impl = Result.constructor_impl(kotlin.a_2.b(th));
        }
        Result.exceptionOrNull_impl(objConstructor_impl);
        return zC2;
    }
}

/*
 * Preference whose constructor reads a title from preferenceAttrs index 34 and reads index 4
 * instead when that is null or empty, then recycles the array.
 */
package com.solmevia.skydesign.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.Preference;

import app.styles.StyleableIds;

public class SkyCenterTextPreference extends Preference {
    public SkyCenterTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.preferenceAttrs, 0, 0);
        String title = typedArray.getString(34);
        // Unlike the spinner preferences, an empty string also triggers the fallback, because
        // isEmpty covers both null and "".
        if (TextUtils.isEmpty(title))
            typedArray.getString(4);
        typedArray.recycle();
    }
}

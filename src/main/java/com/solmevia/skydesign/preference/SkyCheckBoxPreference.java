/*
 * Check-box preference that, while being constructed, reads a resource id (default 0) from
 * skyPreferenceAttrs index 26 and then recycles the array; all checking behaviour comes from
 * CheckBoxPreference.
 */
package com.solmevia.skydesign.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

import app.styles.StyleableIds;

public class SkyCheckBoxPreference extends CheckBoxPreference {
    public SkyCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.skyPreferenceAttrs, 0, 0);
        typedArray.getResourceId(26, 0);
        typedArray.recycle();
    }
}

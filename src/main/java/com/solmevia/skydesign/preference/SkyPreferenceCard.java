/*
 * Category preference whose constructor reads a boolean from skyPreferenceAttrs index 10,
 * defaulting to false, and then recycles the array.
 */
package com.solmevia.skydesign.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceCategory;

import app.styles.StyleableIds;

public class SkyPreferenceCard extends PreferenceCategory {
    public SkyPreferenceCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.skyPreferenceAttrs, 0, 0);
        typedArray.getBoolean(10, false);
        typedArray.recycle();
    }

    public void setWidgetListener(View.OnClickListener listener) {}
}

/*
 * Preference whose constructor reads a title with getText from preferenceAttrs index 34 and falls
 * back to index 4 only when it is null.
 */
package com.solmevia.skydesign.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.Preference;

import listener.ItemClickListener;

import app.styles.StyleableIds;

public class SkyPreferenceSpinnerDialog extends Preference {
    public SkyPreferenceSpinnerDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.preferenceAttrs, 0, 0);
        CharSequence title = typedArray.getText(34);
        // An empty but present title does not fall back here, unlike SkyCenterTextPreference,
        // which also checks for empty.
        if (title == null)
            typedArray.getText(4);
        typedArray.recycle();
    }

    public void setItemViewClickListener(ItemClickListener listener) {}
}

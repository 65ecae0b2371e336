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

public class SkyPreferenceSpinnerPopup extends Preference {
    public SkyPreferenceSpinnerPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.preferenceAttrs, 0, 0);
        CharSequence title = typedArray.getText(34);
        // A present but empty title is kept, because only null triggers the fallback.
        if (title == null)
            typedArray.getText(4);
        typedArray.recycle();
    }

    public void setItemViewClickListener(ItemClickListener listener) {}
}

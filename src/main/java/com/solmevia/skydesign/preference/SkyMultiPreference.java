/*
 * Preference that keeps a text value from skyPreferenceAttrs index 2 and reads two color
 * attributes. Each color's default comes from a theme attribute, with a library color as fallback.
 */
package com.solmevia.skydesign.preference;


import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;

import com.solmevia.clock.R;

import app.styles.StyleableIds;

import theme.ThemeAttributes;

public class SkyMultiPreference extends Preference {
    public CharSequence text;

    public SkyMultiPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.skyPreferenceAttrs, 0, 0);
        String string = typedArray.getString(2);
        // The null-safe comparison means a missing attribute keeps text null.
        if (!TextUtils.equals(this.text, string))
            this.text = string;
        // The default color comes from the theme's tertiary text attribute, or the secondary color
        // resource when the theme lacks it.
        int res2 = ThemeAttributes.resolveResourceId(context, R.attr.skyColorTextTertiary, R.color.sky_text_color_dn_secondary);
        typedArray.getColor(3, ContextCompat.getColor(context, res2));
        int res = ThemeAttributes.resolveResourceId(context, R.attr.skyColorTextPrimary, R.color.sky_text_color_dn_secondary);
        // Index 21 defaults to the theme's primary text color, with the same secondary resource as
        // fallback.
        typedArray.getColor(21, ContextCompat.getColor(context, res));
        typedArray.recycle();
    }
}

/*
 * Preference that reads its badge text and other styling attributes from the XML attribute set
 * when constructed, then recycles the array. Only the badge text, from skyPreferenceAttrs index 2,
 * is assigned to a field.
 */
package com.solmevia.skydesign.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

import app.styles.StyleableIds;

import util.AppContextHolder;

public class SkyBadgePreference extends Preference {
    public CharSequence badgeText;

    static {
        // Runs once, when the class is first loaded.
        AppContextHolder.dpToPx(4.0F);
    }

    public SkyBadgePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.skyPreferenceAttrs, 0, 0);
        String string = typedArray.getString(2);
        // TextUtils.equals treats two nulls as equal, so a missing attribute leaves badgeText
        // null.
        if (!TextUtils.equals(this.badgeText, string))
            this.badgeText = string;
        typedArray.getResourceId(5, 0);
        typedArray.getResourceId(26, 0);
        typedArray.getBoolean(19, false);
        typedArray.getResourceId(0, 0);
        // Recycling returns the array to a shared pool, so every read above must happen before
        // this call.
        typedArray.recycle();
    }

    public void setRightIconClickListener(View.OnClickListener listener) {}

    public void setArrowIconClickListener(View.OnClickListener listener) {}

    public void setDeleteClickListener(View.OnClickListener listener) {}
}

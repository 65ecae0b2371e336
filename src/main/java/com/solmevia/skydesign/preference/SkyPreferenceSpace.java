/*
 * Non-selectable spacer preference whose height attribute is read from skyPreferenceAttrs when it
 * is constructed.
 */
package com.solmevia.skydesign.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.solmevia.clock.R;

import app.styles.StyleableIds;

public class SkyPreferenceSpace extends Preference {
    public SkyPreferenceSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A spacer takes no taps.
        setSelectable(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.skyPreferenceAttrs, 0, 0);
        // When index 20 is absent, the library's preferred item space dimension is used, in
        // pixels.
        typedArray.getDimension(20, context.getResources().getDimension(R.dimen.sky_preferredItemSpace));
        typedArray.recycle();
    }
}

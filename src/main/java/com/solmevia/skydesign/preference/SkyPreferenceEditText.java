/*
 * Preference whose constructor reads several styling attributes from skyPreferenceAttrs and then
 * recycles the array.
 */
package com.solmevia.skydesign.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

import app.styles.StyleableIds;

public class SkyPreferenceEditText extends Preference {
    public SkyPreferenceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.skyPreferenceAttrs, 0, 0);
        // A resource id of 0 means the attribute is absent, since 0 is never a valid resource id.
        typedArray.getResourceId(26, 0);
        typedArray.getResourceId(4, 0);
        typedArray.getResourceId(18, 0);
        typedArray.getResourceId(0, 0);
        typedArray.getString(7);
        typedArray.getBoolean(28, false);
        // This flag defaults to true when absent, while index 28 defaults to false.
        typedArray.getBoolean(11, true);
        typedArray.recycle();
    }

    public void setShieldListener(View.OnClickListener listener) {}

    public void setClearListener(View.OnClickListener listener) {}

    public void setArrowListener(View.OnClickListener listener) {}

    public void setRightIconListener(View.OnClickListener listener) {}
}

/*
 * Preference category with no attribute parsing of its own; it adds an entry point for an
 * item-click listener.
 */
package com.solmevia.skydesign.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;

import listener.ItemClickListener;

public class SkyPreferenceSpinnerCategory extends PreferenceCategory {
    public SkyPreferenceSpinnerCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemViewClickListener(ItemClickListener listener) {}
}

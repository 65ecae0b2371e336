/*
 * Holds the views of one menu row (label, icon and radio check) in public fields that whoever
 * inflates the row sets and later reads back through the getters.
 */
package com.solmevia.skydesign.menu;

import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.skydesign.checkbox.SkyRadioButton;

public final class MenuItemViews {
    public TextView mContent;

    public ImageView mIcon;

    public SkyRadioButton mCheckView;

    public final SkyRadioButton getCheckView() {
        return this.mCheckView;
    }

    public final TextView getContent() {
        return this.mContent;
    }

    public final ImageView getIcon() {
        return this.mIcon;
    }
}

/*
 * Holds one menu row's data: label text, selectable and checkable flags, an enabled flag that
 * starts true, an icon fixed at null and a fixed text color.
 */
package com.solmevia.skydesign.menu;

import android.graphics.drawable.Drawable;

import com.solmevia.clock.R;

public final class MenuItemData {
    public boolean checkable;

    public boolean enabled = true;

    public final Drawable icon = null;

    public final String content;

    public final boolean selectable;

    /**
     * This is a color resource id, not a resolved color, so it must be looked up through a Context
     * before drawing.
     */
    public final Integer textColor = Integer.valueOf(R.color.sky_text_color_dn_primary);

    public MenuItemData(String content, boolean selectable, boolean checkable) {
        this.content = content;
        this.selectable = selectable;
        this.checkable = checkable;
    }
}

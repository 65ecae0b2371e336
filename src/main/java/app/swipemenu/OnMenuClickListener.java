/*
 * Receives swipe menu clicks; SwipeAdapterWrapper gives it to each row's SwipeMenuView on every
 * bind.
 */
package app.swipemenu;

import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectImageView;

public interface OnMenuClickListener {
    void onMenuClick(int position, int menuIndex, SkyTouchEffectImageView menuView, boolean checked);
}

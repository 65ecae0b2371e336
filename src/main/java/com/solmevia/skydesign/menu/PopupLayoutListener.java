/*
 * Waits for the popup content's first global layout, when measured sizes exist for the pivot, then
 * plays the show animation once.
 */
package com.solmevia.skydesign.menu;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SkyPopupWindow popupWindow;

    public final View contentView;

    public PopupLayoutListener(SkyPopupWindow popupWindow, View contentView) {
        this.popupWindow = popupWindow;
        this.contentView = contentView;
    }

    @Override
    public final void onGlobalLayout() {
        SkyPopupWindow popupWindow = this.popupWindow;
        // With this set, later showAsDropDown or showAtLocation calls animate on their own without
        // another layout callback.
        popupWindow.animateOnShow = true;
        popupWindow.playShowAnimation();
        // Removing itself stops every later layout pass from replaying the animation.
        this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

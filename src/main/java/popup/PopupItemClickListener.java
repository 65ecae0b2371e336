package popup;

import android.view.View;

import com.solmevia.skydesign.menu.MenuListPopup;
import com.solmevia.skydesign.menu.SkyDefaultAdapter;
import com.solmevia.skydesign.tabbars.bottom.SlidingTabStrip;

import listener.ItemClickListener;

/**
 * The click listener of a tab of SlidingTabStrip (kind 0): the tapped tab becomes the selected
 * one, and the strip's pager, if any, moves to it. Kind 1 is a row of SkyDefaultAdapter and kind
 * 2 a header or footer row of MenuListPopup: each tells the row's position to the item listener.
 */
public final class PopupItemClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object owner;
    public final Object target;

    public PopupItemClickListener(SlidingTabStrip strip, View tab, int position) {
        this.kind = 0;
        this.position = position;
        this.owner = strip;
        this.target = tab;
    }

    public PopupItemClickListener(int position, int kind, Object owner, Object target) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                ItemClickListener listener = ((SkyDefaultAdapter) owner).getItemViewClickListener();
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
                break;
            }
            case 2: {
                ItemClickListener listener = ((MenuListPopup) owner).mOnPopupItemClickListener;
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
                break;
            }
            default: {
                SlidingTabStrip strip = (SlidingTabStrip) owner;
                strip.currentIndex = position;
                strip.selectedPosition = position;
                strip.updateSelection();
                if (strip.getViewPager() != null) {
                    strip.getViewPager().setCurrentItem(position);
                }
                break;
            }
        }
    }
}

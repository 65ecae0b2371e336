package popup;

import android.view.View;

import com.solmevia.skydesign.tabbars.bottom.SlidingTabStrip;

/**
 * The click listener of a tab of SlidingTabStrip (kind 0): the tapped tab becomes the selected
 * one, and the strip's pager, if any, moves to it.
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

    @Override
    public void onClick(View view) {
        switch (kind) {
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

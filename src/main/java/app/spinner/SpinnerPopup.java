/*
 * Drop-down popup for a SkySpinner. It closes on outside touches and aligns to the anchor's end.
 * After each showing, it hands the list adapter a click listener that selects the item in the
 * spinner and then dismisses this popup.
 */
package app.spinner;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;

import com.solmevia.skydesign.menu.MenuListPopup;
import com.solmevia.skydesign.spinner.SkySpinner;

public final class SpinnerPopup extends MenuListPopup {
    
    public final SkySpinner spinner;

    public SpinnerPopup(SkySpinner skySpinner, Context context) {
        super(context);
        spinner = skySpinner;
        setOutsideTouchable(true);
        setMIsAlignEnd(true);
        // 101 pivots the show and dismiss animations on the top-right corner.
        pivotMode = 101;
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The caller's yoff is dropped and 0 is always passed, so the popup sits directly under
        // the anchor.
        super.showAsDropDown(anchor, xoff, 0, gravity);
        ListAdapter adapter = getListView().getAdapter();
        // The listener is installed only when the list's adapter is a WrappedSpinnerAdapter; other
        // adapters get no item-click handling from here.
        if (adapter instanceof WrappedSpinnerAdapter) {
            ((WrappedSpinnerAdapter) adapter).setItemViewClickListener(new ItemClickListener(1, this));
        }
    }
}

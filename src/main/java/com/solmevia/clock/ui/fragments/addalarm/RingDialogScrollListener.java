/*
 * Shows or hides the title bar's cross line as a ringtone dialog scrolls, so the line appears only
 * once the content has moved off the top. Id 0 works on the ringing-tones dialog binding and any
 * other id on the "more" dialog binding. Both branches apply the same rule to their own binding.
 */
package com.solmevia.clock.ui.fragments.addalarm;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

import com.android.app_base.ui.BaseVMFragment;
import com.solmevia.clock.databinding.FragmentDialogRingingTonesBinding;
import com.solmevia.clock.databinding.FragmentDialogRingingTonesMoreBinding;


public final class RingDialogScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final int id;
    public final BaseVMFragment fragment;

    public RingDialogScrollListener(BaseVMFragment baseVMFragment, int id) {
        this.id = id;
        this.fragment = baseVMFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int id = this.id;
        BaseVMFragment baseVMFragment = this.fragment;
        // The id picks the binding to cast, so it must match the fragment type or the cast throws
        // ClassCastException.
        switch (id) {
            case 0: {
                BaseVMFragment ringFragment = (AlarmRingDialogFragment) baseVMFragment;
                Intrinsics.checkNotNullParameter(ringFragment, "this$0");
                Intrinsics.checkNotNullParameter(nestedScrollView, "v");
                // Only the vertical offset counts. At 0 the content is at the very top, and any
                // other value means it has scrolled.
                if (scrollY == 0) {
                    // The line is hidden only when it is VISIBLE (0), and it then becomes GONE
                    // (8). So repeated callbacks at the top don't set the visibility again.
                    if (((FragmentDialogRingingTonesBinding) ringFragment.getMDatabind()).titleBar.crossLineImg.getVisibility() == 0) {
                        ((FragmentDialogRingingTonesBinding) ringFragment.getMDatabind()).titleBar.crossLineImg.setVisibility(8);
                        return;
                    }
                    return;
                } else {
                    // The line is shown only from GONE (8). A line left INVISIBLE by other code
                    // stays that way here.
                    if (((FragmentDialogRingingTonesBinding) ringFragment.getMDatabind()).titleBar.crossLineImg.getVisibility() == 8) {
                        ((FragmentDialogRingingTonesBinding) ringFragment.getMDatabind()).titleBar.crossLineImg.setVisibility(0);
                        return;
                    }
                    return;
                }
            }
            // Mirrors case 0 but reads the "more" dialog's binding.
            default: {
                BaseVMFragment moreFragment = (AlarmRingDialogMoreFragment) baseVMFragment;
                Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                Intrinsics.checkNotNullParameter(nestedScrollView, "v");
                // The same rule as case 0: hide at the top, show from GONE on any scroll.
                if (scrollY == 0) {
                    if (((FragmentDialogRingingTonesMoreBinding) moreFragment.getMDatabind()).titleBar.crossLineImg.getVisibility() == 0) {
                        ((FragmentDialogRingingTonesMoreBinding) moreFragment.getMDatabind()).titleBar.crossLineImg.setVisibility(8);
                        return;
                    }
                    return;
                } else {
                    if (((FragmentDialogRingingTonesMoreBinding) moreFragment.getMDatabind()).titleBar.crossLineImg.getVisibility() == 8) {
                        ((FragmentDialogRingingTonesMoreBinding) moreFragment.getMDatabind()).titleBar.crossLineImg.setVisibility(0);
                        return;
                    }
                    return;
                }
            }
        }
    }
}

/*
 * Moves header views of the stopwatch fragment (mode 0) or the world time fragment (other modes)
 * according to over-scroll offsets. A positive offset pushes the top container down. A negative
 * offset pulls the sticky header up past its collapsed position and shows the cover. An offset of
 * 0 hides the cover. baseOffset is added to positive stopwatch offsets and sets the top-mask
 * cut-off for world time.
 */
package com.solmevia.clock.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app_base.ui.BaseVMFragment;

import scroll.OverScrollListener;

public final class ScrollOffsetListener implements OverScrollListener {
    public final int mode;
    public final BaseVMFragment fragment;
    public final float baseOffset;

    public ScrollOffsetListener(BaseVMFragment baseVMFragment, float f, int i) {
        this.mode = i;
        this.fragment = baseVMFragment;
        this.baseOffset = f;
    }

    @Override
    public final void onOverScroll(int i) {
        int i2 = this.mode;
        float f = this.baseOffset;
        BaseVMFragment baseVMFragment = this.fragment;
        switch (i2) {
            case 0:
                StopWatchFragment stopWatchFragment = (StopWatchFragment) baseVMFragment;
                RecyclerView.LayoutManager layoutManager = stopWatchFragment.getMDatabind().stopWatchMarkList.getLayoutManager();
                // Nothing happens when a layout manager exists and has no items.
                if (layoutManager == null || layoutManager.getItemCount() != 0) {
                    float f2 = i;
                    if (f2 > 0.0f) {
                        // The container sits baseOffset beyond the over-scroll distance, e.g.
                        // offset 30 with baseOffset 12 gives 42.
                        stopWatchFragment.getMDatabind().stopWatchViewContainer.setTranslationY(i + f);
                    }
                    if (f2 < 0.0f) {
                        // The sticky header moves past its collapsed position by the offset, e.g.
                        // offset -30 with a digit translation of 200 gives -230; the top mask
                        // moves by the offset alone.
                        stopWatchFragment.getMDatabind().stickyCl.setTranslationY(f2 - stopWatchFragment.getDigitTranslation());
                        stopWatchFragment.getMDatabind().coverFl.setVisibility(0);
                        stopWatchFragment.getMDatabind().maskTop.setTranslationY(f2);
                        return;
                    }
                    // Positive offsets also reach this line after moving the container, so the
                    // cover is hidden for every offset of 0 or more.
                    stopWatchFragment.getMDatabind().coverFl.setVisibility(8);
                    return;
                }
                return;
            default:
                WorldTimeFragment worldTimeFragment = (WorldTimeFragment) baseVMFragment;
                RecyclerView.LayoutManager layoutManager2 = worldTimeFragment.getMDatabind().worldClockList.getLayoutManager();
                // Uses the same guard as mode 0: nothing happens when a layout manager exists and
                // reports no items.
                if (layoutManager2 == null || layoutManager2.getItemCount() != 0) {
                    // Any nonzero offset refreshes the layout before the views are moved.
                    if (i != 0) {
                        worldTimeFragment.refreshLayout();
                    }
                    float f3 = i;
                    // Positive offsets move the clock container and the sticky header together
                    // only while the header is not translated upward, so a header scrolled up
                    // stays where it is.
                    if (f3 > 0.0f && worldTimeFragment.getMDatabind().stickyCl.getTranslationY() >= 0.0f) {
                        worldTimeFragment.getMDatabind().clockViewContainer.setTranslationY(f3);
                        worldTimeFragment.getMDatabind().stickyCl.setTranslationY(f3);
                    }
                    if (f3 < 0.0f) {
                        // The top mask is hidden once the offset is at or below baseOffset - 1,
                        // e.g. with baseOffset -50 an offset of -60 hides it and -40 shows it.
                        if (f3 <= f - 1) {
                            worldTimeFragment.getMDatabind().maskTop.setVisibility(8);
                        } else {
                            worldTimeFragment.getMDatabind().maskTop.setVisibility(0);
                        }
                        worldTimeFragment.getMDatabind().coverFl.setVisibility(0);
                        // The sticky header follows the offset only when it is within 1 px of its
                        // collapsed position -localTimeTranslation; otherwise neither it nor the
                        // mask moves.
                        if (worldTimeFragment.getMDatabind().stickyCl.getTranslationY() <= (-worldTimeFragment.getLocalTimeTranslation()) + 1) {
                            worldTimeFragment.getMDatabind().stickyCl.setTranslationY(f3 - worldTimeFragment.getLocalTimeTranslation());
                            worldTimeFragment.getMDatabind().maskTop.setTranslationY(f3);
                            return;
                        }
                        return;
                    }
                    worldTimeFragment.getMDatabind().coverFl.setVisibility(8);
                    return;
                }
                return;
        }
    }
}

/*
 * Gives the stopwatch screen typed access to the fragment_stop_watch layout: a ConstraintLayout
 * root plus sixteen child views. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind on a view they inflated
 * themselves. bind resolves every child by id in a fixed order and builds the object only when all
 * are present. Every public field is therefore non-null for the life of the binding. A missing
 * child raises a NullPointerException naming its resource.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.views.CustomScrollView;
import com.solmevia.clock.ui.views.SkyFloatingActionButton;
import com.solmevia.clock.ui.views.SkyStopWatchSecondView;
import com.solmevia.skydesign.overscroll.SkyOverScrollLayout;
import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView;
import com.solmevia.skydesign.titlebar.SkyTitleBar;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectImageView;

import androidx.viewbinding.ViewBindings;

public final class FragmentStopWatchBinding implements ViewBinding {
    /**
     * The inflated layout root, kept private and exposed through getRoot with its concrete
     * ConstraintLayout type.
     */
    private final ConstraintLayout rootView;

    public final CustomScrollView animateScrollView;

    public final FrameLayout coverFl;

    public final FrameLayout frameLayout;

    public final ImageView maskBottom;

    public final ImageView maskTop;

    public final SkyOverScrollLayout overScrollLayout;

    /**
     * Typed as LinearLayout; bind casts the sticky_cl view to this class, so the layout must
     * declare it as a LinearLayout or a subclass of it.
     */
    public final LinearLayout stickyCl;

    public final SkyTouchEffectImageView stopWatchMarkButton;

    public final SkySwipeRecyclerView stopWatchMarkList;

    /**
     * Bound to stopWatch_markTime_digit_textView, separate from stopWatchTimeDigitTextView below.
     * Code that updates a display must pick the field whose id matches.
     */
    public final TextView stopWatchMarkTimeDigitTextView;

    public final SkyTouchEffectImageView stopWatchResetButton;

    public final SkyFloatingActionButton stopWatchStartButton;

    public final TextView stopWatchTimeDigitTextView;

    /**
     * Bound to stop_watch_view, while stopWatchViewContainer is looked up under its own id, so the
     * view and its container are two independent references.
     */
    public final SkyStopWatchSecondView stopWatchView;

    public final FrameLayout stopWatchViewContainer;

    public final SkyTitleBar titleBar;

    /**
     * Detached inflation: a null parent and no attach, so the caller adds the root to a container.
     */
    public static FragmentStopWatchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentStopWatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root with addView. A true attachToParent
        // therefore needs a non-null parent, and bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_stop_watch, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Private, so instances come only from bind after every lookup succeeds. The argument order
     * must match the call in bind. Several parameters share a type: three FrameLayouts, two
     * ImageViews, two TextViews and two SkyTouchEffectImageViews. A swap among them would still
     * compile but bind the wrong views.
     */
    private FragmentStopWatchBinding(ConstraintLayout rootView, CustomScrollView animateScrollView, FrameLayout coverFl, FrameLayout frameLayout, ImageView maskBottom, ImageView maskTop, SkyOverScrollLayout overScrollLayout, LinearLayout stickyCl, SkyTouchEffectImageView stopWatchMarkButton, SkySwipeRecyclerView stopWatchMarkList, TextView stopWatchMarkTimeDigitTextView, SkyTouchEffectImageView stopWatchResetButton, SkyFloatingActionButton stopWatchStartButton, TextView stopWatchTimeDigitTextView, SkyStopWatchSecondView stopWatchView, FrameLayout stopWatchViewContainer, SkyTitleBar titleBar) {
        this.rootView = rootView;
        this.animateScrollView = animateScrollView;
        this.coverFl = coverFl;
        this.frameLayout = frameLayout;
        this.maskBottom = maskBottom;
        this.maskTop = maskTop;
        this.overScrollLayout = overScrollLayout;
        this.stickyCl = stickyCl;
        this.stopWatchMarkButton = stopWatchMarkButton;
        this.stopWatchMarkList = stopWatchMarkList;
        this.stopWatchMarkTimeDigitTextView = stopWatchMarkTimeDigitTextView;
        this.stopWatchResetButton = stopWatchResetButton;
        this.stopWatchStartButton = stopWatchStartButton;
        this.stopWatchTimeDigitTextView = stopWatchTimeDigitTextView;
        this.stopWatchView = stopWatchView;
        this.stopWatchViewContainer = stopWatchViewContainer;
        this.titleBar = titleBar;
    }

    public static FragmentStopWatchBinding bind(View rootView) {
        // id is reassigned just before each lookup, so the exception after the nest names the
        // first absent view. For example, if everything through mask_top is found and
        // over_scroll_layout is not, the message names over_scroll_layout and the remaining ten
        // lookups never run.
        int id = R.id.animate_scroll_view;
        // Each cast assumes the layout declares that id with a compatible view class. A mismatch
        // throws ClassCastException here, not the NullPointerException further down.
        CustomScrollView animateScrollView = (CustomScrollView) ViewBindings.findChildViewById(rootView, R.id.animate_scroll_view);
        if (animateScrollView != null) {
            id = R.id.cover_fl;
            FrameLayout coverFl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.cover_fl);
            if (coverFl != null) {
                // The frameLayout id keeps its camelCase form, unlike the snake_case ids around
                // it, so it must be written exactly this way when referenced.
                id = R.id.frameLayout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameLayout);
                if (frameLayout != null) {
                    id = R.id.mask_bottom;
                    ImageView maskBottom = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mask_bottom);
                    if (maskBottom != null) {
                        id = R.id.mask_top;
                        ImageView maskTop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mask_top);
                        if (maskTop != null) {
                            id = R.id.over_scroll_layout;
                            SkyOverScrollLayout overScrollLayout = (SkyOverScrollLayout) ViewBindings.findChildViewById(rootView, R.id.over_scroll_layout);
                            if (overScrollLayout != null) {
                                id = R.id.sticky_cl;
                                LinearLayout stickyCl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sticky_cl);
                                if (stickyCl != null) {
                                    // The stopWatch_ ids mix camelCase and underscores, so R.id
                                    // names must be copied exactly. A typo here would not compile,
                                    // but renaming an id in the layout breaks this lookup.
                                    id = R.id.stopWatch_mark_button;
                                    SkyTouchEffectImageView stopWatchMarkButton = (SkyTouchEffectImageView) ViewBindings.findChildViewById(rootView, R.id.stopWatch_mark_button);
                                    if (stopWatchMarkButton != null) {
                                        id = R.id.stopWatch_mark_list;
                                        SkySwipeRecyclerView stopWatchMarkList = (SkySwipeRecyclerView) ViewBindings.findChildViewById(rootView, R.id.stopWatch_mark_list);
                                        if (stopWatchMarkList != null) {
                                            id = R.id.stopWatch_markTime_digit_textView;
                                            TextView stopWatchMarkTimeDigitTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.stopWatch_markTime_digit_textView);
                                            if (stopWatchMarkTimeDigitTextView != null) {
                                                id = R.id.stopWatch_reset_button;
                                                SkyTouchEffectImageView stopWatchResetButton = (SkyTouchEffectImageView) ViewBindings.findChildViewById(rootView, R.id.stopWatch_reset_button);
                                                if (stopWatchResetButton != null) {
                                                    id = R.id.stopWatch_start_button;
                                                    SkyFloatingActionButton stopWatchStartButton = (SkyFloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.stopWatch_start_button);
                                                    if (stopWatchStartButton != null) {
                                                        id = R.id.stopWatch_time_digit_textView;
                                                        TextView stopWatchTimeDigitTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.stopWatch_time_digit_textView);
                                                        if (stopWatchTimeDigitTextView != null) {
                                                            id = R.id.stop_watch_view;
                                                            SkyStopWatchSecondView stopWatchView = (SkyStopWatchSecondView) ViewBindings.findChildViewById(rootView, R.id.stop_watch_view);
                                                            if (stopWatchView != null) {
                                                                id = R.id.stop_watch_view_container;
                                                                FrameLayout stopWatchViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.stop_watch_view_container);
                                                                if (stopWatchViewContainer != null) {
                                                                    id = R.id.title_bar;
                                                                    // title_bar is cast directly to SkyTitleBar here,
                                                                    // not wrapped in a separate binding as in the two
                                                                    // ringing-tone dialogs.
                                                                    SkyTitleBar titleBar = (SkyTitleBar) ViewBindings.findChildViewById(rootView, R.id.title_bar);
                                                                    // Reached only when all sixteen children are
                                                                    // non-null. The root cast also requires the layout's
                                                                    // top element to be a ConstraintLayout.
                                                                    if (titleBar != null)
                                                                        return new FragmentStopWatchBinding((ConstraintLayout)rootView, animateScrollView, coverFl, frameLayout, maskBottom, maskTop, overScrollLayout, stickyCl, stopWatchMarkButton, stopWatchMarkList, stopWatchMarkTimeDigitTextView, stopWatchResetButton, stopWatchStartButton, stopWatchTimeDigitTextView, stopWatchView, stopWatchViewContainer, titleBar);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. id still holds the failing view's id, and
        // getResourceName converts it to a readable name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

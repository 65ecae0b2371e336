/*
 * Gives the world-time screen typed access to the fragment_world_time layout: a ConstraintLayout
 * root and seventeen child views, among them three TextClock fields, the clock view and the world
 * clock list. Either inflate overload inflates the layout and hands its root to bind, or a caller
 * may call bind directly on a view inflated elsewhere. bind resolves the children by id in
 * alphabetical order of their ids and constructs the object only when all are found. Every public
 * field is therefore non-null once an instance exists. The first missing child aborts with a
 * NullPointerException naming it.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.views.CustomScrollView;
import com.solmevia.clock.ui.views.SkyClockView;
import com.solmevia.clock.ui.views.WorldTimeSwipeRecyclerView;
import com.solmevia.skydesign.fab.SkyFab;
import com.solmevia.skydesign.overscroll.SkyOverScrollLayout;
import com.solmevia.skydesign.titlebar.SkyTitleBar;

import androidx.viewbinding.ViewBindings;

public final class FragmentWorldTimeBinding implements ViewBinding {
    /**
     * The layout's root, returned from getRoot as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final SkyClockView clockView;

    public final FrameLayout clockViewContainer;

    public final FrameLayout coverFl;

    public final ImageView crossLineImg;

    public final CustomScrollView customScrollView;

    public final SkyFab fabAdd;

    public final TextView localTimeAmPm;

    /**
     * Typed as TextClock, a framework widget that refreshes its own text from the system clock,
     * unlike plain TextView fields such as localTimeAmPm and timeLocal.
     */
    public final TextClock localTimeTv;

    public final ImageView maskTop;

    public final SkyOverScrollLayout overScrollLayout;

    /**
     * Bound as a ConstraintLayout here, while the stopwatch layout's sticky_cl is a LinearLayout.
     * The same id name resolves to a different class in each layout, so code shared between the
     * two screens cannot assume one type.
     */
    public final ConstraintLayout stickyCl;

    public final LinearLayout timeInfo;

    public final TextView timeLocal;

    public final TextClock timeTv;

    public final TextClock timeWeek;

    public final SkyTitleBar titleBar;

    public final WorldTimeSwipeRecyclerView worldClockList;

    public static FragmentWorldTimeBinding inflate(LayoutInflater inflater) {
        // Detached inflation with a null parent; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentWorldTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned view is the layout root rather than
        // parent. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_world_time, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Only bind calls this, after every child is found. The argument order must match that call
     * exactly, because many parameters share a type. Swapping rootView and stickyCl (both
     * ConstraintLayout), clockViewContainer and coverFl, or crossLineImg and maskTop would still
     * compile. The same holds for any two of the three TextClocks.
     */
    private FragmentWorldTimeBinding(ConstraintLayout rootView, SkyClockView clockView, FrameLayout clockViewContainer, FrameLayout coverFl, ImageView crossLineImg, CustomScrollView customScrollView, SkyFab fabAdd, TextView localTimeAmPm, TextClock localTimeTv, ImageView maskTop, SkyOverScrollLayout overScrollLayout, ConstraintLayout stickyCl, LinearLayout timeInfo, TextView timeLocal, TextClock timeTv, TextClock timeWeek, SkyTitleBar titleBar, WorldTimeSwipeRecyclerView worldClockList) {
        this.rootView = rootView;
        this.clockView = clockView;
        this.clockViewContainer = clockViewContainer;
        this.coverFl = coverFl;
        this.crossLineImg = crossLineImg;
        this.customScrollView = customScrollView;
        this.fabAdd = fabAdd;
        this.localTimeAmPm = localTimeAmPm;
        this.localTimeTv = localTimeTv;
        this.maskTop = maskTop;
        this.overScrollLayout = overScrollLayout;
        this.stickyCl = stickyCl;
        this.timeInfo = timeInfo;
        this.timeLocal = timeLocal;
        this.timeTv = timeTv;
        this.timeWeek = timeWeek;
        this.titleBar = titleBar;
        this.worldClockList = worldClockList;
    }

    public static FragmentWorldTimeBinding bind(View rootView) {
        // id names the lookup under way. For example, if clock_view exists but
        // clock_view_container does not, id holds clock_view_container, the message names it, and
        // none of the later fifteen lookups run.
        int id = R.id.clock_view;
        SkyClockView clockView = (SkyClockView) ViewBindings.findChildViewById(rootView, R.id.clock_view);
        if (clockView != null) {
            id = R.id.clock_view_container;
            FrameLayout clockViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.clock_view_container);
            if (clockViewContainer != null) {
                id = R.id.cover_fl;
                FrameLayout coverFl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.cover_fl);
                if (coverFl != null) {
                    id = R.id.cross_line_img;
                    ImageView crossLineImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cross_line_img);
                    if (crossLineImg != null) {
                        id = R.id.custom_scroll_view;
                        CustomScrollView customScrollView = (CustomScrollView) ViewBindings.findChildViewById(rootView, R.id.custom_scroll_view);
                        if (customScrollView != null) {
                            id = R.id.fab_add;
                            SkyFab fabAdd = (SkyFab) ViewBindings.findChildViewById(rootView, R.id.fab_add);
                            if (fabAdd != null) {
                                id = R.id.local_time_am_pm;
                                TextView localTimeAmPm = (TextView) ViewBindings.findChildViewById(rootView, R.id.local_time_am_pm);
                                if (localTimeAmPm != null) {
                                    id = R.id.local_time_tv;
                                    // The local_time_tv view must be a TextClock or a subclass; a
                                    // plain TextView there fails this cast with
                                    // ClassCastException.
                                    TextClock localTimeTv = (TextClock) ViewBindings.findChildViewById(rootView, R.id.local_time_tv);
                                    if (localTimeTv != null) {
                                        id = R.id.mask_top;
                                        ImageView maskTop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mask_top);
                                        if (maskTop != null) {
                                            id = R.id.over_scroll_layout;
                                            SkyOverScrollLayout overScrollLayout = (SkyOverScrollLayout) ViewBindings.findChildViewById(rootView, R.id.over_scroll_layout);
                                            if (overScrollLayout != null) {
                                                id = R.id.sticky_cl;
                                                // A ConstraintLayout cast, so the same-named id in
                                                // the stopwatch layout could not be read through
                                                // this binding's type.
                                                ConstraintLayout stickyCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.sticky_cl);
                                                if (stickyCl != null) {
                                                    id = R.id.time_info;
                                                    LinearLayout timeInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.time_info);
                                                    if (timeInfo != null) {
                                                        id = R.id.time_local;
                                                        TextView timeLocal = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_local);
                                                        if (timeLocal != null) {
                                                            id = R.id.time_tv;
                                                            TextClock timeTv = (TextClock) ViewBindings.findChildViewById(rootView, R.id.time_tv);
                                                            if (timeTv != null) {
                                                                id = R.id.time_week;
                                                                TextClock timeWeek = (TextClock) ViewBindings.findChildViewById(rootView, R.id.time_week);
                                                                if (timeWeek != null) {
                                                                    id = R.id.title_bar;
                                                                    // title_bar is cast directly to SkyTitleBar rather
                                                                    // than passed to a nested binding.
                                                                    SkyTitleBar titleBar = (SkyTitleBar) ViewBindings.findChildViewById(rootView, R.id.title_bar);
                                                                    if (titleBar != null) {
                                                                        // world_clock_list is checked last, so it is the
                                                                        // name reported when it alone is missing.
                                                                        id = R.id.world_clock_list;
                                                                        WorldTimeSwipeRecyclerView worldClockList = (WorldTimeSwipeRecyclerView) ViewBindings.findChildViewById(rootView, R.id.world_clock_list);
                                                                        // All seventeen children are non-null here. The root
                                                                        // cast additionally requires the layout's top
                                                                        // element to be a ConstraintLayout.
                                                                        if (worldClockList != null)
                                                                            return new FragmentWorldTimeBinding((ConstraintLayout)rootView, clockView, clockViewContainer, coverFl, crossLineImg, customScrollView, fabAdd, localTimeAmPm, localTimeTv, maskTop, overScrollLayout, stickyCl, timeInfo, timeLocal, timeTv, timeWeek, titleBar, worldClockList);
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
        }
        // Reached from any failed lookup; getResourceName turns the int id left in id into its
        // resource name for the exception text.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

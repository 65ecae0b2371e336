/*
 * Typed access to the world-clock edit screen: a swipe list, an overscroll container and a title
 * bar under a ConstraintLayout root. inflate builds activity_world_clock_edit and calls bind. bind
 * resolves clocks_list, over_scroll_layout and title_bar in that order. It throws
 * NullPointerException naming the first ID that is missing, so a returned binding has all three
 * views.
 */
package com.solmevia.clock.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.views.CustomSwipeRecyclerViewWithShadow;
import com.solmevia.skydesign.overscroll.SkyOverScrollLayout;
import com.solmevia.skydesign.titlebar.SkyTitleBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityWorldClockEditBinding implements ViewBinding {
    public final CustomSwipeRecyclerViewWithShadow clocksList;
    public final SkyOverScrollLayout overScrollLayout;
    private final ConstraintLayout rootView;
    public final SkyTitleBar titleBar;

    private ActivityWorldClockEditBinding(ConstraintLayout rootView, CustomSwipeRecyclerViewWithShadow clocksList, SkyOverScrollLayout overScrollLayout, SkyTitleBar titleBar) {
        this.rootView = rootView;
        this.clocksList = clocksList;
        this.overScrollLayout = overScrollLayout;
        this.titleBar = titleBar;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout; it is cast only in the constructor call, after all
     * three lookups succeed.
     */
    public static ActivityWorldClockEditBinding bind(View rootView) {
        int missingId;
        CustomSwipeRecyclerViewWithShadow clocksList = (CustomSwipeRecyclerViewWithShadow) ViewBindings.findChildViewById(rootView, R.id.clocks_list);
        if (clocksList != null) {
            SkyOverScrollLayout overScrollLayout = (SkyOverScrollLayout) ViewBindings.findChildViewById(rootView, R.id.over_scroll_layout);
            if (overScrollLayout != null) {
                SkyTitleBar titleBar = (SkyTitleBar) ViewBindings.findChildViewById(rootView, R.id.title_bar);
                if (titleBar != null) {
                    return new ActivityWorldClockEditBinding((ConstraintLayout) rootView, clocksList, overScrollLayout, titleBar);
                }
                // Reached only when clocks_list and over_scroll_layout were found, so the message
                // names the earliest absent view.
                missingId = R.id.title_bar;
            } else {
                missingId = R.id.over_scroll_layout;
            }
        } else {
            missingId = R.id.clocks_list;
        }
        // Converts the ID into a resource name so the failure is readable.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityWorldClockEditBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityWorldClockEditBinding inflate(LayoutInflater layoutInflaterm, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent, when given, only supplies layout params here.
        View inflate = layoutInflaterm.inflate(R.layout.activity_world_clock_edit, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

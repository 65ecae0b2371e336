/*
 * Holds typed references to the views of the fragment_dialog_ringing_tones_more layout. Both
 * inflate overloads pass the inflated root to bind. bind looks up the over-scroll layout, the
 * ringing list, the nested scroll view and the title bar in that order, and wraps the title bar in
 * a LayoutViewTitleBarBinding. A missing view stops construction with an exception that names it.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.views.SkyNestedScrollView;
import com.solmevia.skydesign.overscroll.SkyOverScrollLayout;
import com.solmevia.skydesign.round.layout.SkyRoundCircleRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentDialogRingingTonesMoreBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SkyOverScrollLayout overScrollLayout;

    public final SkyRoundCircleRecyclerView ringingList;

    public final SkyNestedScrollView scroll;

    public final LayoutViewTitleBarBinding titleBar;

    public static FragmentDialogRingingTonesMoreBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false means the root is created detached, without
        // layout params from any container.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentDialogRingingTonesMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards. A true attachToParent with a
        // null parent therefore fails at addView.
        View root = inflater.inflate(R.layout.fragment_dialog_ringing_tones_more, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private FragmentDialogRingingTonesMoreBinding(ConstraintLayout rootView, SkyOverScrollLayout overScrollLayout, SkyRoundCircleRecyclerView ringingList, SkyNestedScrollView scroll, LayoutViewTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.overScrollLayout = overScrollLayout;
        this.ringingList = ringingList;
        this.scroll = scroll;
        this.titleBar = titleBar;
    }

    public static FragmentDialogRingingTonesMoreBinding bind(View rootView) {
        // Each step reassigns id before its lookup, and the first null leaves id on that view. For
        // example, a layout that lacks R.id.scroll throws naming scroll, even though the two
        // earlier views were found.
        int id = R.id.over_scroll_layout;
        SkyOverScrollLayout overScrollLayout = (SkyOverScrollLayout) ViewBindings.findChildViewById(rootView, R.id.over_scroll_layout);
        if (overScrollLayout != null) {
            id = R.id.ringing_list;
            // The same R.id.ringing_list is cast to SkyRoundCircleRecyclerView here, while the
            // local dialog casts it to a different class, so each layout must declare the class
            // its own binding expects.
            SkyRoundCircleRecyclerView ringingList = (SkyRoundCircleRecyclerView) ViewBindings.findChildViewById(rootView, R.id.ringing_list);
            if (ringingList != null) {
                id = R.id.scroll;
                SkyNestedScrollView scroll = (SkyNestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll);
                if (scroll != null) {
                    id = R.id.title_bar;
                    View titleView = ViewBindings.findChildViewById(rootView, R.id.title_bar);
                    if (titleView != null) {
                        LayoutViewTitleBarBinding binding = LayoutViewTitleBarBinding.bind(titleView);
                        // The root cast assumes the layout's top element is a ConstraintLayout;
                        // any other class makes this cast throw ClassCastException.
                        return new FragmentDialogRingingTonesMoreBinding((ConstraintLayout)rootView, overScrollLayout, ringingList, scroll, binding);
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Holds typed references to the views of the fragment_dialog_ringing_tones_local layout, so
 * callers do not look views up by id again. Both inflate overloads end in bind. bind resolves the
 * no-data container, the ringing list and the title bar view, and wraps the title bar in its own
 * LayoutViewTitleBarBinding. An object is built only after all three lookups succeed.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.skydesign.overscroll.SkyOverScrollRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentDialogRingingTonesLocalBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout llNoData;

    public final SkyOverScrollRecyclerView ringingList;

    public final LayoutViewTitleBarBinding titleBar;

    public static FragmentDialogRingingTonesLocalBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root is created detached and without layout
        // params from any container; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentDialogRingingTonesLocalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, because attaching is done by addView below, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_dialog_ringing_tones_local, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private FragmentDialogRingingTonesLocalBinding(ConstraintLayout rootView, LinearLayout llNoData, SkyOverScrollRecyclerView ringingList, LayoutViewTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.llNoData = llNoData;
        this.ringingList = ringingList;
        this.titleBar = titleBar;
    }

    public static FragmentDialogRingingTonesLocalBinding bind(View rootView) {
        // id always names the lookup in progress. If ll_no_data is found but ringing_list is not,
        // id still holds ringing_list and the exception below reports that view.
        int id = R.id.ll_no_data;
        LinearLayout llNoData = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_no_data);
        if (llNoData != null) {
            id = R.id.ringing_list;
            SkyOverScrollRecyclerView ringingList = (SkyOverScrollRecyclerView) ViewBindings.findChildViewById(rootView, R.id.ringing_list);
            if (ringingList != null) {
                id = R.id.title_bar;
                View titleView = ViewBindings.findChildViewById(rootView, R.id.title_bar);
                if (titleView != null) {
                    LayoutViewTitleBarBinding binding = LayoutViewTitleBarBinding.bind(titleView);
                    return new FragmentDialogRingingTonesLocalBinding((ConstraintLayout)rootView, llNoData, ringingList, binding);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

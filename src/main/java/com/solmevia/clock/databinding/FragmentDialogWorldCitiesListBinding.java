/*
 * Holds typed references to the views of the fragment_dialog_world_cities_list layout, whose root
 * is a RelativeLayout. The inflate overloads produce a root view and hand it to bind. bind checks
 * for the indexable layout, the no-result text, the search input bar and the overscroll layout in
 * that order. All four are required, and none is wrapped in a nested binding.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.CustomIndexableLayout;
import com.solmevia.skydesign.inputbar.SkySearchInputBar;
import com.solmevia.skydesign.overscroll.SkyOverScrollLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentDialogWorldCitiesListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final CustomIndexableLayout idxLayout;

    public final TextView noResultTv;

    public final SkySearchInputBar searchInputBar;

    public final SkyOverScrollLayout skyOverscroll;

    public static FragmentDialogWorldCitiesListBinding inflate(LayoutInflater inflater) {
        // Shortcut for a detached inflation; the caller places the returned root into its
        // container itself.
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentDialogWorldCitiesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps bind working on the
        // layout's own root. If LayoutInflater attached the view itself, it would return parent
        // instead.
        View root = inflater.inflate(R.layout.fragment_dialog_world_cities_list, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private FragmentDialogWorldCitiesListBinding(RelativeLayout rootView, CustomIndexableLayout idxLayout, TextView noResultTv, SkySearchInputBar searchInputBar, SkyOverScrollLayout skyOverscroll) {
        this.rootView = rootView;
        this.idxLayout = idxLayout;
        this.noResultTv = noResultTv;
        this.searchInputBar = searchInputBar;
        this.skyOverscroll = skyOverscroll;
    }

    public static FragmentDialogWorldCitiesListBinding bind(View rootView) {
        // Lookups run in a fixed order and stop at the first null. id tracks the view being
        // sought, so the message after the nested checks names exactly the missing one.
        int id = R.id.idx_layout;
        CustomIndexableLayout idxLayout = (CustomIndexableLayout) ViewBindings.findChildViewById(rootView, R.id.idx_layout);
        if (idxLayout != null) {
            id = R.id.no_result_tv;
            TextView noResultTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_result_tv);
            if (noResultTv != null) {
                id = R.id.search_input_bar;
                SkySearchInputBar searchInputBar = (SkySearchInputBar) ViewBindings.findChildViewById(rootView, R.id.search_input_bar);
                if (searchInputBar != null) {
                    id = R.id.sky_overscroll;
                    SkyOverScrollLayout skyOverscroll = (SkyOverScrollLayout) ViewBindings.findChildViewById(rootView, R.id.sky_overscroll);
                    // The RelativeLayout cast of rootView requires the layout's top element to be
                    // that class or a subclass of it.
                    if (skyOverscroll != null)
                        return new FragmentDialogWorldCitiesListBinding((RelativeLayout)rootView, idxLayout, noResultTv, searchInputBar, skyOverscroll);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

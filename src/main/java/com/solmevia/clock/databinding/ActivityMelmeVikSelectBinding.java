/*
 * Typed access to a city selection screen whose layout file is activity_world_city_select, not one
 * named after this class. inflate builds that layout and hands the root to bind. bind resolves
 * eight child views in a fixed order, from content_container to sky_overscroll. It throws
 * NullPointerException naming the first ID it cannot find, so every field of a returned binding is
 * set.
 */
package com.solmevia.clock.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.CustomIndexableLayout;
import com.solmevia.skydesign.inputbar.SkySearchInputBar;
import com.solmevia.skydesign.overscroll.SkyOverScrollLayout;
import com.solmevia.skydesign.titlebar.SkyTitleBar;

import androidx.viewbinding.ViewBinding;

public final class ActivityMelmeVikSelectBinding implements ViewBinding {
    public final RelativeLayout contentContainer;
    public final SkyTitleBar floatTitleBar;
    public final CustomIndexableLayout idxLayout;
    public final TextView noResultTv;
    public final FrameLayout searchContainer;
    public final SkySearchInputBar searchInputBar;
    /**
     * Kept as a plain View, so the lookup result is stored without any cast.
     */
    public final View searchViewCover;
    public final SkyOverScrollLayout skyOverscroll;
    private final LinearLayout rootView;

    private ActivityMelmeVikSelectBinding(LinearLayout rootView, RelativeLayout contentContainer, SkyTitleBar floatTitleBar, CustomIndexableLayout idxLayout, TextView noResultTv, FrameLayout searchContainer, SkySearchInputBar searchInputBar, View searchViewCover, SkyOverScrollLayout skyOverscroll) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.floatTitleBar = floatTitleBar;
        this.idxLayout = idxLayout;
        this.noResultTv = noResultTv;
        this.searchContainer = searchContainer;
        this.searchInputBar = searchInputBar;
        this.searchViewCover = searchViewCover;
        this.skyOverscroll = skyOverscroll;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout; the cast happens only in the final constructor call, after
     * all eight lookups succeed.
     */
    public static ActivityMelmeVikSelectBinding bind(View rootView) {
        int missingId;
        RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.content_container);
        if (contentContainer != null) {
            SkyTitleBar floatTitleBar = (SkyTitleBar) ViewBindings.findChildViewById(rootView, R.id.float_title_bar);
            if (floatTitleBar != null) {
                CustomIndexableLayout idxLayout = (CustomIndexableLayout) ViewBindings.findChildViewById(rootView, R.id.idx_layout);
                if (idxLayout != null) {
                    TextView noResultTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_result_tv);
                    if (noResultTv != null) {
                        FrameLayout searchContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.search_container);
                        if (searchContainer != null) {
                            SkySearchInputBar searchInputBar = (SkySearchInputBar) ViewBindings.findChildViewById(rootView, R.id.search_input_bar);
                            if (searchInputBar != null) {
                                // The only lookup with no cast, so any view type under
                                // search_view_cover satisfies it.
                                View searchViewCover = ViewBindings.findChildViewById(rootView, R.id.search_view_cover);
                                if (searchViewCover != null) {
                                    SkyOverScrollLayout skyOverscroll = (SkyOverScrollLayout) ViewBindings.findChildViewById(rootView, R.id.sky_overscroll);
                                    if (skyOverscroll != null) {
                                        return new ActivityMelmeVikSelectBinding((LinearLayout) rootView, contentContainer, floatTitleBar, idxLayout, noResultTv, searchContainer, searchInputBar, searchViewCover, skyOverscroll);
                                    }
                                    // Each else branch records the ID whose lookup just failed.
                                    // For example, a missing no_result_tv with search_container
                                    // also absent reports no_result_tv, because the checks run top
                                    // to bottom and stop at the first failure.
                                    missingId = R.id.sky_overscroll;
                                } else {
                                    missingId = R.id.search_view_cover;
                                }
                            } else {
                                missingId = R.id.search_input_bar;
                            }
                        } else {
                            missingId = R.id.search_container;
                        }
                    } else {
                        missingId = R.id.no_result_tv;
                    }
                } else {
                    missingId = R.id.idx_layout;
                }
            } else {
                missingId = R.id.float_title_bar;
            }
        } else {
            missingId = R.id.content_container;
        }
        // Maps the integer ID to its resource name for the exception text.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityMelmeVikSelectBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ActivityMelmeVikSelectBinding inflate(LayoutInflater layoutInflaterm, ViewGroup parent, boolean attachToParent) {
        // Inflates activity_world_city_select with attach fixed to false; attaching, if asked for,
        // is done by the addView below.
        View inflate = layoutInflaterm.inflate(R.layout.activity_world_city_select, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes addView throw NullPointerException.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

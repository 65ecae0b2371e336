/*
 * Typed access to the main screen's three child views under a ConstraintLayout root. inflate
 * builds the tree from activity_main and passes it to bind. bind resolves bottom_tab_bar, content
 * and del_btn in that order and throws NullPointerException naming the first one missing. A
 * binding is returned only when all three are present.
 */
package com.solmevia.clock.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.solmevia.clock.R;
import com.solmevia.clock.ui.views.SkyImageTextButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout bottomTabBar;
    public final ViewPager2 content;
    public final SkyImageTextButton delBtn;
    private final ConstraintLayout rootView;

    private ActivityMainBinding(ConstraintLayout rootView, FrameLayout bottomTabBar, ViewPager2 content, SkyImageTextButton delBtn) {
        this.rootView = rootView;
        this.bottomTabBar = bottomTabBar;
        this.content = content;
        this.delBtn = delBtn;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout, or the cast throws ClassCastException once all three
     * children are found.
     */
    public static ActivityMainBinding bind(View rootView) {
        int missingId;
        FrameLayout bottomTabBar = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_tab_bar);
        if (bottomTabBar != null) {
            ViewPager2 content = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.content);
            if (content != null) {
                SkyImageTextButton delBtn = (SkyImageTextButton) ViewBindings.findChildViewById(rootView, R.id.del_btn);
                if (delBtn != null) {
                    return new ActivityMainBinding((ConstraintLayout) rootView, bottomTabBar, content, delBtn);
                }
                // Set only when the first two lookups succeeded, so the exception always names the
                // earliest missing view in lookup order.
                missingId = R.id.del_btn;
            } else {
                missingId = R.id.content;
            }
        } else {
            missingId = R.id.bottom_tab_bar;
        }
        // Turns the ID into a resource name for a readable error message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Same as passing a null parent and false, so nothing is attached and no container layout
        // params apply.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflaterm, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the returned root is the inflated view and not the
        // parent.
        View inflate = layoutInflaterm.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

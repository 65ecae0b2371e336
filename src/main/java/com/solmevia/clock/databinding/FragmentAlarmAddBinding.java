/*
 * Binding for a layout whose root FrameLayout is the only bound view. bind does no child lookups
 * and stores the root both as rootView and as framelayout. inflate builds fragment_alarm_add and
 * passes its root to bind.
 */
package com.solmevia.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solmevia.clock.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentAlarmAddBinding implements ViewBinding {
    public final FrameLayout framelayout;
    private final FrameLayout rootView;

    private FragmentAlarmAddBinding(FrameLayout rootView, FrameLayout framelayout) {
        this.rootView = rootView;
        this.framelayout = framelayout;
    }

    @Override
    public final FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentAlarmAddBinding bind(View rootView) {
        // A null root is rejected with a NullPointerException whose message is just "rootView",
        // before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout throws ClassCastException here, and the same object
        // fills both fields.
        FrameLayout frameLayout = (FrameLayout) rootView;
        return new FragmentAlarmAddBinding(frameLayout, frameLayout);
    }

    public static FragmentAlarmAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAlarmAddBinding inflate(LayoutInflater layoutInflaterm, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, and the optional addView below does the attaching,
        // which needs a non-null parent.
        View inflate = layoutInflaterm.inflate(R.layout.fragment_alarm_add, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

/*
 * Wraps the widget_timer_init layout with typed references to two TextClocks, a LinearLayout info
 * container and the appwidgetTimerNongli TextView. The inflate methods inflate the layout and then
 * call bind; bind can also be used on a root inflated elsewhere. bind resolves all four children
 * or throws, so a returned binding never holds a null view.
 */
package com.solmevia.clock.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;

public final class WidgetTimerInitBinding implements ViewBinding {
    public final TextClock appwidgetTimer;

    public final LinearLayout appwidgetTimerInfo;

    public final TextClock appwidgetTimerInfo1;

    public final TextView appwidgetTimerNongli;

    private final RelativeLayout rootView;

    private WidgetTimerInitBinding(RelativeLayout relativeLayout, TextClock textClock, LinearLayout linearLayout, TextClock textClock2, TextView view) {
        this.rootView = relativeLayout;
        this.appwidgetTimer = textClock;
        this.appwidgetTimerInfo = linearLayout;
        this.appwidgetTimerInfo1 = textClock2;
        this.appwidgetTimerNongli = view;
    }

    /**
     * Checks the four IDs in a fixed order and keeps the current one in i. If
     * appwidget_timer_info1 is missing, for instance, the exception names that ID, and the nongli
     * view is never looked up.
     */
    public static WidgetTimerInitBinding bind(View view) {
        int i = R.id.appwidget_timer;
        TextClock textClock = (TextClock) ViewBindings.findChildViewById(view, R.id.appwidget_timer);
        if (textClock != null) {
            i = R.id.appwidget_timer_info;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.appwidget_timer_info);
            if (linearLayout != null) {
                i = R.id.appwidget_timer_info1;
                TextClock textClock2 = (TextClock) ViewBindings.findChildViewById(view, R.id.appwidget_timer_info1);
                if (textClock2 != null) {
                    i = R.id.appwidget_timer_nongli;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.appwidget_timer_nongli);
                    if (textView != null) {
                        // The root must be a RelativeLayout for this cast to succeed.
                        return new WidgetTimerInitBinding((RelativeLayout) view, textClock, linearLayout, textClock2, textView);
                    }
                }
            }
        }
        // Converts the ID in i into its resource name for the exception text.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WidgetTimerInitBinding inflate(LayoutInflater layoutInflater) {
        // Leaves the returned root detached, with no parent for its layout params.
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    public static WidgetTimerInitBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated against viewGroup without attaching, so layout params suit that parent. The
        // view is added only when z is true, which then needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.widget_timer_init, viewGroup, false);
        if (z)
            viewGroup.addView(view);
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

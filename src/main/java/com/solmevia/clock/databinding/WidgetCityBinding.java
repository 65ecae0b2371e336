/*
 * Wraps the widget_city layout with typed references to a city name, an AM/PM label, a no-data
 * text, a TextClock with its info container, and the time day, rect, tip and zone views. Instances
 * come from inflate, which inflates the layout and optionally attaches it, or from bind on an
 * already inflated root. bind checks that all nine children exist before any binding is built. One
 * RelativeLayout serves two roles: the root returned by getRoot and the widgetCity field are the
 * same object, so code using either one acts on the same view.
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

public final class WidgetCityBinding implements ViewBinding {
    public final TextView cityAmPmTv;

    public final TextView cityNameTv;

    public final TextView cityNoData;

    public final TextClock cityTimer;

    public final RelativeLayout cityTimerInfo;

    /**
     * Returned by getRoot; it holds the same reference as widgetCity.
     */
    private final RelativeLayout rootView;

    public final TextView timeDay;

    public final TextView timeRect;

    public final LinearLayout timeTip;

    public final TextView timeZone;

    /**
     * Not found by ID in bind but set from the root argument, so it always equals rootView.
     */
    public final RelativeLayout widgetCity;

    private WidgetCityBinding(RelativeLayout relativeLayout, TextView view, TextView view2, TextView view3, TextClock textClock, RelativeLayout relativeLayout2, TextView view4, TextView view5, LinearLayout linearLayout, TextView view6, RelativeLayout relativeLayout3) {
        this.rootView = relativeLayout;
        this.cityAmPmTv = view;
        this.cityNameTv = view2;
        this.cityNoData = view3;
        this.cityTimer = textClock;
        this.cityTimerInfo = relativeLayout2;
        this.timeDay = view4;
        this.timeRect = view5;
        this.timeTip = linearLayout;
        this.timeZone = view6;
        this.widgetCity = relativeLayout3;
    }

    /**
     * Performs nine lookups in order, each cast to the class the field expects. i tracks the ID
     * being looked for, so the first missing child is the one named in the exception. For example,
     * if city_timer is found but city_timer_info is not, the message names city_timer_info. A
     * child found under the right ID but of another class makes its cast throw ClassCastException.
     */
    public static WidgetCityBinding bind(View view) {
        int i = R.id.city_am_pm_tv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.city_am_pm_tv);
        if (textView != null) {
            i = R.id.city_name_tv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.city_name_tv);
            if (textView2 != null) {
                i = R.id.city_no_data;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.city_no_data);
                if (textView3 != null) {
                    i = R.id.city_timer;
                    TextClock textClock = (TextClock) ViewBindings.findChildViewById(view, R.id.city_timer);
                    if (textClock != null) {
                        i = R.id.city_timer_info;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.city_timer_info);
                        if (relativeLayout != null) {
                            i = R.id.time_day;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.time_day);
                            if (textView4 != null) {
                                i = R.id.time_rect;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.time_rect);
                                if (textView5 != null) {
                                    i = R.id.time_tip;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.time_tip);
                                    if (linearLayout != null) {
                                        i = R.id.time_zone;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.time_zone);
                                        if (textView6 != null) {
                                            // The root view is also the widget_city container
                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                            // The same reference goes in the first and last
                                            // argument positions, filling both rootView and
                                            // widgetCity.
                                            return new WidgetCityBinding(rootLayout, textView, textView2, textView3, textClock, relativeLayout, textView4, textView5, linearLayout, textView6, rootLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of the ID left in i makes
        // the message point at the exact missing child.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WidgetCityBinding inflate(LayoutInflater layoutInflater) {
        // Produces a detached root with no parent to size its layout params against.
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    public static WidgetCityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false still applies that parent's layout params. The
        // view is added here only when z is true, so z true needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.widget_city, viewGroup, false);
        if (z)
            viewGroup.addView(view);
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

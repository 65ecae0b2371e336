/*
 * Typed access to the views of the activity_alarm_alert_fullscreen layout. inflate builds the tree
 * and passes its root to bind, which looks up each required child by ID in a fixed order. bind
 * throws NullPointerException naming the first ID it cannot find, so a binding is only ever
 * returned with every field set. The root RelativeLayout is stored twice, as rootView and as
 * parentPanel.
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

import com.solmevia.clock.R;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityAlarmAlertFullscreenBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextClock appwidgetTimer;
    public final LinearLayout appwidgetTimerInfo;
    public final TextClock appwidgetTimerInfo1;
    public final TextView appwidgetTimerNongli;
    /**
     * The same object as rootView, because bind passes the root layout for both parameters.
     */
    public final RelativeLayout parentPanel;
    public final SkyTouchEffectButton snoozeBtn;
    public final SkyTouchEffectButton stopBtn;
    public final TextView titleTv;

    private ActivityAlarmAlertFullscreenBinding(RelativeLayout rootView, TextClock appwidgetTimer, LinearLayout appwidgetTimerInfo, TextClock appwidgetTimerInfo1, TextView appwidgetTimerNongli, RelativeLayout parentPanel, SkyTouchEffectButton snoozeBtn, SkyTouchEffectButton stopBtn, TextView titleTv) {
        this.rootView = rootView;
        this.parentPanel = parentPanel;
        this.appwidgetTimer = appwidgetTimer;
        this.appwidgetTimerInfo = appwidgetTimerInfo;
        this.appwidgetTimerInfo1 = appwidgetTimerInfo1;
        this.appwidgetTimerNongli = appwidgetTimerNongli;
        this.snoozeBtn = snoozeBtn;
        this.stopBtn = stopBtn;
        this.titleTv = titleTv;
    }

    @Override
    public final RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a RelativeLayout. The cast happens only after the first four lookups
     * succeed, so a wrong root type with a missing early child reports the missing view instead of
     * a ClassCastException.
     */
    public static ActivityAlarmAlertFullscreenBinding bind(View rootView) {
        int missingId;
        TextClock appwidgetTimer = (TextClock) ViewBindings.findChildViewById(rootView, R.id.appwidget_timer);
        if (appwidgetTimer != null) {
            LinearLayout appwidgetTimerInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.appwidget_timer_info);
            if (appwidgetTimerInfo != null) {
                TextClock appwidgetTimerInfo1 = (TextClock) ViewBindings.findChildViewById(rootView, R.id.appwidget_timer_info1);
                if (appwidgetTimerInfo1 != null) {
                    TextView appwidgetTimerNongli = (TextView) ViewBindings.findChildViewById(rootView, R.id.appwidget_timer_nongli);
                    if (appwidgetTimerNongli != null) {
                        // The root is cast here, between the lookups, and this one object later
                        // fills both rootView and parentPanel.
                        RelativeLayout relativeLayout = (RelativeLayout) rootView;
                        SkyTouchEffectButton snoozeBtn = (SkyTouchEffectButton) ViewBindings.findChildViewById(rootView, R.id.snooze_btn);
                        if (snoozeBtn != null) {
                            SkyTouchEffectButton stopBtn = (SkyTouchEffectButton) ViewBindings.findChildViewById(rootView, R.id.stop_btn);
                            if (stopBtn != null) {
                                TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_tv);
                                if (titleTv != null) {
                                    return new ActivityAlarmAlertFullscreenBinding(relativeLayout, appwidgetTimer, appwidgetTimerInfo, appwidgetTimerInfo1, appwidgetTimerNongli, relativeLayout, snoozeBtn, stopBtn, titleTv);
                                }
                                // Only the first missing view is reported. For example, with both
                                // snooze_btn and title_tv absent, the snoozeBtn check fails first
                                // and the message names snooze_btn.
                                missingId = R.id.title_tv;
                            } else {
                                missingId = R.id.stop_btn;
                            }
                        } else {
                            missingId = R.id.snooze_btn;
                        }
                    } else {
                        missingId = R.id.appwidget_timer_nongli;
                    }
                } else {
                    missingId = R.id.appwidget_timer_info1;
                }
            } else {
                missingId = R.id.appwidget_timer_info;
            }
        } else {
            missingId = R.id.appwidget_timer;
        }
        // The ID is turned into its resource name so the exception names the view rather than a
        // raw integer.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityAlarmAlertFullscreenBinding inflate(LayoutInflater inflater) {
        // No parent means the inflated root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivityAlarmAlertFullscreenBinding inflate(LayoutInflater layoutInflaterm, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so the parent only supplies layout params. Attaching is
        // done separately below so that the returned root is the inflated view itself.
        View inflate = layoutInflaterm.inflate(R.layout.activity_alarm_alert_fullscreen, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}

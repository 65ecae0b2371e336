/*
 * Wraps the wheel_picker_timer layout and holds typed references to its hour, minute and second
 * NumberPicker wheels and to the hour and minute labels. The inflate methods build the view tree
 * from the layout resource. Callers who already have an inflated root call bind directly, and both
 * routes end there. bind resolves every child and fails fast if any one is absent. Every field is
 * final and set once in the private constructor, so a binding keeps the views it was built with.
 */
package com.solmevia.clock.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solmevia.clock.R;
import com.solmevia.clock.common.view.wheelview.NumberPicker;

public final class WheelPickerTimerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView wheelPickerTimerHourLabel;

    public final NumberPicker wheelPickerTimerHourWheel;

    public final TextView wheelPickerTimerMinuteLabel;

    public final NumberPicker wheelPickerTimerMinuteWheel;

    public final NumberPicker wheelPickerTimerSecondWheel;

    private WheelPickerTimerBinding(LinearLayout linearLayout, TextView view, NumberPicker numberPicker, TextView view2, NumberPicker numberPicker2, NumberPicker numberPicker3) {
        this.rootView = linearLayout;
        this.wheelPickerTimerHourLabel = view;
        this.wheelPickerTimerHourWheel = numberPicker;
        this.wheelPickerTimerMinuteLabel = view2;
        this.wheelPickerTimerMinuteWheel = numberPicker2;
        this.wheelPickerTimerSecondWheel = numberPicker3;
    }

    /**
     * Looks up the five children in a fixed order and sets i before each lookup, so when a lookup
     * returns null, i still holds that child's ID. For example, if the hour label and hour wheel
     * are found but the minute label is not, i is wheel_picker_timer_minute_label and the
     * exception message ends with that resource's name.
     */
    public static WheelPickerTimerBinding bind(View view) {
        int i = R.id.wheel_picker_timer_hour_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.wheel_picker_timer_hour_label);
        if (textView != null) {
            i = R.id.wheel_picker_timer_hour_wheel;
            NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(view, R.id.wheel_picker_timer_hour_wheel);
            if (numberPicker != null) {
                i = R.id.wheel_picker_timer_minute_label;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.wheel_picker_timer_minute_label);
                if (textView2 != null) {
                    i = R.id.wheel_picker_timer_minute_wheel;
                    NumberPicker numberPicker2 = (NumberPicker) ViewBindings.findChildViewById(view, R.id.wheel_picker_timer_minute_wheel);
                    if (numberPicker2 != null) {
                        i = R.id.wheel_picker_timer_second_wheel;
                        NumberPicker numberPicker3 = (NumberPicker) ViewBindings.findChildViewById(view, R.id.wheel_picker_timer_second_wheel);
                        if (numberPicker3 != null) {
                            // The root passed in must itself be a LinearLayout, or this cast
                            // throws ClassCastException.
                            return new WheelPickerTimerBinding((LinearLayout) view, textView, numberPicker, textView2, numberPicker2, numberPicker3);
                        }
                    }
                }
            }
        }
        // Turns the numeric ID left in i into its full resource name for the error message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WheelPickerTimerBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the returned root is detached and its layout attributes are not resolved
        // against any container.
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    /**
     * The inflater gets viewGroup but is told not to attach, so the root's layout params suit that
     * parent. Attachment happens here only when z is true, and that requires a non-null viewGroup.
     */
    public static WheelPickerTimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.wheel_picker_timer, viewGroup, false);
        if (z)
            viewGroup.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Forwards value changes from one column of the countdown picker to the picker's outer scroll
 * listener, and logs the change first. The id only picks the log label: 0 logs "min", 1 logs
 * "sec", any other value logs "hour". Apart from that label, all three branches do the same thing.
 */
package com.solmevia.clock.ui.views;

import kotlin.jvm.internal.Intrinsics;

import com.solmevia.clock.common.view.wheelview.NumberPicker;

import app.log.Logger;

import app.picker.ValueChangeListener;

public final class CountDownPickerValueListener implements ValueChangeListener {
    public final int id;
    public final NumberPicker picker;
    public final CountDownPicker countDownPicker;

    public CountDownPickerValueListener(NumberPicker numberPicker, CountDownPicker countDownPicker, int id) {
        this.id = id;
        this.picker = numberPicker;
        this.countDownPicker = countDownPicker;
    }

    @Override // app.picker.ValueChangeListener
    public final void onValueChanged(NumberPicker numberPicker, int value) {
        // The same class serves every column. The id is set when the listener is built for each
        // one, and ownPicker is that column's picker.
        int id = this.id;
        NumberPicker ownPicker = this.picker;
        CountDownPicker countDownPicker = this.countDownPicker;
        switch (id) {
            case 0:
                String tag = CountDownPicker.TAG;
                Intrinsics.checkNotNullParameter(ownPicker, "$this_apply");
                Intrinsics.checkNotNullParameter(countDownPicker, "this$0");
                // The log shows the picker's getValue() next to the value passed in, so the two
                // can be compared.
                Logger.debug(CountDownPicker.TAG, "min=" + ownPicker.getValue() + "," + value, new Object[0]);
                // If no outer listener is set, the change is dropped after logging. When one is
                // set, it gets the original picker and value unchanged.
                ValueChangeListener valueChangeListener = countDownPicker.mOnScrollListener;
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChanged(numberPicker, value);
                    return;
                }
                return;
            case 1:
                String tag2 = CountDownPicker.TAG;
                Intrinsics.checkNotNullParameter(ownPicker, "$this_apply");
                Intrinsics.checkNotNullParameter(countDownPicker, "this$0");
                Logger.debug(CountDownPicker.TAG, "sec=" + ownPicker.getValue() + "," + value, new Object[0]);
                ValueChangeListener valueChangeListener2 = countDownPicker.mOnScrollListener;
                if (valueChangeListener2 != null) {
                    valueChangeListener2.onValueChanged(numberPicker, value);
                    return;
                }
                return;
            default:
                String tag3 = CountDownPicker.TAG;
                Intrinsics.checkNotNullParameter(ownPicker, "$this_apply");
                Intrinsics.checkNotNullParameter(countDownPicker, "this$0");
                Logger.debug(CountDownPicker.TAG, "hour=" + ownPicker.getValue() + "," + value, new Object[0]);
                ValueChangeListener valueChangeListener3 = countDownPicker.mOnScrollListener;
                if (valueChangeListener3 != null) {
                    valueChangeListener3.onValueChanged(numberPicker, value);
                    return;
                }
                return;
        }
    }
}

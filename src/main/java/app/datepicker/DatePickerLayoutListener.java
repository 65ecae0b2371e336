package app.datepicker;

import com.solmevia.clock.common.view.wheelview.NumberPicker;

import app.picker.ValueChangeListener;

/**
 * Hands a wheel's new value to its DatePickerLayout, then to changedListener when one is set.
 */
public final class DatePickerLayoutListener implements ValueChangeListener {
    public final DatePickerLayout layout;
    public ValueChangeListener changedListener;

    public DatePickerLayoutListener(DatePickerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onValueChanged(NumberPicker numberPicker, int newValue) {
        DatePickerLayout.onPickerValueChanged(layout, numberPicker);
        if (changedListener != null) {
            changedListener.onValueChanged(numberPicker, newValue);
        }
    }
}

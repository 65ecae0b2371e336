package picker;

import com.solmevia.skydesign.datepicker.picker.NumberPicker;

import java.util.WeakHashMap;

import spring.SpringUpdateListener;

import view.ViewHelper;
import view.ViewRegistry;

/**
 * Spring listener that writes each frame's value into the picker and redraws it. Both kinds behave
 * identically.
 */
public final class PickerValueUpdater implements SpringUpdateListener {
    public final int kind;
    public final NumberPicker picker;

    public PickerValueUpdater(int kind, NumberPicker numberPicker) {
        this.kind = kind;
        this.picker = numberPicker;
    }

    @Override
    public final void onUpdate(float value) {
        int i = this.kind;
        NumberPicker numberPicker = this.picker;
        switch (i) {
            case 0:
                // The cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
                numberPicker.animatedValue = (int) value;
                WeakHashMap weakHashMap = ViewRegistry.viewMap;
                ViewHelper.invalidate(numberPicker);
                return;
            default:
                numberPicker.animatedValue = (int) value;
                WeakHashMap weakHashMap2 = ViewRegistry.viewMap;
                ViewHelper.invalidate(numberPicker);
                return;
        }
    }
}

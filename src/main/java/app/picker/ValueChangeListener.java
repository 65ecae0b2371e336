/*
 * Callback told which NumberPicker changed, along with an int value.
 */
package app.picker;

import com.solmevia.clock.common.view.wheelview.NumberPicker;

public interface ValueChangeListener {
    void onValueChanged(NumberPicker numberPicker, int i2);
}

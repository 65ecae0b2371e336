/*
 * Callback receiving the NumberPicker along with its previous and new integer values.
 */
package picker;

import com.solmevia.clock.common.view.wheelview.NumberPicker;

public interface OnValueChangeListener {
    void onValueChanged(NumberPicker picker, int oldVal, int newVal);
}

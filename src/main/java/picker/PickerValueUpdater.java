/*
 * Animation listener that writes each DynamicAnimation value into the picker's scrollOffset,
 * truncated toward zero, so 12.7 becomes 12 and -3.9 becomes -3. It then invalidates the picker so
 * the next draw uses the new offset. Both branches of the kind switch do the same work, so every
 * kind gives the same result.
 */
package picker;

import androidx.dynamicanimation.animation.DynamicAnimation;

import com.solmevia.clock.common.view.wheelview.NumberPicker;

public final class PickerValueUpdater implements DynamicAnimation.OnAnimationUpdateListener {
    public final int kind;
    public final NumberPicker picker;

    public PickerValueUpdater(int kind, NumberPicker numberPicker) {
        this.kind = kind;
        this.picker = numberPicker;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        int i = this.kind;
        NumberPicker numberPicker = this.picker;
        switch (i) {
            case 0:
                numberPicker.scrollOffset = (int) value;
                numberPicker.invalidate();
                return;
            default:
                numberPicker.scrollOffset = (int) value;
                numberPicker.invalidate();
                return;
        }
    }
}

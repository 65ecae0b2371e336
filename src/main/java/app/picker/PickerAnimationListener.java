package app.picker;

import com.solmevia.clock.common.view.wheelview.NumberPicker;

import animation.SpringUpdateListener;
import view.ViewHelper;

/**
 * Both kinds do the same work. The spring value is truncated to int as springOffset, and a redraw
 * is requested for the next animation frame.
 */
public final class PickerAnimationListener implements SpringUpdateListener {
    public final int kind;
    public final NumberPicker picker;

    public PickerAnimationListener(NumberPicker numberPicker, int i2) {
        this.kind = i2;
        this.picker = numberPicker;
    }

    @Override
    public final void onUpdate(float f) {
        switch (this.kind) {
            case 0:
                NumberPicker numberPicker = this.picker;
                numberPicker.springOffset = (int) f;
                ViewHelper.postInvalidateOnAnimation(numberPicker);
                return;
            default:
                NumberPicker numberPicker2 = this.picker;
                numberPicker2.springOffset = (int) f;
                ViewHelper.postInvalidateOnAnimation(numberPicker2);
                return;
        }
    }
}

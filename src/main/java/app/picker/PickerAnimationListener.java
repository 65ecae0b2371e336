package app.picker;

import com.solmevia.clock.common.view.wheelview.NumberPicker;

import androidx.core.view.ViewCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;

/**
 * Both kinds do the same work. The spring value is truncated to int as the scroll offset, and a redraw
 * is requested for the next animation frame.
 */
public final class PickerAnimationListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final int kind;
    public final NumberPicker picker;

    public PickerAnimationListener(NumberPicker numberPicker, int i2) {
        this.kind = i2;
        this.picker = numberPicker;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float f, float velocity) {
        switch (this.kind) {
            case 0:
                NumberPicker numberPicker = this.picker;
                numberPicker.scrollOffset = (int) f;
                ViewCompat.postInvalidateOnAnimation(numberPicker);
                return;
            default:
                NumberPicker numberPicker2 = this.picker;
                numberPicker2.scrollOffset = (int) f;
                ViewCompat.postInvalidateOnAnimation(numberPicker2);
                return;
        }
    }
}

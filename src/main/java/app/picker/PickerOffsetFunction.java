package app.picker;

import android.widget.LinearLayout;

import com.solmevia.clock.common.view.wheelview.NumberPicker;

import kotlin.jvm.functions.Function1;

public final class PickerOffsetFunction implements Function1 {
    public final int kind;
    public final LinearLayout view;

    public PickerOffsetFunction(LinearLayout view, int i2) {
        this.kind = i2;
        this.view = view;
    }

    // Rounds the distance up to the next whole item and subtracts the current offset.
    @Override
    public final Object invoke(Object obj) {
        // Kind 0 and the other kinds served two copies of the wheel; both are the one NumberPicker now.
        switch (this.kind) {
            case 0:
                NumberPicker numberPicker = (NumberPicker) this.view;
                double doubleValue = ((Double) obj).doubleValue();
                int i3 = numberPicker.itemHeight;
                // Truncates toward zero. With distance 250 and itemHeight 100, steps is 2 and the
                // result is 300 - scrollOffset. An exact 200 still gives 300. -250 gives -100.
                int steps = (int) (doubleValue / i3);
                return Double.valueOf((double) ((steps + 1) * i3) - numberPicker.scrollOffset);
            default:
                NumberPicker numberPicker2 = (NumberPicker) this.view;
                double doubleValue2 = ((Double) obj).doubleValue();
                int i4 = numberPicker2.itemHeight;
                int steps2 = (int) (doubleValue2 / i4);
                return Double.valueOf((double) ((steps2 + 1) * i4) - numberPicker2.scrollOffset);
        }
    }
}

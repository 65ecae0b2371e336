/*
 * Repeating task that steps a NumberPicker by one, up or down per increment, then reposts itself
 * after the picker's repeatInterval, so it keeps firing while it remains posted.
 */
package app.picker;

import android.widget.LinearLayout;

import com.solmevia.clock.common.view.wheelview.NumberPicker;

public final class RepeatRunnable implements Runnable {
    /**
     * Read on each run, so setting it between runs changes the direction of later steps.
     */
    public boolean increment;
    public final int kind;
    public final LinearLayout view;

    public RepeatRunnable(LinearLayout view, int i2) {
        this.kind = i2;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                NumberPicker numberPicker = (NumberPicker) this.view;
                boolean z = this.increment;
                numberPicker.changeValueByOne(z);
                numberPicker.postDelayed(this, numberPicker.repeatInterval);
                return;
            default:
                NumberPicker numberPicker2 = (NumberPicker) this.view;
                boolean z2 = this.increment;
                numberPicker2.changeValueByOne(z2);
                numberPicker2.postDelayed(this, numberPicker2.repeatInterval);
                return;
        }
    }
}

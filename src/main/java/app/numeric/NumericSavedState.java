package app.numeric;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.savedstate.SavedStateCreator;

/**
 * The saved state of a numeric value widget: its value, the start and end of its range, its mode
 * and its bounds. SavedStateCreator(2) reads them back in the order writeToParcel writes them.
 */
public final class NumericSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<NumericSavedState> CREATOR = new SavedStateCreator(2);

    public float value;
    public float startValue;
    public float endValue;
    public int mode;
    public float minValue;
    public float maxValue;

    public NumericSavedState(Parcel source) {
        super(source);
    }

    public NumericSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(value);
        out.writeFloat(startValue);
        out.writeFloat(endValue);
        out.writeInt(mode);
        out.writeFloat(minValue);
        out.writeFloat(maxValue);
    }
}

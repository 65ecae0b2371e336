/*
 * One Parcelable.Creator serves three saved-state classes, chosen by the int given to the
 * constructor: 1 builds ParcelableTextState, 2 builds NumericSavedState, and any other value
 * builds TabBarState. Each createFromParcel branch first builds the object from the parcel's
 * superclass part. It then reads that class's extra fields in a fixed order, which must be the
 * order in which they were written. newArray makes the same choice, so arrays match the objects
 * created.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.numeric.NumericSavedState;

import tabbar.model.TabBarState;

public final class SavedStateCreator implements Parcelable.Creator {

    public final int type;

    public SavedStateCreator(int i) {
        type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any type other than 1 or 2, including 0 or a negative value, takes this TabBarState
        // branch.
        switch (type) {
            default:
                TabBarState savedState = new TabBarState(parcel);
                savedState.currentIndex = parcel.readInt();
                return savedState;
            case 1:
                ParcelableTextState parcelableTextState = new ParcelableTextState(parcel);
                Parcelable.Creator<CharSequence> parcelableCreator = TextUtils.CHAR_SEQUENCE_CREATOR;
                // Primary is read before secondary to match ParcelableTextState.writeToParcel;
                // swapping the two reads would exchange the texts.
                parcelableTextState.primaryText = parcelableCreator.createFromParcel(parcel);
                parcelableTextState.secondaryText = parcelableCreator.createFromParcel(parcel);
                return parcelableTextState;
            case 2:
                NumericSavedState savedStateInner = new NumericSavedState(parcel);
                // The six fields are read in sequence (value, startValue, endValue, mode,
                // minValue, maxValue); a read out of step would shift every later field.
                savedStateInner.value = parcel.readFloat();
                savedStateInner.startValue = parcel.readFloat();
                savedStateInner.endValue = parcel.readFloat();
                savedStateInner.mode = parcel.readInt();
                savedStateInner.minValue = parcel.readFloat();
                savedStateInner.maxValue = parcel.readFloat();
                return savedStateInner;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (type) {
            default:
                return new TabBarState[i];
            case 1:
                return new ParcelableTextState[i];
            case 2:
                return new NumericSavedState[i];
        }
    }
}

/*
 * Parcelable snapshot of a bottom sheet's settings taken from a BottomSheetBehavior, written after
 * the parent saved state and read back in the same order.
 */
package app.ui.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import widget.ParcelCreatorFactory;

import savedstate.BaseSavedState;

public final class BottomSheetSavedState extends BaseSavedState {

    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR =
            new ParcelCreatorFactory(11);
    public final boolean draggable;
    public final int expandedOffset;
    public final boolean hideable;
    public final int peekHeight;
    public final boolean skipCollapsed;

    /**
     * Reads the five values in the order writeToParcel writes them; a change to one side must be
     * mirrored in the other.
     */
    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.peekHeight = parcel.readInt();
        this.expandedOffset = parcel.readInt();
        // Booleans travel as ints: only 1 reads as true, so a stored 0 or any other value gives
        // false.
        this.hideable = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
        this.draggable = parcel.readInt() == 1;
    }

    public BottomSheetSavedState(
            AbsSavedState absSavedState, BottomSheetBehavior bottomSheetBehavior) {
        super(absSavedState);
        // Values are copied once; later changes to the behavior do not reach this state.
        this.peekHeight = bottomSheetBehavior.U;
        this.expandedOffset = bottomSheetBehavior.n;
        this.hideable = bottomSheetBehavior.k;
        this.skipCollapsed = bottomSheetBehavior.R;
        this.draggable = bottomSheetBehavior.S;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag) {
        parcel.writeParcelable(this.superState, flag);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.expandedOffset);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
        parcel.writeInt(this.draggable ? 1 : 0);
    }
}

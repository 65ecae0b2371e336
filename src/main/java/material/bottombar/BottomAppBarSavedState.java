/*
 * Saved instance state for the bar, holding the FAB alignment mode and whether the FAB is
 * attached. The parcel layout is the super state, then the mode as an int, then the flag written
 * as 1 or 0. The reading constructor takes the mode and flag after the superclass reads its part,
 * so both sides must keep this order.
 */
package material.bottombar;

import android.os.Parcel;
import android.os.Parcelable;

import widget.ParcelCreatorFactory;
import viewstate.SavedStateBase;

public final class BottomAppBarSavedState extends SavedStateBase {
    public static final Parcelable.Creator<BottomAppBarSavedState> CREATOR = new ParcelCreatorFactory( 10);
    public int fabAlignmentMode;
    public boolean fabAttached;

    public BottomAppBarSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.fabAlignmentMode = parcel.readInt();
        // Any non-zero int reads back as attached, matching the 1 or 0 written below.
        this.fabAttached = parcel.readInt() != 0;
    }

    public BottomAppBarSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
        out.writeInt(this.fabAlignmentMode);
        out.writeInt(this.fabAttached ? 1 : 0);
    }
}

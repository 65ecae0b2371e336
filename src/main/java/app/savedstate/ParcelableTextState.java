/*
 * View state that carries two texts: writeToParcel appends primaryText and then secondaryText
 * after the superclass state, and SavedStateCreator with type 1 reads them back in that same
 * order.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

public final class ParcelableTextState extends View.BaseSavedState
{
	public static final Parcelable.Creator<ParcelableTextState> CREATOR;
	public CharSequence primaryText;
	public CharSequence secondaryText;

	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
		super.writeToParcel(out, flags);
		TextUtils.writeToParcel(primaryText, out, flags);
		TextUtils.writeToParcel(secondaryText, out, flags);
	}

	/**
	 * Reads only the superclass part of the parcel, so the two text fields stay null until
	 * CREATOR's createFromParcel fills them.
	 */
	public ParcelableTextState(Parcel source)
	{
		super(source);
	}

	public ParcelableTextState(Parcelable superState)
	{
		super(superState);
	}

	static
	{
		CREATOR = new SavedStateCreator(1);
	}
}

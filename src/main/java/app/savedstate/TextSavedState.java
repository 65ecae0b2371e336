/*
 * View saved state with two texts that, unlike ParcelableTextState, handles its own reading: its
 * private Parcel constructor reads the superclass state and then both texts. Its own CREATOR calls
 * that constructor, and writeToParcel writes the texts in the same order.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TextSavedState extends View.BaseSavedState
{

	public CharSequence primaryText;
	public CharSequence secondaryText;

	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
		// A null out parcel throws here, before anything has been written to it.
		Intrinsics.checkNotNullParameter(out, "out");
		super.writeToParcel(out, flags);
		TextUtils.writeToParcel(primaryText, out, flags);
		TextUtils.writeToParcel(secondaryText, out, flags);
	}

	public TextSavedState(Parcelable superState)
	{
		super(superState);
	}

	private TextSavedState(Parcel in)
	{
		super(in);
		// Must follow the write order in writeToParcel: primary first, then secondary.
		primaryText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
		secondaryText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
	}

	public static final Parcelable.Creator<TextSavedState> CREATOR = new Parcelable.Creator<TextSavedState>()
	{
		@Override
		public TextSavedState createFromParcel(Parcel in)
		{
			return new TextSavedState(in);
		}

		@Override
		public TextSavedState[] newArray(int size)
		{
			return new TextSavedState[size];
		}
	};
}

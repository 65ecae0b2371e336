package tabbar.model

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.savedstate.SavedStateCreator

/** The saved state of SlidingTabStrip: the index of the current tab. */
class TabBarState : View.BaseSavedState {
    @JvmField
    var currentIndex = 0

    constructor(superState: Parcelable?) : super(superState)

    constructor(source: Parcel) : super(source)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(currentIndex)
    }

    companion object {
        /** SavedStateCreator's default kind reads the super state, then currentIndex. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<TabBarState> = SavedStateCreator(0) as Parcelable.Creator<TabBarState>
    }
}

package tabbar.model

import android.os.Parcel
import android.os.Parcelable
import android.view.View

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
}

package app.indexbar

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls a letter's section to the top of the list. */
class IndexSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}

package tabbar.model

import android.view.View

/** A bottom tab bar: the view that the activity adds to its container. */
interface ITabBar {
    val view: View
}

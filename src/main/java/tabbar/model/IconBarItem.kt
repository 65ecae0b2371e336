package tabbar.model

import android.content.Context

/** A tab with a label and an icon in two states: [normalIconRes] and [selectedIconRes]. */
class IconBarItem(
    context: Context,
    name: String?,
    val normalIconRes: Int,
    val selectedIconRes: Int
) : BarItem(context, name) {
    /** The icon a new tab shows before the strip marks the selected one. */
    val iconResId: Int get() = normalIconRes
}

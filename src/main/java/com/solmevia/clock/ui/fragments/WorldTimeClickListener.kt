/*
 * Handles clicks on the world-clock screen, with action picking the behaviour. Action 0 opens a
 * one-item popup menu with an Edit entry, aligned to the end of the clicked view. Any other value
 * adds a world clock.
 */
package com.solmevia.clock.ui.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solmevia.clock.R
import com.solmevia.skydesign.menu.MenuItemData
import com.solmevia.skydesign.menu.MenuListPopup
import kotlinx.coroutines.launch
import com.android.app_base.util.dp2px

class WorldTimeClickListener(
    val fragment: WorldTimeFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val popupMenu = fragment.popupMenu
                // A new popup is built only when none exists or the last one has closed, so
                // repeated taps do not stack menus.
                if (popupMenu == null || !popupMenu.isShowing) {
                    val editItem = MenuItemData(fragment.getString(R.string.edit), false, false)
                    // Edit is enabled only when at least one world clock exists.
                    editItem.enabled = fragment.mViewModel.worldClocks.isNotEmpty()
                    val menuItems = listOf(editItem)
                    val listener = MenuItemClickListener(fragment, 1)
                    val popup = MenuListPopup(fragment.mActivity).apply {
                        setMenuItemData(menuItems)
                        mIsAlignEnd = true
                        // 44 dp is converted to pixels and used for both the custom and the
                        // current x offset, while both y offsets are 0.
                        val offset = dp2px(44.0f).toInt()
                        mCustomOffsetX = offset
                        mOffsetX = offset
                        mCustomOffsetY = 0
                        mOffsetY = 0
                        setMenuItemData(menuItems)
                        isOutsideTouchable = true
                        setOnPopupItemClickListener(listener)
                        // The popup grows from its top-right corner.
                        pivotMode = 101
                    }
                    // The popup is stored on the fragment so that the next tap can check whether
                    // it is still showing.
                    fragment.popupMenu = popup
                    popup.show(v)
                }
            }
            else -> {
                // Nothing is added once fragment.adapter.itemCount reaches 36. The add runs in the
                // fragment's lifecycle scope and is cancelled when that lifecycle is destroyed.
                if (fragment.adapter.itemCount < 36) {
                    fragment.lifecycleScope.launch {
                        fragment.addWorldClock()
                    }
                }
            }
        }
    }
}

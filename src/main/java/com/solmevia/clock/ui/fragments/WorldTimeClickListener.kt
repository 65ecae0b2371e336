package com.solmevia.clock.ui.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solmevia.clock.R
import com.solmevia.skydesign.menu.MenuItemData
import com.solmevia.skydesign.menu.MenuListPopup
import kotlinx.coroutines.launch
import util.AppContextHolder

class WorldTimeClickListener(
    val fragment: WorldTimeFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val popupMenu = fragment.popupMenu
                // A new popup is built only when none is showing, so repeated taps don't stack
                // menus.
                if (popupMenu == null || !popupMenu.isShowing) {
                    val editItem = MenuItemData(fragment.getString(R.string.edit), false, false)
                    // Edit is disabled while there are no world clocks.
                    editItem.enabled = fragment.mViewModel.worldClocks.isNotEmpty()
                    val menuItems = listOf(editItem)
                    val listener = MenuItemClickListener(fragment, 1)
                    val popup = MenuListPopup(fragment.mActivity).apply {
                        this.menuItems = menuItems
                        isRightAlignedMenu = true
                        // 44 dp in pixels, used for both horizontal offsets.
                        val offset = AppContextHolder.dp2px(44.0f)
                        relativeOffsetX = offset
                        offsetX = offset
                        relativeOffsetY = 0
                        offsetY = 0
                        this.menuItems = menuItems
                        setOutsideTouchable(true)
                        setOnPopupItemClickListener(listener)
                        dismissViewOutsideCapture = 101
                    }
                    fragment.popupMenu = popup
                    MenuListPopup.show(popup, v)
                }
            }
            else -> {
                // Nothing is added once fragment.adapter.c() reaches 36. The add runs in the
                // fragment's lifecycle scope and is cancelled when that lifecycle is destroyed.
                if (fragment.adapter.c() < 36) {
                    fragment.lifecycleScope.launch {
                        fragment.addWorldClock()
                    }
                }
            }
        }
    }
}

package widget

import android.view.View
import android.widget.AbsListView
import com.solmevia.skydesign.menu.MenuListPopup

/**
 * Scroll listener of a popup's list (kind 1, MenuListPopup): the fading masks at the top and the
 * bottom show only while more rows lie beyond that edge.
 */
class ListScrollListener(private val kind: Int, private val target: Any) : AbsListView.OnScrollListener {
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val popup = target as MenuListPopup
        val first = view.getChildAt(0)
        val last = view.getChildAt(view.childCount - 1)
        val atTop = first == null || firstVisibleItem == 0 && first.top >= view.paddingTop
        val atBottom = last == null ||
            firstVisibleItem + visibleItemCount >= totalItemCount && last.bottom <= view.height - view.paddingBottom
        popup.mTopAlphaView.visibility = if (atTop) View.GONE else View.VISIBLE
        popup.bottomMaskView.visibility = if (atBottom) View.GONE else View.VISIBLE
    }
}

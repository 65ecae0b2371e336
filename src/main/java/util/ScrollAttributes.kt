package util

import android.content.Context
import android.util.AttributeSet
import com.solmevia.clock.R
import scroll.ScrollConfig

/** Views that scroll by themselves, or hold content that does: the overscroll layout's candidates. */
fun android.view.View.canScroll(): Boolean =
    this is androidx.core.view.ScrollingView || this is android.widget.AbsListView ||
        this is android.widget.ScrollView || this is android.widget.HorizontalScrollView

/** Reads the overscroll switches that a layout sets on SkyOverScrollLayout or SkyOverScrollRecyclerView. */
fun ScrollConfig.initAttributes(attrs: AttributeSet?, context: Context) {
    val a = context.obtainStyledAttributes(attrs, R.styleable.SkyOverScroll)
    try {
        enableOverScroll = a.getBoolean(R.styleable.SkyOverScroll_skyEnableOverScroll, true)
        enableFlingOverScroll = a.getBoolean(R.styleable.SkyOverScroll_skyEnableFlingOverScroll, enableFlingOverScroll)
        enableScrollBar = a.getBoolean(R.styleable.SkyOverScroll_skyEnableScrollBar, enableScrollBar)
    } finally {
        a.recycle()
    }
}

/*
 * Inflates sky_tab_bar_view in init, exposes it as the ITabBar view and keeps the SlidingTabStrip
 * found under R.id.tabs. The constructor stores container and context but does nothing else with
 * them.
 */
package tabbar.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solmevia.clock.R
import com.solmevia.clock.main.MainActivity
import com.solmevia.skydesign.tabbars.bottom.SlidingTabStrip

class TabBarView(mContext: MainActivity, container: FrameLayout):ITabBar{
    val context: Context = mContext

    val container: ViewGroup = container

    override val view: View

    val tabStrip: SlidingTabStrip

    private val pages = mutableListOf<View>()

    init {
        // A null parent leaves the inflated view unattached to container.
        view = LayoutInflater.from(mContext).inflate(R.layout.sky_tab_bar_view,null)
        val line = view.findViewById<View>(R.id.view_line)
        tabStrip = view.findViewById<View>(R.id.tabs) as SlidingTabStrip
    }

}

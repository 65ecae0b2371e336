package com.solmevia.skydesign.tabbars

import com.google.android.material.tabs.TabLayout

/**
 * SkyTabLayout's page listener: the tab text shows the tertiary colour and the selected tab's the
 * primary one.
 */
class TabPageChangeListener(fromColor: Int, toColor: Int, tabLayout: TabLayout) :
    TabLayout.TabLayoutOnPageChangeListener(tabLayout) {

    init {
        tabLayout.setTabTextColors(fromColor, toColor)
    }
}

package com.solmevia.skydesign.bottompanel

import android.view.View

/**
 * Told by SkyBottomPanelBehavior when its panel reaches a new state (the codes of
 * SkyBottomPanelBehavior.state; 4 is hidden).
 */
abstract class PanelStateCallback {
    abstract fun onStateChanged(view: View, state: Int)
}

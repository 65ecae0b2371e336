package com.solmevia.skydesign.toucheffect

import android.util.AttributeSet
import android.view.View

/** Holds the press effect of a touch-effect view; each such view creates one for itself. */
class TouchEffectHelper(view: View, attrs: AttributeSet?) {
    var touchEffect: TouchEffect? = TouchEffect(view)
}

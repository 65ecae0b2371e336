package com.solmevia.skydesign.tabbars

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/** The scroller that SkyTabLayout gives its ViewPager, with the library's easing curve. */
class ViewPagerScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator)

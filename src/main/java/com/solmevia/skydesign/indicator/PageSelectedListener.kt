package com.solmevia.skydesign.indicator

/** Told which page a pager shows: PageIndicatorView marks that page's dot. */
interface PageSelectedListener {
    fun onPageSelected(index: Int)
}

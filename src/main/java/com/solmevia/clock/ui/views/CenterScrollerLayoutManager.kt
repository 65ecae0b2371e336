package com.solmevia.clock.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q0

class CenterScrollerLayoutManager : LinearLayoutManager {

    constructor(orientation: Int) : super(orientation) {}
    constructor(
        context: Context?,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes) {
    }
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // Every smooth-scroll request uses a q0 scroller bound to this manager. The position is
        // only stored as its target, and startSmoothScroll runs it.
        val linearSmoothScroller: RecyclerView.SmoothScroller =
            q0(recyclerView.context, this)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}

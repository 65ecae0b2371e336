/*
 * A swipe list that enlarges an item by 5% while it is dragged and shrinks it back when the drag
 * ends or the finger lifts, animating an optional ShadowLayout inside the item through the
 * animator listeners. It registers itself as its own item state listener. It remembers the dragged
 * holder so dispatchTouchEvent can restore it on ACTION_UP or ACTION_CANCEL before the idle state
 * arrives, and it forwards every state change to itemStateChangedListener.
 */
package com.solmevia.clock.ui.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import anim.EaseInterpolator
import com.solmevia.appcom.skybasecore.refresh.PullRefreshAnimatorAdapter
import com.solmevia.clock.R
import com.solmevia.clock.ui.views.shadow.ShadowLayout
import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView
import swipetouch.OnItemStateChangedListener

class CustomSwipeRecyclerViewWithShadow(context: Context, attrs: AttributeSet?) :
    SkySwipeRecyclerView(context, attrs), OnItemStateChangedListener {

    var itemStateChangedListener: OnItemStateChangedListener? = null
    /**
     * Holds the holder scaled by the last drag start until the idle state clears it.
     */
    private var scaledViewHolder: RecyclerView.ViewHolder? = null

    init {
        addOnItemStateChangedListener(this)
    }

    override fun onItemStateChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                scaledViewHolder = viewHolder
                viewHolder?.itemView?.let { itemView ->
                    if (itemView.scaleX == 1f) {
                        val scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 1.05f).apply {
                            duration = 350
                            interpolator = EaseInterpolator(5)
                        }
                        val scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", 1f, 1.05f).apply {
                            duration = 350
                            interpolator = EaseInterpolator(5)
                        }
                        val shadowLayout: ShadowLayout? = itemView.findViewById(R.id.shadowLayout)
                        AnimatorSet().apply {
                            playTogether(scaleX, scaleY)
                            // The shadow is null when the item layout has no shadowLayout view,
                            // and it is passed to the adapter either way.
                            addListener(PullRefreshAnimatorAdapter(shadowLayout, 2))
                        }.start()
                    }
                }
            }
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                scaledViewHolder = null
                viewHolder?.itemView?.let { itemView ->
                    if (itemView.scaleX != 1f) { // 仅当缩放了才恢复
                        restoreScale(itemView)
                    }
                }
            }
        }

        // The change is forwarded after the local scaling for every state, including states this
        // method otherwise ignores.
        itemStateChangedListener?.onItemStateChanged(viewHolder, actionState)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            scaledViewHolder?.let { holder ->
                holder.itemView?.let { itemView ->
                    if (itemView.scaleX != 1f) {
                        restoreScale(itemView)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Animates both axes back from 1.05 to 1 in 350 ms with the same easing as the grow step, and
     * passes the shadow and this view to DualModeAnimatorListener.
     */
    private fun restoreScale(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.05f, 1f).apply {
            duration = 350
            interpolator = EaseInterpolator(5)
        }
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.05f, 1f).apply {
            duration = 350
            interpolator = EaseInterpolator(5)
        }
        val shadowLayout: ShadowLayout? = view.findViewById(R.id.shadowLayout)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            addListener(DualModeAnimatorListener(shadowLayout, this@CustomSwipeRecyclerViewWithShadow))
        }.start()
    }
}

/*
 * Routes touch movement on an over-scrolling RecyclerView between handlers held on the view, with
 * mode choosing the role. In mode 0 it checks the list edge and current offset, copies drag
 * distance and direction into the view's touchState, and forwards the same event to
 * dragTouchHandler. In other modes it turns each movement into a damped translation. When the drag
 * reverses past the rest point, it resets the offset, corrects RecyclerView's last touch
 * coordinate and hands control to edgeTouchHandler.
 */
package com.solmevia.skydesign.overscroll

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Two behaviours chosen by mode: 0 only decides whether to hand the gesture to
 * dragTouchHandler; any other value turns finger movement into view translation.
 */
class RecyclerOverScrollTouchHandler(
    val view: SkyOverScrollRecyclerView,
    val mode: Int
) : OverScrollTouchHandler {

    /**
     * Passed to computeTouchDelta on every event; its dragDistance, velocity and released are read
     * afterwards, and released is compared with view.touchState.released to tell an outward pull
     * from a return.
     */
    val state = OverScrollState()

    /**
     * Called on release; always returns false. Mode 0 springs an offset view back; other modes
     * hand the release to releaseHandler, which springs back and returns to the edge
     * handler.
     */
    override fun onRelease(): Boolean {
        return when (mode) {
            0 -> {
                // A non-zero offset means the view is still displaced, so the spring-back
                // animation runs; at zero nothing is started.
                val offset = if (view.orientation == RecyclerView.HORIZONTAL) {
                    view.translationX
                } else {
                    view.translationY
                }
                if (offset != 0f) {
                    view.dragOverScrollAnim?.start()
                }
                false
            }
            else -> {
                // If releaseHandler is null, the active handler becomes null and resetDrag is
                // skipped by the safe call.
                view.activeTouchHandler = view.releaseHandler
                view.releaseHandler?.resetDrag()
                false
            }
        }
    }

    override fun consumeTouch(event: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                // When computeTouchDelta reports false, the event is left unconsumed.
                if (!SkyOverScrollRecyclerView.computeTouchDelta(view, state, event)) {
                    return false
                }

                // The start edge counts only when released is true and the end edge only when it
                // is false; any existing offset also qualifies. In mid-list with zero offset the
                // method returns false, so RecyclerView scrolls normally.
                val atStart = view.isAtStart() && state.released
                val atEnd = view.isAtEnd() && !state.released
                val hasTouchOffset = SkyOverScrollRecyclerView.transitionOf(view) != 0f
                if (!atStart && !atEnd && !hasTouchOffset) {
                    return false
                }

                // A positive offset at the end or a negative one at the start is cleared to 0 and
                // the event is not consumed.
                val makeFail =
                    (SkyOverScrollRecyclerView.transitionOf(view) > 0f && view.isAtEnd()) ||
                        (SkyOverScrollRecyclerView.transitionOf(view) < 0f && view.isAtStart())

                if (makeFail) {
                    view.setTransition(0f)
                } else {
                    view.touchState.dragDistance = state.dragDistance
                    // With an offset, released follows its sign (positive gives true); without one
                    // it keeps state.released.
                    view.touchState.released =
                        if (SkyOverScrollRecyclerView.transitionOf(view) == 0f) {
                            state.released
                        } else {
                            SkyOverScrollRecyclerView.transitionOf(view) > 0f
                        }
                    view.activeTouchHandler = view.dragTouchHandler
                    // The result is true only if dragTouchHandler exists and consumes the event.
                    return view.dragTouchHandler?.consumeTouch(event) == true
                }
                false
            }
            else -> {
                // 把触摸位移按比例变形后转为 translation
                val s = view.touchState
                if (SkyOverScrollRecyclerView.computeTouchDelta(view, state, event)) {
                    val maxSize = if (view.maxOffset > 0f) view.maxOffset else view.halfHeight
                    // 增幅系数：
                    //   1）向外拉，越远越慢
                    //   2）往回拉，固定使用 touchDragRatioBack
                    val ratio = if (state.released == s.released) {
                        // 出屏幕
                        (maxSize - abs(SkyOverScrollRecyclerView.transitionOf(view))) * view.forwardRatio / maxSize
                    } else {
                        // 回归
                        view.touchDragRatioBack
                    }
                    // Example: maxSize 400, offset 100 and forwardRatio 0.5 give ratio
                    // (400-100)*0.5/400 = 0.375, so a velocity of 8 moves 3. At offset 400 the
                    // ratio reaches 0.
                    val d2 = state.velocity * ratio
                    val fv = state.dragDistance + d2
                    // The step must exceed the accumulated drag and have the opposite sign, i.e.
                    // cross zero. For example, dragDistance -5 and d2 8 cross.
                    if (abs(state.dragDistance) < abs(d2)) {
                        // 拽动方向改变，切换到正常滑动.反向滑动，结束 overScroll，让 rv 按正常流程走
                        if ((state.dragDistance < 0f && d2 > 0f) || (state.dragDistance > 0f && d2 < 0f)) {
                            view.setTransition(0f)
                            val delta = view.touchState.dragDistance
                            // 同步 RecyclerView 记录的上次触摸位置，扣除 overScroll 的位移
                            val f = if (view.orientation == RecyclerView.HORIZONTAL) {
                                RecyclerView::class.java.getDeclaredField("mLastTouchX")
                            } else {
                                RecyclerView::class.java.getDeclaredField("mLastTouchY")
                            }
                            f.isAccessible = true
                            // Example: a stored 500 and delta 30.6 give (500 - 30.6).toInt() =
                            // 469.
                            f[view] = (f[view] as Int - delta).toInt()
                            view.activeTouchHandler = view.edgeTouchHandler
                            // This event counts as consumed; later events go to edgeTouchHandler.
                            return true
                        }
                    }
                    // This keeps the parent from taking the gesture while the view is translated.
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                    view.setTransition(fv)
                }
                // Outside mode 0, every event is consumed, even when computeTouchDelta returns
                // false.
                true
            }
        }
    }
}

/*
 * Keeps a view's clip shape. The radii come from attributes in initialize, the rectangle from the
 * view's size, and every setter rebuilds the path. The view must call drawBackground before its
 * content and drawForeground after it, so that the canvas save and restore pair up; saveCount
 * links the two. Until a size is known the path stays empty and nothing is clipped.
 */
package round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.styles.StyleableIds
import com.solmevia.skydesign.round.layout.policy.RoundCircleType

/**
 * Clips a view and its children to rounded corners (or a circle) and draws an optional stroke.
 * drawBackground opens the clip before the view draws, drawForeground strokes and closes it.
 */
class RoundCircleViewImpl {
    private var view: View? = null
    /**
     * Eight values: an x and a y radius per corner, in the order top-left, top-right,
     * bottom-right, bottom-left, which is the layout Path.addRoundRect reads.
     */
    private val radii = FloatArray(8)
    private val path = Path()
    private val rect = RectF()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var strokeWidth = 0
    private var roundType = RoundCircleType.ROUND
    private var saveCount = -1

    fun initialize(context: Context, view: View, attrs: AttributeSet?) {
        this.view = view
        val a = context.obtainStyledAttributes(attrs, StyleableIds.roundCircleAttrs)
        // This radius is the fallback for every corner whose own attribute is absent.
        val radius = a.getDimension(7, 0f)
        setRadii(
            a.getDimension(12, radius), a.getDimension(13, radius),
            a.getDimension(1, radius), a.getDimension(0, radius)
        )
        a.recycle()
    }

    fun attach(context: Context, view: View, attrs: AttributeSet?) = initialize(context, view, attrs)

    fun onSizeChanged(w: Int, h: Int) {
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        updatePath()
    }

    fun resize(w: Int, h: Int) = onSizeChanged(w, h)

    fun drawBackground(canvas: Canvas) {
        // An empty path skips the save and leaves saveCount at -1, so drawForeground restores
        // nothing.
        if (path.isEmpty) return
        saveCount = canvas.save()
        canvas.clipPath(path)
    }

    fun drawForeground(canvas: Canvas) {
        if (strokeWidth > 0 && !path.isEmpty) canvas.drawPath(path, strokePaint)
        // Restoring only when a count was saved keeps a drawForeground without a matching
        // drawBackground from popping a save it did not make.
        if (saveCount >= 0) {
            canvas.restoreToCount(saveCount)
            saveCount = -1
        }
    }

    fun setRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        floatArrayOf(topLeft, topRight, bottomRight, bottomLeft).forEachIndexed { i, r ->
            radii[i * 2] = r
            radii[i * 2 + 1] = r
        }
        updatePath()
    }

    fun setRadius(radius: Float) = setRadii(radius, radius, radius, radius)

    fun setTopLeftRadius(radius: Float) = setCorner(0, radius)

    fun setTopRightRadius(radius: Float) = setCorner(1, radius)

    fun setBottomRightRadius(radius: Float) = setCorner(2, radius)

    fun setBottomLeftRadius(radius: Float) = setCorner(3, radius)

    fun setRoundType(type: RoundCircleType) {
        roundType = type
        updatePath()
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        view?.invalidate()
    }

    fun setStrokeWidth(width: Int) {
        strokeWidth = width
        strokePaint.strokeWidth = width.toFloat()
        view?.invalidate()
    }

    private fun setCorner(corner: Int, radius: Float) {
        radii[corner * 2] = radius
        radii[corner * 2 + 1] = radius
        updatePath()
    }

    private fun updatePath() {
        path.reset()
        if (rect.isEmpty) return
        if (roundType == RoundCircleType.CIRCLE) {
            // A circle uses the smaller side and ignores the corner radii. For example, a 200 by
            // 100 view gets a circle of radius 50 centred at (100, 50).
            path.addCircle(rect.centerX(), rect.centerY(), minOf(rect.width(), rect.height()) / 2f, Path.Direction.CW)
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW)
        }
        view?.invalidate()
    }
}

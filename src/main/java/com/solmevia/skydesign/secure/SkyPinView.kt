/*
 * A horizontal row of pinCount cells that shows how many digits have been entered, acting as its
 * own text editor for the soft keyboard. Digits arrive through the input connection returned by
 * onCreateInputConnection, and deletes arrive through onKeyDown; both paths go through setPinCode.
 * setPinCode trims the code to pinCount, shows one cell per digit and notifies onPinCodeChange.
 * Gaining focus or window focus shows the keyboard, and losing focus hides it. Changing pinCount
 * rebuilds the cells, and gapSize becomes the start margin of every cell except the first.
 */
package com.solmevia.skydesign.secure

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.LinearLayoutCompat
import com.solmevia.clock.R
import app.ui.listeners.ClickDispatcher
import util.AppContextHolder

class SkyPinView(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs, DEFAULT_FLAG) {

    /** 数字个数 */
    var pinCount: Int = DEFAULT_LENGTH
        set(value) {
            // Skipping an unchanged value avoids removing and re-inflating every cell for nothing.
            if (field == value) return
            field = value
            createCells()
        }

    /** 是否禁止输入 */
    var freezeInput: Boolean = false

    /** Token 输入监听 */
    var onPinCodeChange: ((token: String) -> Unit)? = null

    /** 分隔间距 **/
    var gapSize: Int = AppContextHolder.dpToPx(8f)
        set(value) {
            field = value
            // Margins are edited on the existing cells, and the first cell is skipped to match
            // createCells.
            cells.forEachIndexed { index, pinCell ->
                if (index != 0) (pinCell.view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = value
            }
            requestLayout()
        }

    private val im: InputMethodManager by lazy {
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Only setPinCode changes this value, and it holds at most pinCount characters when set.
     */
    internal var pinCode: String = ""
        private set
    private var cells: List<PinCell> = listOf()

    init {
        orientation = HORIZONTAL
        isFocusable = true
        // Being focusable in touch mode lets a tap give this view focus, which the focus listener
        // turns into showing the keyboard.
        isFocusableInTouchMode = true

        setOnClickListener(ClickDispatcher(0, this))
        onFocusChangeListener = OnFocusChangeListener { view: View, b: Boolean ->
            when (b) {
                true -> im.showSoftInput(view, 0)
                false -> im.hideSoftInputFromWindow(windowToken, 0)
            }
        }
        // This runs after pinCode, gapSize and cells have been initialized above, because
        // createCells reads all of them.
        createCells()
    }

    internal fun setPinCode(code: String) {
        // With pinCount 6, "12345678" becomes "123456". An unchanged result returns early, so the
        // listener fires only on real changes.
        val token = code.take(pinCount)
        if (pinCode == token) return
        pinCode = token
        cells.forEachIndexed { index, pinCell ->
            pinCell.view.visibility = if (index < pinCode.length) VISIBLE else INVISIBLE
        }
        onPinCodeChange?.invoke(pinCode)
    }

    private fun createCells() {
        // Old cells are removed first so the child count always equals pinCount.
        removeAllViews()

        cells = (0 until pinCount).map {
            val cell = inflate(context, R.layout.sky_pin_cell_view, null)
            // A width of 0 with weight 1 splits the free width equally among the cells.
            val params = LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                if (it != 0) {
                    marginStart = gapSize
                }
            }
            cell.visibility = if (it < pinCode.length) VISIBLE else INVISIBLE
            addView(cell, params)
            PinCell(cell)
        }
    }

    override fun onCheckIsTextEditor() = true

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        // A numeric password type asks the keyboard for digits and marks the text as hidden.
        outAttrs?.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        return PinInputConnection(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When input is frozen or the event is null, the key goes to the base class.
        if (!freezeInput
            && event != null) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DEL -> {
                    if (pinCode.isNotEmpty()) {
                        setPinCode(pinCode.dropLast(1))
                    }
                    // Delete is consumed even on an empty code, so it never reaches the base
                    // class.
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // For a width of 360, six cells, a gap of 8 and no padding, each cell is (360 - 40) / 6 =
        // 53 wide. The height below then becomes 53 plus the vertical padding, so each cell is
        // square.
        var viewWidth = (measuredWidth  - (pinCount - 1) * gapSize - paddingStart - paddingEnd) / pinCount
        if (viewWidth < 0) viewWidth = 0
        var measuredHeight = paddingTop + viewWidth + paddingBottom

        // Both specs are forced to EXACTLY, so the height the parent offered is ignored.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Posting defers the keyboard request until after the current focus change has been
        // handled.
        if (hasFocus) post { im.showSoftInput(this, 0) }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_LENGTH = 6
    }
}

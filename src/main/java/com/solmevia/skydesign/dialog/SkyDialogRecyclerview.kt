/*
 * Caps a RecyclerView's height at maxHeight and can put a message row ahead of the list content.
 * setCustomAdapter installs an adapter and keeps it so that setDialogMessage can wrap the message
 * in f_2 and join it with that adapter. When no adapter was set, setDialogMessage falls back to
 * choiceAdapter. setMaxHeight fixes the cap that onMeasure applies.
 */
package com.solmevia.skydesign.dialog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.f_2
import androidx.recyclerview.widget.v0_2
import choice.MultiChoiceCallback
import com.solmevia.clock.R

open class SkyDialogRecyclerview<T> protected constructor() : RecyclerView(null) {
    private var customAdapter: v0_2? = null
    private var maxHeight = 0f

    // The choice adapter is never created, so any access to it fails.
    private val choiceAdapter: SkyDialogListAdapter
        get() = throw NullPointerException()

    private val horizontalMargin: Int
        get() = throw NullPointerException()

    fun setChoiceLimit(limit: Int) {
        choiceAdapter
        throw NullPointerException()
    }

    /**
     * Call before setDialogMessage; otherwise the message is joined with choiceAdapter.
     */
    fun setCustomAdapter(adapter: v0_2?) {
        customAdapter = adapter
        setAdapter(adapter)
    }

    fun setDialogMessage(tvMessage: TextView) {
        val tvMessageAdapter: f_2 = f_2(tvMessage)
        val adapter = customAdapter
        var concatAdapter: f_2
        if (adapter != null) {
            concatAdapter = f_2(tvMessageAdapter, adapter)
        } else {
            concatAdapter = f_2(tvMessageAdapter, choiceAdapter)
        }
        setAdapter(concatAdapter)
    }

    fun setMaxHeight(heightRes: Int?) {
        var max: Float

        // Null or 0 selects the default list max-height dimension; any other value is read as a
        // dimension resource id.
        if (heightRes == null || heightRes == 0) {
            max = resources.getDimension(R.dimen.sky_alert_dialog_list_view_max_height)
        } else {
            max = resources.getDimension(heightRes)
        }
        maxHeight = max
        onMeasure(-1, MeasureSpec.makeMeasureSpec(max.toInt(), Int.MIN_VALUE))
    }

    fun setMultiChoiceCallback(multiChoiceCallback: MultiChoiceCallback?) {
        choiceAdapter
        throw NullPointerException()
    }

    /**
     * The parent's height spec is ignored, and the list always gets an AT_MOST spec of maxHeight;
     * for example, 480.7 px becomes AT_MOST 480.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight.toInt(), Int.MIN_VALUE))
    }
}

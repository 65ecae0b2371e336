/*
 * Handles two kinds of taps on the world-city selection screen. An mType of 0 switches the screen
 * into search mode: the floating title bar is hidden, the input bar is animated in, and the
 * keyboard is raised on its text field. Any other value finishes the activity.
 */
package com.solmevia.clock.ui.activities

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import com.solmevia.clock.R
import com.solmevia.clock.databinding.ActivityMelmeVikSelectBinding

class WorldCitiesClickListener(private val activity: WorldCitiesSelectActivity, private val mType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mType) {
            0 -> {
                // The cast throws ClassCastException if the activity's binding is of another type.
                val slh = activity.mDatabind as ActivityMelmeVikSelectBinding
                slh.run {
                    searchInputBar.run {
                        getSearchEt().setFocusable(true)
                        getSearchEt().requestFocus()
                    }
                    searchViewCover.visibility = View.GONE
                    floatTitleBar.visibility = View.GONE
                    floatTitleBar.startAnimation(
                        AnimationUtils.loadAnimation(activity, R.anim.search_title_bar_out_anim)
                    )
                    searchInputBar.setRightViewShown(true, true)
                    contentContainer.startAnimation(
                        AnimationUtils.loadAnimation(
                            activity, R.anim.search_input_bar_in_anim
                        )
                    )
                    // The field is made enabled and focusable in touch mode before requestFocus,
                    // because in touch mode focus is refused to a view that is not focusable in
                    // touch mode. The cursor is then put after any existing text, and the keyboard
                    // is requested.
                    searchInputBar.getSearchEt().run {
                        isEnabled = true
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        setSelection(text.length)
                        imm.showSoftInput(this, 0)
                    }
                }
            }
            else ->{
                activity.finish()
            }
        }
    }
}

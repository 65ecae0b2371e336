/*
 * A Toolbar whose onTouchEvent always returns false, so touches that reach the toolbar itself are
 * never consumed and go back to its parent.
 */
package com.solmevia.skydesign.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar

//解决工具栏的输入事件能否需要被拦截问题
class SkyPlaceHolderToolBar constructor(context: Context, attrs: AttributeSet) : Toolbar(context, attrs) {

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

}

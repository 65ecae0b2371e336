/*
 * Inflates one of two time layouts into itself, depending on whether LocaleUtils reports a Chinese
 * locale. The choice is made once, in the constructor, so a later locale change needs a new
 * instance.
 */
package com.solmevia.clock.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solmevia.clock.R
import com.solmevia.clock.common.utils.LocaleUtils

class TimeViewWithAmPm : LinearLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val isChinese = LocaleUtils.isChineseLocale(getContext())

        if (isChinese) {
            inflate(getContext(), R.layout.view_time_with_am_pm_for_zh, this)
        }else{
            inflate(getContext(), R.layout.view_time_with_am_pm_for_en, this)
        }
    }
}

/*
 * Holds nullable settings for an edit field, where null means "not specified". copyData merges one
 * config into another by taking each non-null field from its argument and leaving the receiver's
 * value wherever the argument's is null. The fields that start non-null (content, hintStr,
 * titleStr, the numeric fields, inputType and ellipsize) therefore always overwrite the receiver
 * when a freshly built config is merged in. The other Boolean and visibility fields start null and
 * do not.
 */
package com.solmevia.skydesign.text

import android.text.InputType
import androidx.annotation.Keep

@Keep
class SkyEditConfig {
    var content: String? = ""
    var isCipherStyle: Boolean? = null
    var editStyle: SkyEditStyle? = null
    var showResetButton: Boolean? = null
    var hintStr: String? = ""
    var titleStr: String? = ""
    var underlineColor: Int? = 0
    var underlineColorRes: Int? = 0
    var autoShowKeyboard: Boolean? = null
    var inputType: Int? = InputType.TYPE_CLASS_TEXT
    var autoSelectAll: Boolean? = null
    var showLeftIcon: Boolean? = null
    var leftIcon: Int? = 0
    var showRightIcon: Boolean? = null
    var rightIcon: Int? = 0
    var leftUnderlineTipVisibility: Int? = null
    var rightUnderlineTipVisibility: Int? = null
    var showTextRightIcon: Boolean? = null
    var textRightIcon: Int? = 0
    var showRightArrow: Boolean? = null
    var rightArrow: Int? = 0
    var ellipsize: SkyEllipsize? = SkyEllipsize.NONE

    /**
     * Copies from the argument into the receiver. The class does not override equals, so the early
     * return fires only when the argument is the same object. For example, if target.hintStr is
     * "Name" and target.isCipherStyle is null, this.hintStr becomes "Name" and this.isCipherStyle
     * keeps its value.
     */
    fun copyData(target: SkyEditConfig) {
        if (this == target) {
            return
        }
        target.content?.let { this.content = it }
        target.isCipherStyle?.let { this.isCipherStyle = it }
        target.editStyle?.let { this.editStyle = it }
        target.showResetButton?.let { this.showResetButton = it }
        target.hintStr?.let { this.hintStr = it }
        target.titleStr?.let { this.titleStr = it }
        target.underlineColor?.let { this.underlineColor = it }
        target.underlineColorRes?.let { this.underlineColorRes = it }
        target.autoShowKeyboard?.let { this.autoShowKeyboard = it }
        target.inputType?.let { this.inputType = it }
        target.autoSelectAll?.let { this.autoSelectAll = it }
        target.showLeftIcon?.let { this.showLeftIcon = it }
        target.leftIcon?.let { this.leftIcon = it }
        target.showRightIcon?.let { this.showRightIcon = it }
        target.rightIcon?.let { this.rightIcon = it }
        target.leftUnderlineTipVisibility?.let { this.leftUnderlineTipVisibility = it }
        target.rightUnderlineTipVisibility?.let { this.rightUnderlineTipVisibility = it }
        target.ellipsize?.let { this.ellipsize = it }
        target.showRightArrow?.let { this.showRightArrow = it }
        target.showTextRightIcon?.let { this.showTextRightIcon = it }
        target.rightArrow?.let { this.rightArrow = it }
        target.textRightIcon?.let { this.textRightIcon = it }
    }

}

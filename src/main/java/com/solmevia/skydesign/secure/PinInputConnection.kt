package com.solmevia.skydesign.secure

import android.view.inputmethod.BaseInputConnection

/**
 * The input connection of SkyPinView: the digits that the keyboard commits are added to the code,
 * unless input is frozen; delete comes as a key event.
 */
class PinInputConnection(private val pinView: SkyPinView) : BaseInputConnection(pinView, false) {

    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        if (!pinView.freezeInput && text != null) {
            pinView.setPinCode(pinView.pinCode + text.filter { it.isDigit() })
        }
        return true
    }
}

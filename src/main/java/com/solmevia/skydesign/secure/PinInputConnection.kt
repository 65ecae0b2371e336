package com.solmevia.skydesign.secure

import android.view.inputmethod.BaseInputConnection

/** The input connection of SkyPinView: the keyboard's keys reach the view as key events. */
class PinInputConnection(pinView: SkyPinView) : BaseInputConnection(pinView, false)

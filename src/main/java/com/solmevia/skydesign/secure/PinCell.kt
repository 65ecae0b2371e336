package com.solmevia.skydesign.secure

import android.view.View

/** One cell of SkyPinView: its view is shown while a digit stands in it. */
class PinCell(val view: View)

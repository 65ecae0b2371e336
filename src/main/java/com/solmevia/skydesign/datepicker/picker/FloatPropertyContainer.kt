/*
 * Wraps one mutable float in a data class that @Keep shields from code shrinking.
 */
package com.solmevia.skydesign.datepicker.picker

import androidx.annotation.Keep

@Keep
data class FloatPropertyContainer(var value: Float)

/*
 * Wraps one mutable float so holders can share and change the same value.
 */
package com.solmevia.clock.common.view.wheelview

import androidx.annotation.Keep

@Keep
data class FloatPropertyContainer(var value:Float)

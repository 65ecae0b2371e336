/*
 * Returns a new, empty, synchronized list of ringing tones each time it is invoked.
 */
package com.solmevia.clock.common.ring

import com.solmevia.clock.ui.adapters.entities.RingingTone
import java.util.Collections

object RingingTonesList : () -> MutableList<RingingTone> {
    override fun invoke(): MutableList<RingingTone> {
        return Collections.synchronizedList(mutableListOf())
    }
}

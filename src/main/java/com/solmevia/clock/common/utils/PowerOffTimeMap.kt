/*
 * Rebuilds an index-to-time map from the string set stored under "time".
 */
package com.solmevia.clock.common.utils

import com.solmevia.clock.common.utils.datastore.DataStoreUtil
import java.util.Collections

object PowerOffTimeMap : () -> Map<Int, Long> {
    override fun invoke(): Map<Int, Long> {
        val mTimers = mutableMapOf<Int, Long>()
        val targets =
            DataStoreUtil.powerOffTimeStore.getData(
                "time",
                LinkedHashSet<String>(),
            )
        // Each entry is stored as "<index>:<time>"
        targets.forEach {
            val timer = it.split(":")
            timer.getOrNull(0)?.apply {
                val index = this.toInt()
                timer.getOrNull(1)?.let { time ->
                    mTimers[index] = time.toLong()
                }
            }
        }
        // The map is wrapped in a synchronized view so that several threads can update it.
        return Collections.synchronizedMap(mTimers)
    }
}

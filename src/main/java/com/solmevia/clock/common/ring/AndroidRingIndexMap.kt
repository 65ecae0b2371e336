/*
 * Builds a new mutable map from "R69" to "R72" ring keys onto indices 100 to 105 on each call.
 */
package com.solmevia.clock.common.ring

object AndroidRingIndexMap : () -> Map<String, Int> {
    override fun invoke(): MutableMap<String, Int> {
        return mutableMapOf<String, Int>().apply {
            put("R69", 100)
            put("R70", 101)
            put("R57", 102)
            put("R64", 103)
            put("R71", 104)
            put("R72", 105)
        }
    }
}

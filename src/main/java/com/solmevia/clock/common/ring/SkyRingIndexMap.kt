/*
 * Builds a new mutable map on each call, from fifteen ring keys to indices 1 to 15, so these
 * indices stay below the 100 to 105 used by AndroidRingIndexMap.
 */
package com.solmevia.clock.common.ring

object SkyRingIndexMap : () -> Map<String, Int> {
    override fun invoke(): MutableMap<String, Int> {
        return mutableMapOf<String, Int>().apply {
            put("R15", 1)
            put("R22", 2)
            put("R17", 3)
            put("R19", 4)
            put("R11", 5)
            put("R21", 6)
            put("R18", 7)
            put("R7", 8)
            put("R5", 9)
            put("R20", 10)
            put("R14", 11)
            put("R3", 12)
            put("R8", 13)
            put("R6", 14)
            put("R4", 15)
        }
    }
}

/*
 * Maps the integer attribute values 0, 1 and 2 to COMMON, CARD and CAPSULE; any other value
 * returns null.
 */
package com.solmevia.skydesign.text

enum class SkyEditStyle {
    COMMON,
    CARD,
    CAPSULE;
    
    companion object {
        fun getByAttr(value: Int): SkyEditStyle? {
            return when (value) {
                0 -> COMMON
                1 -> CARD
                2 -> CAPSULE
                else -> null
            }
        }
    }
}

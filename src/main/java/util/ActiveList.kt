package util

import theme.ThemeConfig

/**
 * The options that ThemeConfig takes: flags, the check that decides whether the overlay applies
 * (startValue) and the callback run after it applied (endValue).
 */
class ActiveList(@JvmField val flags: Int) {
    @JvmField
    val startValue: Any = ThemeConfig.DEFAULT_STYLE

    @JvmField
    val endValue: Any = ThemeConfig.ALTERNATE_STYLE
}

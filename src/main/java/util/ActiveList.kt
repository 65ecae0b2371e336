package util

import theme.ThemeConfig

/**
 * The options that ThemeConfig takes: flags, the check that decides whether the overlay applies
 * (startValue) and the callback run after it applied (endValue).
 */
class ActiveList(@JvmField val flags: Int) {
    // As app.physics.AnimationController's body list: the first body, the count, and a spare
    // position that new bodies start from.
    @JvmField
    var head: Any? = null

    @JvmField
    var size = 0

    @JvmField
    val cached = math.Vector2(0f, 0f)

    @JvmField
    val startValue: Any = ThemeConfig.DEFAULT_STYLE

    @JvmField
    val endValue: Any = ThemeConfig.ALTERNATE_STYLE
}

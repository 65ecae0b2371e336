/*
 * Lists the truncation modes that SkyEditText maps onto TextUtils.TruncateAt.
 */
package com.solmevia.skydesign.text

enum class SkyEllipsize() {

    NONE,

    START,

    MIDDLE,

    END, // 长文本显示一部分、后面....

    MARQUEE; // 长文本滚动显示

    companion object
}

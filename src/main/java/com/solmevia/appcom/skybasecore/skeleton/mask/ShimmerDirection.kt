/*
 * Lists the two horizontal directions a shimmer sweep can move in.
 */
package com.solmevia.appcom.skybasecore.skeleton.mask

enum class ShimmerDirection {
    // 左边向右边
    LEFT_TO_RIGHT,

    // 右边向左边
    RIGHT_TO_LEFT;

    companion object
}

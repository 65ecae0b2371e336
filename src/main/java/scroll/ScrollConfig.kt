/*
 * Holds the drag and fling spring settings and on/off switches of an overscrolling view;
 * initAttributes fills the three switches from layout attributes.
 */
package scroll

import androidx.dynamicanimation.animation.SpringAnimation

interface ScrollConfig {
    var dragDampingRatio: Float

    var dragOverScrollAnim: SpringAnimation?

    var dragStiffness: Float

    var flingDampingRatio: Float

    var flingOverScrollAnim: SpringAnimation?

    var flingStiffness: Float

    val orientation: Int

    var enableFlingOverScroll: Boolean

    /**
     * When the layout leaves it unset, initAttributes sets this to true, while the other two
     * switches keep their current value.
     */
    var enableOverScroll: Boolean

    var enableScrollBar: Boolean

    var velocityRatio: Float
}

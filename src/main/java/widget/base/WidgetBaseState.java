/*
 * Abstract ShapeState that implements WidgetContract and adds only the constant DEFAULT_MODE,
 * equal to 0.
 */
package widget.base;

import contract.WidgetContract;
import shape.ShapeState;

public abstract class WidgetBaseState extends ShapeState implements WidgetContract {
    public static final int DEFAULT_MODE = 0;
}

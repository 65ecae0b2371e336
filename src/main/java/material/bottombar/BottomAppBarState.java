/*
 * Abstract, cloneable ShapeBase subtype that adds no members of its own.
 */
package material.bottombar;

import shape.ShapeBase;

public abstract class BottomAppBarState extends ShapeBase implements Cloneable {
}

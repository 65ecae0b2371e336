/*
 * Abstract subclass of AnimatableDrawable that adds no members of its own.
 */
package animation2;

public abstract class AnimatedDrawableBase extends AnimatableDrawable {
}

/*
 * Abstract Drawable base that also takes on the Animatable start, stop and isRunning contract.
 */
package animation2;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatableDrawable extends Drawable implements Animatable {
}

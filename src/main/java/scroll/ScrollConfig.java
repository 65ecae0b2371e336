package scroll;

import anim.SpringOverScrollAnimation;

/**
 * Drag and fling over-scroll each have their own stiffness, damping ratio and animation, read and
 * written independently, alongside orientation, velocity ratio and feature switches.
 */
public interface ScrollConfig {
    public float getDragDampingRatio();

    public SpringOverScrollAnimation getDragOverScrollAnim();

    public float getDragStiffness();

    public float getFlingDampingRatio();

    public SpringOverScrollAnimation getFlingOverScrollAnim();

    public float getFlingStiffness();

    public int getOrientation();

    public void setDragDampingRatio(float f);

    public void setDragOverScrollAnim(SpringOverScrollAnimation springOverScrollAnimation);

    public void setDragStiffness(float f);

    public void setEnableFlingOverScroll(boolean z);

    public void setEnableOverScroll(boolean z);

    public void setEnableScrollBar(boolean z);

    public void setFlingDampingRatio(float f);

    public void setFlingOverScrollAnim(SpringOverScrollAnimation springOverScrollAnimation);

    public void setFlingStiffness(float f);

    public void setVelocityRatio(float f);
}

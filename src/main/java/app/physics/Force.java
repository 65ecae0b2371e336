/*
 * Base for forces that scale a time step by a per-type factor and write the product into a
 * DynamicItem. The factor comes from computeTimeScale, which the constructor calls once using
 * Density.scale. apply multiplies the factor by the step and passes the result to writeProperty.
 * Because apply casts this to ViewProperty, only subclasses of ViewProperty can call it.
 */
package app.physics;

import metrics.Density;

public abstract class Force {
    public float timeScale;
    public final int type;
    public int index = -1;
    /** 0 for x, 1 for y. */
    public int axis;
    /** Pixels per body unit. */
    public float unitScale = 1f;

    public Force(String name, int type) {
        this.type = type;
        // timeScale is fixed at construction, so call computeTimeScale again if Density.scale
        // changes later.
        computeTimeScale();
    }

    public abstract float computeForce(DynamicItem dynamicItem);

    /**
     * Types 2, 3 and 4 divide a fixed factor by Density.scale, and every other type uses 1. Type
     * 3 with scale 2 gives 0.05.
     */
    public final float computeTimeScale() {
        float q;
        int i = this.type;
        // Type 2 with scale 2 gives 0.002 / 2 = 0.001; type 4 with scale 1 gives about 0.0039.
        if (i == 2) {
            q = 0.0020000000f / Density.scale;
        } else if (i != 3) {
            if (i != 4) {
                q = 1.0f;
            } else {
                q = 0.003921569f / Density.scale;
            }
        } else {
            q = 0.1f / Density.scale;
        }
        this.timeScale = q;
        return q;
    }

    public final void apply(DynamicItem dynamicItem, float dt) {
        // With timeScale 0.05 and dt 16, the value written is 0.8.
        float addVel = this.timeScale * dt;
        // The cast throws ClassCastException if the subclass is not a ViewProperty.
        ViewProperty view = ((ViewProperty) this);
        // Every case, including default, makes the same writeProperty call, so propertyKind does
        // not change what is written.
        switch (view.propertyKind) {
            case 0:
                view.writeProperty(dynamicItem, addVel);
                return;
            case 1:
                view.writeProperty(dynamicItem, addVel);
                return;
            case 2:
                view.writeProperty(dynamicItem, addVel);
                return;
            case 3:
                view.writeProperty(dynamicItem, addVel);
                return;
            case 4:
                view.writeProperty(dynamicItem, addVel);
                return;
            case 5:
                view.writeProperty(dynamicItem, addVel);
                return;
            case 6:
                view.writeProperty(dynamicItem, addVel);
                return;
            case 7:
                view.writeProperty(dynamicItem, addVel);
                return;
            default:
                view.writeProperty(dynamicItem, addVel);
                return;
        }
    }
}

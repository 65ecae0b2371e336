/*
 * Links a spring config to one body at a time, and subclasses supply the force and value updates.
 * attach first detaches any current body, then records the new body in the config and sets this
 * driver as that body's linked action. detach clears the link only if the body still points at
 * this driver.
 */
package app.physics;

import math.Vector2;

public abstract class SpringDriver {
    public double accumulatedX;
    public double accumulatedY;
    public final SpringConfig config;

    public SpringDriver(SpringConfig springConfig) {
        this.config = springConfig;
        // This call does nothing when the config has no body yet.
        attach(springConfig.body);
    }

    public abstract void applyForce(Body body, float timeStep);

    public abstract void updateValue(float distance, float velocity);

    public final void attach(final Body body) {
        if (body == null) {
            return;
        }
        detach();
        this.config.body = body;
        body.linkedAction = this;
    }

    public final void detach() {
        SpringConfig springConfig = this.config;
        Body body = springConfig.body;
        if (body != null) {
            if (body.linkedAction == this) {
                body.linkedAction = null;
            }
            springConfig.body = null;
        }
    }

    public final void setTarget(final Vector2 target) {
        // The components are copied into the config's own vector, so later changes to the argument
        // do not move the target.
        final Vector2 vector2 = this.config.target;
        vector2.x = target.x;
        vector2.y = target.y;
    }
}

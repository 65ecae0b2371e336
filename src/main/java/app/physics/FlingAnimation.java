/*
 * Bounded fling animation of type 1: setPosition pins both limits to one value and starts it. It
 * counts as at rest once both linear velocity components are below 32 in magnitude.
 */
package app.physics;

import math.Vector2;

public final class FlingAnimation extends BoundedAnimation {

    //Type = 1
    public FlingAnimation() {
        this.limit = new Vector2(0, 0);
    }

    public final void setPosition(float position) {
        this.limit.x = limit.y = position;
        start();
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final boolean isAtRest() {
        Body body = this.body;
        Vector2 linearVelocity = body.linearVelocity;
        float linearVelX = linearVelocity.x;
        float linearVelY = linearVelocity.y;
        // Strict per-axis test: velocity (31, -40) is not at rest because 40 is not below 32.
        return Math.abs(linearVelX) < 32.0f && Math.abs(linearVelY) < 32.0f;
    }

    @Override
    public final boolean start() {
        // The default property is used only when no constraints were set, so constraints set
        // earlier are kept.
        if (this.constraints == null) {
            setConstraints(AnimationController.defaultProperty);
        }
        return super.start();
    }

}

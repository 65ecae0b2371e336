/*
 * Sets up a stiff spring action that drives the scale X and scale Y properties. When values are
 * initialised it adds a fixed offset to the body's force and links the body to a solver. On each
 * refresh while the spring is active, it adds that offset again if stretching is on. It then
 * writes a value derived from the spring target into both scale constraints.
 */
package app.physics;

import math.Vector2;

public final class EdgeOverScroll extends Action {
    public final Vector2 offset = new Vector2(1);
    public boolean stretching = false;

    public EdgeOverScroll() {
        initSpringConfig(500.0f, 40.0f, 0);
        setConstraints(AnimationController.scaleXProperty, AnimationController.scaleYProperty);
        float[] updRemote = new float[2];
        updRemote[0] = 1.0f;
        updRemote[1] = 1.0f;
        // The origin is created only if absent, then set to (1, 1) before the action is marked
        // initialised.
        if (this.origin == null) {
            this.origin = new Vector2(1);
        }
        Vector2 origin2 = this.origin;
        origin2.x = updRemote[0];
        origin2.y = updRemote[1];
        this.initialized = true;
        this.offset.y = 25090.0f;
    }

    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final void initValues() {
        super.initValues();
        Body body = this.body;
        body.force.x += this.offset.x;
        body.force.y += this.offset.y;
        SpringDriver solver = this.solver;
        // With no solver yet, activateSpring is called; an existing solver is re-attached to this
        // body instead.
        if (solver == null) {
            activateSpring();
        } else {
            solver.attach(body);
        }
        // The field is read again because activateSpring may have set it; the null check skips
        // setTarget when no solver exists.
        SpringDriver springDriver = this.solver;
        if (springDriver != null) {
            springDriver.setTarget(targetInfo.velocity);
        }
    }

    @Override
    public final void refresh() {
        // The solver is used without a null check, so it must be set whenever springActive is
        // true.
        if (this.springActive) {
            if (this.stretching) {
                Body body = this.body;
                body.force.x += this.offset.x;
                body.force.y += this.offset.y;
            }
            // Twice the spring target's y minus the body's y, floored at zero: target y 10 with
            // position 15 gives 5, and position 25 gives -5, which becomes 0.
            float targetVel = (this.solver.config.target.y * 2.0f) - this.body.position.y;
            if (targetVel < 0.0f) {
                targetVel = 0.0f;
            }
            this.constraints[0].apply(this.targetInfo, targetVel);
            this.constraints[1].apply(this.targetInfo, targetVel);
        }
    }
}

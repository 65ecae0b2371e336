/*
 * Spring action of type 5 that drives a body toward a target vector. setFinalPosition sets both
 * target components, then recomputes the solver target if the action is running or starts it if
 * not. initValues makes sure constraints and a solver exist before computing the target.
 * computeTarget adds the body's local anchor to the target and divides each axis by the first
 * constraint's time scale.
 */
package app.physics;

import math.Vector2;

public class SpringScroll extends Action {
    public Vector2 position;
    public final Vector2 targetVector;

    public SpringScroll() {
        this(0.0f, 0.0f);
    }

    public SpringScroll(final float targetX, final float targetY) {
        this.targetVector = new Vector2(targetX, targetY);
        this.init();
    }

    public void init() {
        this.initSpringConfig(3.0f, 0.4f, 1);
    }

    public final void setFinalPosition(final float position) {
        this.targetVector.x = position;
        this.targetVector.y = position;
        if (this.running) {
            this.computeTarget();
        } else {
            this.start();
        }
    }

    public void computeTarget() {
        // Attaching this body detaches whatever body the solver held before.
        this.solver.attach(this.body);
        if (this.position == null) {
            this.position = new Vector2(1);
        }
        final Vector2 position2 = this.position;
        final Vector2 targetVector = this.targetVector;
        final float targetX = targetVector.x;
        final Body body = this.body;
        final Vector2 set = body.localAnchor;
        final float posX = targetX + set.x;
        final float posY = targetVector.y + set.y;
        // Both axes use the timeScale of constraints[0]. A target of (10, 0), an anchor of (2, 4)
        // and a timeScale of 0.1 give a solver target of (120, 40). A timeScale of 0 makes the
        // result infinite or NaN.
        final float scaleX = (constraints[0]).timeScale;
        final float scaleY = (constraints[0]).timeScale;
        position2.x = posX / scaleX;
        position2.y = posY / scaleY;
        this.solver.setTarget(this.position);
    }

    @Override
    public final int getType() {
        return 5;
    }

    @Override
    public void initValues() {
        super.initValues();
        // Constraints must be set before computeTarget, because computeTarget reads
        // constraints[0].
        if (this.constraints == null) {
            this.setConstraints(AnimationController.defaultProperty);
        }
        if (this.solver == null) {
            // computeTarget runs only when activateSpring reports success, because it needs a
            // solver.
            if (this.activateSpring()) {
                this.computeTarget();
            }
        } else {
            this.computeTarget();
        }
    }
}

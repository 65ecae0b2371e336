package app.physics;

import math.Vector2;

/**
 * A {@link SpringScroll} that pins its physics body while running and releases it when the
 * animation ends.
 *
 * <p>The target velocity interpolates between the origin and the target vector by the
 * body position, scaled by the time scale.
 * </p>
 */
public final class RestrictAction extends SpringScroll {

    /**
     * Initializes the restrict action with the given spring parameters.
     */
    public RestrictAction(float frequency, float dampingRatio) {
        super(frequency, dampingRatio);
    }

    @Override
    public final void init() {
        // ζ = 20 selects the overdamped branch of the damped solver.
        initSpringConfig(300f, 20f, 0);
    }

    @Override
    public final void computeTarget() {
        solver.attach(body);
        Vector2 target = solver.config.target;
        target.x = 1;
        target.y = 1;
    }

    @Override
    public final void updateTargetVelocity() {
        Vector2 velocity = targetInfo.velocity;
        // Body position acts as the interpolation factor: 0 yields origin and 1 yields
        // targetVector. The thresholds below are small to match that unit scale.
        velocity.x = (targetVector.x - origin.x) * body.position.x + origin.x;
        velocity.y = (targetVector.y - origin.y) * body.position.y + origin.y;
        velocity.scale(1f / constraints[0].timeScale);
    }

    @Override
    public final float getRestThreshold() {
        return 0.046875f;
    }
    @Override
    public final float getXTolerance() {
        return 0.00075f;
    }
    @Override
    public final float getYTolerance() {
        return 0.00075f;
    }

    @Override
    public final void initValues() {
        super.initValues();
        // Pinned for the run. endAnimation unpins the body before the base cleanup.
        body.pinned = true;
        body.setPosition(new Vector2(1));
    }

    @Override
    public final boolean endAnimation() {
        if (this.body != null) {
            this.body.pinned = false;
        }
        return super.endAnimation();
    }
}

/*
 * Moves a body toward the spring target using the closed-form solution of a damped spring rather
 * than step-by-step integration. `applyForce` first recomputes the cached coefficients if
 * `updateValue` has cleared `initialized`, then calls `solveAxis` once per axis. Each axis takes
 * its offset from `config.target` and its current velocity, advances them by `delta`, and writes
 * the new position and velocity back onto the body. The damping ratio chooses the formula: two
 * real roots above 1, a repeated root at 1, and a decaying oscillation below 1.
 */
package app.physics;

import math.Vector2;

/**
 * Closed-form physical spring solver.
 *
 * <p>Solves three damping regimes analytically each frame via {@link #applyForce}:
 * <ul>
 *   <li>zeta &gt; 1: overdamped — two decaying exponentials</li>
 *   <li>zeta = 1: critically damped — exponential times linear</li>
 *   <li>zeta &lt; 1: underdamped — exponential times sine/cosine oscillation</li>
 * </ul>
 * Position and velocity are updated in-place on the physics body.
 */
public final class DampedSpringSolver extends SpringDriver {
    /**
     * Set by `Action.createSolver` after it calls `computeCoefficients`, so the first frame skips
     * recomputing them.
     */
    public boolean initialized;
    /**
     * Damped angular frequency, naturalFreq·sqrt(1−zeta²). It is only refreshed when zeta is in
     * [0, 1).
     */
    public double dampedFrequency;

    public DampedSpringSolver(SpringConfig springConfig) {
        super(springConfig);
    }

    @Override
    public final void updateValue(float frequency, float dampingRatio) {
        SpringConfig springConfig = this.config;
        springConfig.naturalFreq = frequency;
        springConfig.dampingRatio = dampingRatio;
        initialized = false;
    }

    @Override
    public final void applyForce(Body body, float delta) {
        // lazy init
        if (!initialized) {
            SpringConfig config = this.config;
            config.setParameters((float) config.naturalFreq, (float) config.dampingRatio);
            computeCoefficients();
            initialized = true;
        }
        solveAxis(body, delta, true);
        solveAxis(body, delta, false);
    }

    public final void solveAxis(Body body, float delta, boolean isX) {
        SpringConfig config = this.config;
        Vector2 position = body.position;
        // Offset from the target. The spring settles at offset 0, that is, at the target.
        float targetPos = isX ? (position.x - config.target.x) : (position.y - config.target.y);
        Vector2 velocity = body.linearVelocity;
        float targetVelocity = isX ? velocity.x : velocity.y;

        double newPos, newVelocity;
        if (config.dampingRatio > 1) {
            //overdamped
            double targetVel = (accumulatedY * targetPos - targetVelocity) / (accumulatedY - accumulatedX);
            // This form satisfies x(0) = offset and x'(0) = velocity.
            double c1 = targetPos - targetVel;
            newPos = c1 * Math.pow(Math.E, accumulatedY * delta)
                    + targetVel * Math.pow(Math.E, accumulatedX * delta);
            newVelocity = accumulatedY * c1 * Math.pow(Math.E, accumulatedY * delta)
                    + accumulatedX * targetVel * Math.pow(Math.E, accumulatedX * delta);
        } else if (config.dampingRatio == 1) {
            // critically damped
            double c1 = targetPos;
            // Chosen so that x(t) = (c1 + c2·t)·e^(−ω·t) starts with the current velocity.
            double c2 = targetVelocity + config.naturalFreq * targetPos;
            newPos = c1 * Math.pow(Math.E, -config.naturalFreq * delta)
                    + c2 * delta * Math.pow(Math.E, -config.naturalFreq * delta);
            newVelocity = -config.naturalFreq * c1 * Math.pow(Math.E, -config.naturalFreq * delta)
                    + c2 * Math.pow(Math.E, -config.naturalFreq * delta)
                    - config.naturalFreq * c2 * delta * Math.pow(Math.E, -config.naturalFreq * delta);
        } else {
            //underdamped
            double c2 = (targetVelocity + config.dampingRatio * config.naturalFreq * targetPos) / dampedFrequency;
            double c1 = targetPos;
            // For example, with omega 10 and zeta 0.6, the oscillation decays at e^(−6t) with
            // dampedFrequency 8.
            newPos = Math.pow(Math.E, -config.dampingRatio * config.naturalFreq * delta)
                    * (c1 * Math.cos(dampedFrequency * delta) + c2 * Math.sin(dampedFrequency * delta));
            newVelocity = Math.pow(Math.E, -config.dampingRatio * config.naturalFreq * delta)
                    * (-c1 * dampedFrequency * Math.sin(dampedFrequency * delta)
                    + c2 * dampedFrequency * Math.cos(dampedFrequency * delta))
                    - config.naturalFreq * newPos * config.dampingRatio;
        }
        // Converts the offset back to an absolute position.
        if (isX) {
            position.x = (float) (newPos + config.target.x);
            velocity.x = (float) newVelocity;
        } else {
            position.y = (float) (newPos + config.target.y);
            velocity.y = (float) newVelocity;
        }
    }

    public final void computeCoefficients() {
        SpringConfig config = this.config;
        if (config.dampingRatio > 1) {
            // Example: omega 10 and zeta 1.25 give sqrt(0.5625) = 0.75, so accumulatedX = −5 (the
            // slow root) and accumulatedY = −20 (the fast root).
            accumulatedX = config.naturalFreq * (-config.dampingRatio)
                    + config.naturalFreq * Math.sqrt(config.dampingRatio * config.dampingRatio - 1);
            accumulatedY = -config.dampingRatio * config.naturalFreq
                    - config.naturalFreq * Math.sqrt(config.dampingRatio * config.dampingRatio - 1);
        } else if (config.dampingRatio >= 0 && config.dampingRatio < 1) {
            dampedFrequency = config.naturalFreq * Math.sqrt(1 - config.dampingRatio * config.dampingRatio);
        }
    }
}

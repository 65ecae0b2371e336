package app.physics;

import math.Vector2;
import com.solmevia.skyranger.cache.MultiTypeHolder;

/**
 * Spring step that corrects a body's velocity toward config.target, using softness and bias terms.
 */
public final class SpringSolver extends SpringDriver {

	/**
	 * Create a solver configured by the given {@code config}.
	 */
	public SpringSolver(SpringConfig config) {
		super(config);
	}

	@Override public final void updateValue(float naturalFreq, float dampingRatio) {
		SpringConfig config = this.config;
		config.naturalFreq = naturalFreq;
		config.dampingRatio = dampingRatio;
	}

	public final Vector2 delta = new Vector2(1), velDelta = new Vector2(1), constraintTemp = new Vector2(1);
	public final MultiTypeHolder jacobianCache = new MultiTypeHolder(20);

	/**
	 * Applies one spring step to the body's velocity. Called every frame by
	 * {@link FrameTicker} for each active body that has a solver attached.
	 *
	 * @param body  the body to apply forces to
	 * @param dt    the time step in seconds
	 */
	@Override
	public final void applyForce(Body body, float dt) {
		SpringConfig config = this.config;
		// omega is the angular frequency. Example: naturalFreq 3 and mass 1 give omega ≈ 18.85 and
		// K ≈ 355.3·dt.
		float omega = (float) (config.naturalFreq * 2.0 * Math.PI),
				B = (float) (2.0f * body.mass * config.dampingRatio * omega),
				K = body.mass * omega * omega * dt;
		double negSigma = (B + K) * dt;
		// The softness term is zero when (B + K)·dt is zero, which avoids dividing by zero.
		accumulatedX = negSigma != 0.0 ? 1.0 / negSigma : 0.0;
		accumulatedY = K * accumulatedX;
		MultiTypeHolder j = jacobianCache;
		Vector2 A = (Vector2) j.first, B1 = (Vector2) j.second;
		float k = (float) (body.inverseMass + accumulatedX);
		A.x = k;B1.y = k;
		float det = k * k - B1.x * A.y;
		// A zero determinant leaves det at 0, so the inverted matrix and every impulse become
		// zero.
		if (det != 0.0f) det = 1.0f / det;

		A.x = k * det;
		B1.x = -det * B1.x;
		A.y = -det * A.y;
		B1.y = A.x;
		Vector2 position = body.position;
		delta.x = position.x;
		delta.y = position.y;
		delta.x -= config.target.x;
		delta.y -= config.target.y;
		delta.scale((float) accumulatedY);
		Vector2 velDelta = this.velDelta;
		Vector2 deltaVel = body.linearVelocity;
		// velDelta keeps its value from the previous call, and that impulse is applied before
		// iterating.
		deltaVel.x += velDelta.x * body.inverseMass;
		deltaVel.y += velDelta.y * body.inverseMass;
		// Four fixed passes; each adds a correction to velDelta and, scaled by inverseMass, to the
		// velocity.
		for (int i = 0; i < 4; i++) {
			this.constraintTemp.x = velDelta.x;
			this.constraintTemp.y = velDelta.y;
			constraintTemp.scale((float) accumulatedX);
			constraintTemp.add(delta);
			constraintTemp.add(deltaVel);
			constraintTemp.x = -constraintTemp.x;
			constraintTemp.y = -constraintTemp.y;
			constraintTemp.x = A.x * constraintTemp.x + B1.x * constraintTemp.y;
			constraintTemp.y = A.y * constraintTemp.x + B1.y * constraintTemp.y;
			velDelta.add(constraintTemp);
			constraintTemp.scale(body.inverseMass);
			deltaVel.add(constraintTemp);
		}
	}

}

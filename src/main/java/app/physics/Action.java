package app.physics;

import android.util.ArraySet;
import android.util.Log;
import android.view.View;

import math.Vector2;
import metrics.Density;

/**
 * Base class for all physics-driven animation actions.
 *
 * <p>Each subclass represents a single kind of motion (fling, restrict, drag, press, spring)
 * and supplies its type and physics parameters through the overridable methods below. The
 * shared infrastructure — body lookup, spring solving, constraint application, and lifecycle
 * management (start/stop) — lives here.
 */
public abstract class Action {
    public Object target;
    public DynamicItem targetInfo;
    public Body body;             // Physics body associated with this action
    public AnimationController world; // Reference back to the simulation controller
    public Vector2 origin;        // Reference Position
    public Vector2 limit;         // Initial linear velocity of the body
    public Force[] constraints;   // Force configurations
    public Vector2 pendingPosition = null; // Size applied once the body is bound
    public Runnable onEnd, onStart;
    public SpringConfig springConfig;
    public SpringDriver solver = null;
    public boolean springActive = false, running = false;
    public boolean initialized = false;  // when true, the origin is not recomputed on start
    public boolean customLimit = false;  // true once user explicitly set a limit
    public float savedDamping = -1f;

    /** Return the action type constant. Required abstract method. */
    public abstract int getType();

    /** Return the scalar at-rest velocity threshold. Default: 32f. */
    public float getRestThreshold() { return 32f; }

    /** Return the spring position tolerance on the X axis. Default: dynamic (timeScale). */
    public float getXTolerance() { return constraints != null && constraints[0] != null ? constraints[0].timeScale : 1f; }

    /** Return the spring position tolerance on the Y axis. Default: dynamic (timeScale). */
    public float getYTolerance() { return constraints != null && constraints[0] != null ? constraints[0].timeScale : 1f; }

    /**
     * Initialize a spring configuration with the given parameters.
     *
     * @param frequency    natural frequency omega_0.
     * @param dampingRatio damping ratio zeta; 0 &lt; zeta &lt; 1 underdamped, zeta = 1 critically damped.
     * @param style        0 = damped spring solver, otherwise simple spring solver.
     */
    public final void initSpringConfig(float frequency, float dampingRatio, int style) {
        if (style == 0) {
            SpringConfig config = new SpringConfig();
            config.style = 0;
            config.setParameters(frequency, dampingRatio);
            springConfig = config;
        } else {
            SpringConfig config = new SpringConfig();
            config.style = 1;
            config.setParameters(frequency, dampingRatio);
            springConfig = config;
        }
    }

    /** Derive the target velocity from the origin and local anchor, scaled by the time scale, and move the body there. */
    public void applyVelocity() {
        // targetInfo.velocity serves as scratch space for the new body position. For example,
        // origin.x 100, anchor 0 and timeScale 2 put the body at x = 50.
        Vector2 velocity = targetInfo.velocity;
        velocity.x = origin.x + body.localAnchor.x;
        velocity.x /= constraints[0].timeScale;
        velocity.y = origin.y + body.localAnchor.y;
        velocity.y /= constraints[0].timeScale;
        body.setPosition(velocity);
    }

    /**
     * Determine whether the action has come to rest.
     */
    public boolean isAtRest() {
        Body body = this.body;
        Vector2 vel = body.linearVelocity;
        // At rest means both velocity components are strictly below the threshold. When a solver
        // with a nonzero natural frequency exists, the body must also lie within tolerance of the
        // spring target on both axes. A NaN distance counts as not at rest.
        if (Math.abs(vel.x) < getRestThreshold() && Math.abs(vel.y) < getRestThreshold()) {
            Vector2 position = body.position;
            SpringDriver solver = this.solver;
            if (solver != null) {
                SpringConfig config = solver.config;
                if (config.naturalFreq != 0
                        && (!(Math.abs(config.target.x - position.x) < getXTolerance())
                        || !(Math.abs(this.solver.config.target.y - position.y) < getYTolerance()))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Update target information from physics body; run on every frame while the action is active.
     */
    public void refresh() {
        updateTargetVelocity();
        applyConstraints();
    }

    public void updateTargetVelocity() {
        Vector2 velocity = targetInfo.velocity;
        velocity.x = body.position.x - body.localAnchor.x;
        velocity.y = body.position.y - body.localAnchor.y;
    }

    public final void setConstraints(Force... forces) {
        int len = forces.length;
        if (constraints == null) constraints = new Force[2];
        // Two forces are ordered by the index of the first. If that index is neither 0 nor 1,
        // nothing is stored. Any length other than 1 or 2 leaves the constraints unchanged.
        if (len == 2) {
            if (forces[0].index == 0) {
                constraints[0] = forces[0];
                constraints[1] = forces[1];
            } else if (forces[0].index == 1) {
                constraints[1] = forces[0];
                constraints[0] = forces[1];
            }
        } else if (len == 1) {
            constraints[0] = forces[0];
            constraints[1] = null;
        }
        bindBody();
    }

    public final void setLimit(float... lims) {
        if (limit == null) limit = new Vector2(1);
        // At least one value is required. A single value sets both axes, and values after the
        // second are ignored.
        if (lims.length == 1) {
            limit.x = lims[0];
            limit.y = lims[0];
        } else {
            limit.x = lims[0];
            limit.y = lims[1];
        }
        // Marks the limit as user-set, so initValues keeps it instead of copying the start
        // velocity.
        customLimit = true;
    }

    public final float getCurrentPosition() {
        // Returns -1 while no constraints are set.
        return constraints == null ? -1 : constraints[0].computeForce(targetInfo);
    }

    public void snapToSolver() {
        if (solver == null) return;
        body.setPosition(solver.config.target);
        updateTargetVelocity();
        applyConstraints();
    }

    public final void applyConstraints() {
        constraints[0].apply(targetInfo, targetInfo.velocity.x);
        if (constraints[1] != null)
            constraints[1].apply(targetInfo, targetInfo.velocity.y);
    }

    public final boolean activateSpring() {
        // Returns false if the spring is already active or no solver could be built because config
        // or body is missing.
        if (springActive) {
            return false;
        }
        solver = createSolver(springConfig, body);
        if (solver == null) return false;
        springActive = true;
        return true;
    }

    /** Update the spring config. */
    public void syncSpringTarget() {
        if (springConfig == null) return;
        springConfig.body = body;
    }

    /**
     * Set the target object for this action.
     *
     * @param target the target object to set
     */
    public final void setTarget(Object target) {
        this.target = target;
        bindBody();
        // bindBody runs first so that targetInfo exists. If binding could not run (no world or
        // constraints), only the target reference is stored.
        if (this.target == null || targetInfo == null) return;

        if (this.target instanceof DynamicItem) {
            // A DynamicItem target replaces whatever item bindBody found.
            targetInfo = (DynamicItem) this.target;
        } else if (this.target instanceof View) {
            targetInfo.target = this.target;

            float sizeX = ((View) this.target).getMeasuredWidth(), sizeY = ((View) this.target).getMeasuredHeight();
            targetInfo.sizeX = sizeX;
            targetInfo.sizeY = sizeY;
        }
        if (body != null) {
            // Size is converted to body units. For example, 300 px at densityScale 110.5 gives
            // about 2.71.
            body.setSize(targetInfo.sizeX / Density.densityScale, targetInfo.sizeY / Density.densityScale);
        }
    }

    public boolean start() {
        if (running) return false;
        DynamicItem ix = targetInfo;
        if (ix == null) return false;
        // With no measured size, the laid-out width and height of a View are used instead.
        if (ix.sizeX <= 0 || ix.sizeY <= 0) {
            if (target instanceof View) {
                View v = (View) target;
                setPosition(v.getWidth(), v.getHeight());
            }
        }
        AnimationController db = world;
        // Ends every other running action on the same target and body. A successful endAnimation
        // removes that action from activeAnimations, so the next element shifts into slot j and j
        // is stepped back to visit it.
        for (int j = 0; j < db.activeAnimations.size(); j++) {
            Action d = db.activeAnimations.valueAt(j);
            if (d != null && d.target == target && d.body == body && d.endAnimation())
                j--;
        }
        if (db != null && constraints != null && targetInfo != null) {
            float density = db.context.getResources().getDisplayMetrics().density;
            // Derived display scales. For example, density 2 gives nds = (0.5 + 0.4)^2 = 0.81 and
            // densityScale = 0.5 + 110 = 110.5. Body sizes are divided by densityScale.
            float nds = 0.5f + 0.2f * density;
            nds = (float) Math.pow(nds, 2);
            boolean densityChanged = (Density.densitySquared != nds);
            Density.densitySquared = nds;
            Density.densityScale = 0.5f + 55f * density;
            // The second constraint's time scale is recomputed only when the first one's stored
            // value differs from a fresh computation.
            if (constraints[0].timeScale != constraints[0].computeTimeScale()) {
                if (constraints[1] != null)
                    constraints[1].computeTimeScale();
            }
            // The size is applied again only when densitySquared differs exactly from the value
            // left by the last start, so bodies pick up the new scale.
            if (densityChanged) {
                setPosition(targetInfo.sizeX, targetInfo.sizeY);
            }
        }
        // Runs before registration, so origin, position and velocity are set before the first
        // frame sees this action.
        initValues();
        AnimationController db2 = world;
        ArraySet<Action> ix2 = db2.activeAnimations;
        // Registers the action and posts a frame callback only when it is not yet active or the
        // controller is idle. The pending flag keeps a second callback from being posted while one
        // is queued.
        if (!ix2.contains(this) || !db2.running) {
            ix2.add(this);
            ChoreographerScheduler scheduler = db2.ticker;
            if (scheduler != null && !scheduler.pending && scheduler.listener != null) {
                scheduler.choreographer.postFrameCallback(scheduler.frameTicker);
                scheduler.pending = true;
            }
            db2.running = true;
            ActionLifecycleListener a3 = db2.listeners != null
                    ? db2.listeners.get(this) : null;
            if (a3 != null) {
                a3.onActionStart();
            }
        }
        running = true;
        Runnable r = this.onStart;
        if (r != null) {
            r.run();
        }
        return true;
    }

    /**
     * Resolve the target info and physics body for this action, reusing those of other
     * actions on the same target where possible.
     */
    public final void bindBody() {
        AnimationController db = world;
        // Returns early once a body is bound, so repeated calls from setConstraints and setTarget
        // bind only once. Binding needs both world and a first constraint.
        if (db == null || constraints == null || constraints[0] == null
                || body != null) return;
        Object t = this.target;
        DynamicItem item = null;
        // Reuses the item of another added action whose item is the target or wraps it. Actions on
        // one target therefore share size and velocity data.
        for (Action other : db.addedAnimations) {
            DynamicItem candidate = other.targetInfo;
            if (candidate != null && (candidate == t || candidate.target == t)) {
                item = candidate;
                break;
            }
        }
        if (item == null) {
            if (t instanceof View) {
                item = new DynamicItem(t);

                View v = (View) t;
                float sizeX = v.getMeasuredWidth(), sizeY = v.getMeasuredHeight();
                item.sizeX = sizeX;
                item.sizeY = sizeY;
            } else if (t instanceof DynamicItem) {
                item = (DynamicItem) t;
            } else {
                item = new DynamicItem(null);
            }
        }
        this.targetInfo = item;
        int type = constraints[0].type;
        Body bx = null;
        // A body is shared only when both the item and the property type match. Different
        // properties on the same target get separate bodies.
        for (Action other : db.addedAnimations) {
            DynamicItem otherItem = other.targetInfo;
            if (otherItem == null) continue;
            Body candidate = other.body;
            if (candidate != null && otherItem == item && candidate.property == type) {
                bx = candidate;
                break;
            }
        }

        if (bx == null) {
            String tag;
            switch (type) {
                case 0:
                    tag = "position";
                    break;
                case 1:
                    tag = "custom";
                    break;
                case 2:
                    tag = "scale";
                    break;
                case 3:
                    tag = "rotation";
                    break;
                case 4:
                    tag = "alpha";
                    break;
                default:
                    tag = "undefine";
            }

            // This is a shared vector, so it is reset to (0,0) before being passed as the start
            // position.
            Vector2 position = db.bodies.cached;
            position.x = 0;
            position.y = 0;
            bx = db.addBody(position, type, item.sizeX / Density.densityScale, item.sizeY / Density.densityScale, tag);
            bx.targetBody = true;
        }
        body = bx;
        // Applies a size queued before a body existed.
        if (pendingPosition != null) {
            setPosition(pendingPosition.x, pendingPosition.y);
        }
        // Points the spring config at the newly bound body.
        syncSpringTarget();
    }

    /**
     * Set the target size and resize the physics body accordingly.
     *
     * @param x the width of the target
     * @param y the height of the target
     */
    public void setPosition(float x, float y) {
        if (targetInfo != null) {
            targetInfo.sizeX = x;
            targetInfo.sizeY = y;
        }
        
        if (body != null) {
            body.setSize(x / Density.densityScale, y / Density.densityScale);
        } else {
            pendingPosition = new Vector2(x, y);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Action{ type=");
        switch (getType()) {
            default:
                sb.append("undefine");
                break;
            case 1:
                sb.append("Fling");
                break;
            case 2:
                sb.append("Restrict");
                break;
            case 3:
                sb.append("Drag");
                break;
            case 4:
                sb.append("Press");
                break;
            case 5:
                sb.append("Spring");
                break;
        }
        sb.append(", mTarget =:")
                .append(target).append(", mBody =:").append(body)
                .append("}")
                .append("@").append(this.hashCode());
        return sb.toString();
    }

    /**
     * Create a {@link SpringDriver} for the given spring configuration and physics body.
     *
     * @param springConfig the spring configuration
     * @param body         the physics body
     * @return the created solver, or null if springConfig or body is null
     */
    public final SpringDriver createSolver(SpringConfig springConfig, Body body) {
        if (springConfig == null || body == null) {
            return null;
        }
        // The spring target starts at the body's current position.
        Vector2 target = springConfig.target;
        target.x = body.position.x;
        target.y = body.position.y;
        if (springConfig.style == 1) {
            return new SpringSolver(springConfig);
        }
        // Coefficients are computed here and initialized is set, so the first applyForce does not
        // recompute them.
        DampedSpringSolver damped = new DampedSpringSolver(springConfig);
        damped.initialized = true;
        damped.computeCoefficients();
        return damped;
    }

    public void initValues() {
        // Restored by endAnimation. The value -1 means nothing was saved.
        savedDamping = body.linearDamping;
        // With initialized set, the previously set origin is kept.
        if (!initialized) {
            origin = new Vector2(1);
            origin.x = constraints[0].computeForce(targetInfo);
            if ((constraints[1] != null)) {
                origin.y = constraints[1].computeForce(targetInfo);
            }
        }
        applyVelocity();
        // Without a user limit, the start velocity becomes the initial body velocity. With one
        // constraint, both axes take the x component for index 0 or -1, and the y component
        // otherwise.
        if (!customLimit && targetInfo.startVelocity != null) {
            if (constraints[1] != null) {
                limit = new Vector2(targetInfo.startVelocity);
            } else {
                int constraintType = constraints[0].index;
                if (constraintType != 0 && constraintType != -1) {
                    float syj = targetInfo.startVelocity.y;
                    limit = new Vector2(syj, syj);
                } else {
                    float sxj = targetInfo.startVelocity.x;
                    limit = new Vector2(sxj, sxj);
                }
            }
        }

        if (limit != null) {
            body.linearVelocity.x = limit.x;
            body.linearVelocity.y = limit.y;
        }

    }

    /** Configure the spring parameters at runtime. */
    public final void setSpringConfig(float frequency, float dampingRatio) {
        if (solver != null) {
            solver.updateValue(frequency, dampingRatio);
        }
        if (springConfig != null) {
            springConfig.setParameters(frequency, dampingRatio);
        }
        Log.d("setSpringConfig", "frequency: config =:" + frequency
                + ",dampingRatio =:" + dampingRatio + ",mSpringConfig =: " + springConfig + ",this=:" + this
        );
    }

    /**
     * Stop the current animation.
     */
    public void stop() {
        // The solver is detached and cleared here, so endAnimation's springActive branch does not
        // detach it again.
        if (springActive) {
            SpringDriver solver = this.solver;
            if (solver != null) {
                solver.detach();
            }
            this.solver = null;
            springActive = false;
        }
        endAnimation();
    }

    public boolean endAnimation() {
        // Returns false when not running, which makes repeat calls harmless. The loop in start
        // relies on a true result to adjust its index.
        if (!running) return false;
        running = false;
        // Type 3 (Drag in toString) keeps its start velocity.
        if (getType() != 3 && targetInfo.startVelocity != null) {
            targetInfo.startVelocity.clear();
        }
        if (limit != null) limit.clear();
        body.linearVelocity.clear();
        body.force.clear();
        if (savedDamping != -1) {
            body.linearDamping = savedDamping;
        }

        if (springActive) {
            solver.detach();
        }
        AnimationController db2 = world;
        // The action is removed from the active set before the listener and onEnd run.
        db2.activeAnimations.remove(this);
        ActionLifecycleListener a = db2.listeners != null
                ? db2.listeners.get((this)) : null;
        if (a != null) {
            a.onActionEnd(this);
        }

        if (onEnd != null) {
            onEnd.run();
        }
        return true;
    }

    /**
     * Create or resize a body matching this action's body and copy its damping, velocity
     * and position into it.
     */
    public final Body attachBody(String tag, Body bx) {
        // Without a given body, a new one is created at this body's position. Either way, size,
        // damping, velocity and position are copied from this body.
        if (bx == null) {
            bx = world.addBody(body.position, body.property,
                    body.width, body.height, tag);
        } else {
            bx.setSize(body.width, body.height);
        }
        bx.linearDamping = body.linearDamping;
        Vector2 velocity = bx.linearVelocity;
        velocity.x = body.linearVelocity.x;
        velocity.y = body.linearVelocity.y;
        bx.setPosition(body.position);
        bx.targetBody = false;
        return bx;
    }

}

/*
 * Keeps an action's body inside a rectangle, in one of three modes chosen by configure. MODE_FIXED
 * zeroes the velocity on an axis that leaves the rectangle and aims at the clamped position.
 * MODE_OVERFLOW pushes back with a force proportional to the overshoot. MODE_BOUNCE lets the
 * spring solver steer a companion body toward a clamped snap target. initValues converts the
 * rectangle into body coordinates and, in bounce mode, creates or syncs the companion. Each
 * updateTargetVelocity call then recomputes edgeFlags from the body position and applies the mode,
 * and stop or endAnimation clear the flags and latches.
 */
package app.physics;

import android.graphics.RectF;
import metrics.Density;
import math.Vector2;

public abstract class BoundedAnimation extends Action {
   /**
    * Bit flags for {@link #edgeFlags}. A combination indicates the property
    * value has moved past an axis boundary.
    */
   public static final int OVERFLOW_LEFT = 1, OVERFLOW_TOP = 2, OVERFLOW_RIGHT = 4, OVERFLOW_BOTTOM = 8;

   public static final int MODE_FIXED = 0;

   public static final int MODE_OVERFLOW = 1;

   public static final int MODE_BOUNCE = 2;

   /**
    * The full allowed bounds, set by {@link #configure(int, RectF)}.
    */
   public RectF bounds;

   /** Share of an overshoot that is taken back in {@link #MODE_OVERFLOW}. */
   public final float resistance;

   /**
    * Bit flags indicating which edge(s) the position has moved past. Updated
    * by {@link #computeEdgeFlags(float, float)}.
    */
   public int edgeFlags = 0;

   /**
    * The clamped target position handed to the solver in {@link #MODE_BOUNCE}.
    */
   public Vector2 snapTarget;

   /** {@link #bounds} converted to body coordinates in {@link #initValues()}. */
   public RectF contentBounds;

   /**
    * Companion body used in {@link #MODE_BOUNCE}.
    */
   public Body collision;

   /**
    * The constructor asks for MODE_BOUNCE but passes null bounds. configure then returns early, so
    * the mode stays MODE_FIXED until real bounds arrive.
    */
   public int mode = BoundedAnimation.MODE_FIXED;

   /**
    * Restoring velocity written by resistX and resistY. It exists only after configure with
    * MODE_OVERFLOW.
    */
   public Vector2 resistVelocity;

   // ------------------------------------------------------------------
   // Overflow tracking
   //
   // Latched in MODE_BOUNCE once an axis has crossed its bound; that axis
   // then follows the companion body instead of the clamped target.
   // Cleared in stop() and endAnimation().
   // ------------------------------------------------------------------
   public boolean overflowX = false;

   public boolean overflowY = false;

   // ------------------------------------------------------------------

   public BoundedAnimation() {
      // With 0.75, three quarters of any overshoot is pulled back in overflow mode.
      resistance = 0.75f;
      resistVelocity = null;
      configure(MODE_BOUNCE, null);
   }

   /**
    * Compare the given position against {@link #contentBounds} and set the
    * corresponding {@link #edgeFlags} bits.
    *
    * Flags are reset at the start of each call (retaining no stale state).
    *
    * @see #edgeFlags
    * @see #contentBounds
    */
   public final void computeEdgeFlags(float px, float py) {
      edgeFlags = 0;
      // Left and right exclude each other, so x uses plain assignment and y ORs in its bit. A
      // point left of and below the box gives OVERFLOW_LEFT | OVERFLOW_BOTTOM = 9.
      if (px < contentBounds.left) edgeFlags = OVERFLOW_LEFT;
      else if (px > contentBounds.right) edgeFlags = OVERFLOW_RIGHT;
      if (py < contentBounds.top) edgeFlags |= OVERFLOW_TOP;
      else if (py > contentBounds.bottom) edgeFlags |= OVERFLOW_BOTTOM;
   }

   /**
    * Clamp an x position to the allowed horizontal range.
    *
    * @param x value to clamp
    * @return clamped value within {@code [contentBounds.left, contentBounds.right]},
    *         or {@code x} unchanged if bounds are not set
    */
   public final float clampX(float x) {
      // The test is on bounds, not contentBounds. With non-empty bounds, contentBounds must
      // already have been filled by initValues.
      if (bounds == null || bounds.isEmpty()) return x;

      if (x < contentBounds.left) return contentBounds.left;
      return Math.min(x, contentBounds.right);
   }

   /** Vertical counterpart to {@link #clampX(float)}. */
   public final float clampY(float y) {
      if (bounds == null || bounds.isEmpty()) return y;
      if (y < contentBounds.top) return contentBounds.top;
      return Math.min(y, contentBounds.bottom);
   }

   /**
    * Returns px pulled back by resistance times the overshoot, and records -300 times that pull.
    * Example: left bound 0, resistance 0.75, px -40 gives a pull of -30, a result of -10 and
    * resistVelocity.x of 9000. It needs current edgeFlags and a non-null resistVelocity.
    */
   public final float resistX(float px) {
      int flags = edgeFlags;
      boolean leftOverflow = (flags & OVERFLOW_LEFT) != 0, rightOverflow = (flags & OVERFLOW_RIGHT) != 0;
      float velocity = 0;
      if (leftOverflow) velocity = (px - contentBounds.left) * resistance;
      if (rightOverflow) velocity = resistance * (px - contentBounds.right);
      if (velocity == 0) resistVelocity.x = 0;
      else resistVelocity.x = -velocity * 300;
      return px - velocity;
   }

   /**
    * Vertical twin of resistX. Example: bottom bound 500 and py 540 give a pull of 30, a result of
    * 510 and resistVelocity.y of -9000.
    */
   public final float resistY(float py) {
      int flags = edgeFlags;
      boolean topOverflow = (flags & OVERFLOW_TOP) != 0, bottomOverflow = (flags & OVERFLOW_BOTTOM) != 0;
      float velocity = 0;
      if (topOverflow) velocity = (py - contentBounds.top) * resistance;
      if (bottomOverflow) velocity = resistance * (py - contentBounds.bottom);
      if (velocity == 0) resistVelocity.y = 0;
      else resistVelocity.y = -velocity * 300;
      return py - velocity;
   }

   public boolean dispatchUpdate() {
      // The solver is created on first use. In MODE_BOUNCE it drives the companion toward
      // snapTarget, otherwise the main body. Returns false when no solver could be made.
      if (solver == null) activateSpring();
      if (solver != null) {
         if (mode == MODE_BOUNCE) {
            solver.attach(collision);
            solver.setTarget(snapTarget);
         } else solver.attach(body);
         return true;
      }
      return false;
   }

   public Object configure(int mode, RectF bounds) {
      // Null or empty bounds leave all earlier state untouched.
      if (bounds == null || bounds.isEmpty()) return this;
      if (this.bounds == null) this.bounds = new RectF();
      if (contentBounds == null) contentBounds = new RectF();
      // The caller's rectangle is kept by reference, so later edits to it change the bounds.
      this.bounds = bounds;
      this.mode = mode;
      if (mode == MODE_BOUNCE) {
         // Bounce mode gets default spring parameters only if none were set, plus a snapTarget.
         // Overflow mode gets a resistVelocity buffer.
         if (springConfig == null) initSpringConfig(3.0f, 0.4f, 1);
         snapTarget = new Vector2(1);
      }
      if (this.mode == MODE_OVERFLOW) resistVelocity = new Vector2(1);
      return this;
   }

   public void applyPosition(Vector2 target) {
      body.setPosition(target);
      // Once a solver exists, it is re-aimed at snapTarget and the companion is moved as well, so
      // collision must be non-null by then.
      if (solver != null) {
         solver.setTarget(snapTarget);
         collision.setPosition(target);
      }
   }

   @Override
   public final void setPosition(float x, float y) {
      super.setPosition(x, y);
      // Keeps the companion the same size as the main body.
      if (collision != null) collision.setSize(this.body.width, this.body.height);
   }

   @Override
   public final void updateTargetVelocity() {
      // Without bounds, the base behaviour applies unchanged.
      if (bounds == null || bounds.isEmpty()) {
         super.updateTargetVelocity();
         return;
      }
      Vector2 bodyVector = body.position;
      computeEdgeFlags(bodyVector.x, bodyVector.y);
      if (mode == MODE_FIXED) {
         Vector2 targetVelocity = targetInfo.velocity;
         Body body = this.body;
         Vector2 bodyPosition = body.position;
         // Target is the position minus the local anchor. An axis past a bound has its velocity
         // zeroed and its target replaced by the clamped value minus the anchor. The early return
         // skips the base update.
         float x = bodyPosition.x - body.localAnchor.x, y = bodyPosition.y - body.localAnchor.y;
         targetVelocity.x = x;
         targetVelocity.y = y;
         int flags = edgeFlags;
         if ((flags & OVERFLOW_LEFT) != 0 || (flags & OVERFLOW_RIGHT) != 0) {
            body.linearVelocity.x = 0;
            targetVelocity.x = clampX(bodyPosition.x) - body.localAnchor.x;
         }
         if ((flags & OVERFLOW_TOP) != 0 || (flags & OVERFLOW_BOTTOM) != 0) {
            body.linearVelocity.y = 0;
            targetVelocity.y = clampY(body.position.y) - body.localAnchor.y;
         }
         return;
      } else if (mode == MODE_OVERFLOW) {
         // The restoring values go into body.force. FrameTicker scales it by inverse mass and dt,
         // adds it to the velocity, then zeroes it each frame.
         resistVelocity.setZero();
         resistX(body.position.x);
         resistY(body.position.y);
         Vector2 resultVelocity = body.force;
         resultVelocity.x = resistVelocity.x;
         resultVelocity.y = resistVelocity.y;
      } else if (mode == MODE_BOUNCE) {
         Vector2 targetVelocity = targetInfo.velocity;
         Vector2 bodyPosition = this.body.position;
         targetVelocity.x = bodyPosition.x;
         targetVelocity.y = bodyPosition.y;
         // Until an axis has overflowed, its snapTarget follows the clamped position. After the
         // latch, that axis of targetInfo.velocity takes the companion's position instead. The
         // latch is set after this update, so the first crossing frame still clamps.
         if (!overflowX) snapTarget.x = clampX(targetInfo.velocity.x);
         else targetInfo.velocity.x = collision.position.x;
         int flags = edgeFlags;
         if ((flags & OVERFLOW_LEFT) != 0 || (flags & OVERFLOW_RIGHT) != 0) {
            overflowX = true;
         }
         if (!overflowY) snapTarget.y = clampY(targetInfo.velocity.y);
         else targetInfo.velocity.y = collision.position.y;
         flags = edgeFlags;
         if ((flags & OVERFLOW_TOP) != 0 || (flags & OVERFLOW_BOTTOM) != 0) {
            overflowY = true;
         }
         // Moves both bodies to the chosen position and re-aims the solver.
         applyPosition(targetInfo.velocity);
      }
      super.updateTargetVelocity();
   }

   @Override
   public void snapToSolver() {
      // snapTarget is only created for MODE_BOUNCE, so other modes fall back to the base snap.
      if (snapTarget == null) super.snapToSolver();
      else {
         applyPosition(snapTarget);
         applyConstraints();
      }
   }

   @Override
   public void stop() {
      super.stop();
      edgeFlags = 0;
      overflowX = false;
      overflowY = false;
      // Takes the companion out of the controller's body list, so it is no longer integrated.
      world.removeBody(collision);
   }

   @Override
   public void initValues() {
      super.initValues();
      if (contentBounds != null) {
         // Each bound is divided by the first constraint's unitScale and shifted by the anchor,
         // and right and bottom also lose the body's scaled size. RectF.set takes left, top,
         // right, bottom, so width and height hold edges. Example: unitScale 1, sizeFactor 1,
         // anchor (0,0), bounds (0,0,500,800) and body 100x50 give (0,0,400,750).
         float value = bounds.left, constraint = constraints[0].unitScale;
         Body body = this.body;
         Vector2 anchor = body.localAnchor;
         float left = value / constraint + anchor.x, top = bounds.top / constraint + anchor.y;
         value = bounds.right;
         float width = value / constraint;
         value = body.width * Density.sizeFactor * constraint;
         width -= value - anchor.x;
         value = bounds.bottom;
         float height = value / constraint - (Density.sizeFactor * body.height * constraint - anchor.y);
         contentBounds.set(left, top, width, height);
      }
      if (mode == MODE_BOUNCE) {
         // The companion is created on first use. Afterwards it copies the main body's damping,
         // velocity and position.
         if (collision == null) collision = attachBody("BoundsCollision", null);
         else {
            collision.linearDamping = body.linearDamping;
            Vector2 collisionVelocity = collision.linearVelocity;
            Vector2 bodyVelocity = body.linearVelocity;
            collisionVelocity.x = bodyVelocity.x;
            collisionVelocity.y = bodyVelocity.y;
            collision.setPosition(body.position);
         }
         // Flagging it as a target makes FrameTicker integrate it each frame.
         collision.targetBody = true;
         Vector2 bodyPosition = body.position;
         computeEdgeFlags(bodyPosition.x, bodyPosition.y);
         int flags = edgeFlags;
         // The latches start set when the body already begins outside the bounds.
         overflowX = (flags & OVERFLOW_LEFT) != 0 || (flags & OVERFLOW_RIGHT) != 0;
         overflowY = (flags & OVERFLOW_TOP) != 0 || (flags & OVERFLOW_BOTTOM) != 0;
         snapTarget.x = clampX(body.position.x);
         snapTarget.y = clampY(body.position.y);
         dispatchUpdate();
      }
   }

   @Override
   public boolean endAnimation() {
      // The companion stops being integrated, but it stays in the body list until stop.
      if (collision != null) collision.targetBody = false;
      edgeFlags = 0;
      overflowX = false;
      overflowY = false;
      return super.endAnimation();
   }
}

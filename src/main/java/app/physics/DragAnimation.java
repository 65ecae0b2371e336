/*
 * Drag action built on the bounded behaviour. The body follows a drag target through the base
 * spring solver, while a second solver with stiffer parameters (1800, 100) in solverParams drives
 * the companion toward the same target. startDrag fills the start and offset vectors and starts
 * the action. dragTo moves both targets. applyReleaseVelocity stores the release velocity and ends
 * dragging, after which isAtRest is true and FrameTicker ends the action. Only y carries drag
 * input; each x value is set to zero.
 */
package app.physics;

import android.graphics.RectF;
import math.Vector2;

public final class DragAnimation extends BoundedAnimation {
   /** Solver driving the companion body. */
   public SpringDriver companionSolver;

   /** Whether a drag is in progress. */
   public boolean dragging = false;

   /** The initial drag position on the axis. */
   public final Vector2 dragStart = new Vector2(1);

   /** Offset that, divided by the unit scale, is taken from {@link #dragStart} to place the body's anchor. */
   public final Vector2 touchOffset = new Vector2(1);

   public final SpringConfig solverParams;

   public DragAnimation() {
      initSpringConfig(3.0f, 0.4f, 1);
      SpringConfig config = new SpringConfig();
      config.style = 1;
      config.setParameters(1800.0f, 100.0f);
      solverParams = config;
      // x first, so constraints[0], whose unitScale is used below, is the x property.
      setConstraints(AnimationController.xProperty, AnimationController.yProperty);
   }

   @Override
   public final boolean dispatchUpdate() {
      if (super.dispatchUpdate()) {
         solver.setTarget(targetInfo.velocity);
         // The companion solver is made once and bound to the companion, then only reattached on
         // later calls.
         if (companionSolver == null) companionSolver = createSolver(solverParams, collision);
         else companionSolver.attach(collision);
         companionSolver.setTarget(targetInfo.velocity);
         collision.targetBody = true;
         return true;
      }
      return false;
   }

   @Override
   public final Object configure(int mode, RectF bounds) {
      // Both arguments are ignored. configureMode is called with null bounds, so the base
      // configure returns at once.
      configureMode(BoundedAnimation.MODE_BOUNCE, null);
      return this;
   }

   @Override
   public final void applyPosition(Vector2 target) {
      body.setPosition(target);
      if (collision != null) collision.setPosition(target);
   }

   public final void startDrag(float sx, float sy) {
      dragging = true;
      dragStart.x = 0;
      // sx goes to dragStart.y and sy to touchOffset.y; the x parts are zeroed.
      dragStart.y = sx;
      touchOffset.x = 0;
      touchOffset.y = sy;
      start();
   }

   /**
    * Commit the final drag velocity and end the drag.
    *
    * @param velocity the finger release velocity
    */
   public final void applyReleaseVelocity(float velocity) {
      float vx = 0, vy = velocity;
      Body c = collision;
      if (c != null) {
         // Keeps the companion's direction but uses the given magnitude. A companion y velocity of
         // -250 with velocity 900 gives vy = -900. Below EPSILON the result is 0, and x is always
         // 0 because its magnitude is abs(0).
         vx = Math.abs(c.linearVelocity.x - 0) < AnimationController.EPSILON ? 0 : c.linearVelocity.x / Math.abs(c.linearVelocity.x) * Math.abs(0);
         vy = Math.abs(c.linearVelocity.y - 0) < AnimationController.EPSILON ? 0 : c.linearVelocity.y / Math.abs(c.linearVelocity.y) * Math.abs(velocity);
      }
      if (targetInfo != null) {
         // Allocated once, then overwritten in place.
         if (targetInfo.startVelocity == null) targetInfo.startVelocity = new Vector2(vx, vy);
         else {
            targetInfo.startVelocity.x = vx;
            targetInfo.startVelocity.y = vy;
         }
      }
      dragging = false;
   }

   public final void dragTo(float target) {
      if (solver != null) {
         Vector2 velocity = targetInfo.velocity;
         velocity.x = 0;
         velocity.y = target;
         // In overflow mode the target is pulled back by the resistance, so a drag past a bound
         // moves the body only part of the way.
         if (mode == BoundedAnimation.MODE_OVERFLOW) {
            computeEdgeFlags(0, target);
            velocity = targetInfo.velocity;
            velocity.x = resistX(velocity.x);
            velocity = targetInfo.velocity;
            velocity.y = resistY(velocity.y);
         }
         solver.setTarget(targetInfo.velocity);
         if (companionSolver != null) companionSolver.setTarget(targetInfo.velocity);
      }
   }

   public final void configureMode(int tp, RectF bounds) {
      // A request for MODE_BOUNCE becomes MODE_OVERFLOW; other modes pass through.
      super.configure(tp == BoundedAnimation.MODE_BOUNCE ? BoundedAnimation.MODE_OVERFLOW : tp, bounds);
   }

   @Override
   public final int getType() {
      return AnimationController.DRAG_ANIMATION;
   }

   @Override
   public final boolean isAtRest() {
      // At rest means the finger has been released.
      return !dragging;
   }

   @Override
   public final void snapToSolver() { }

   @Override
   public final void applyVelocity() {
      Body body = this.body;
      float x = dragStart.x, offsetX = touchOffset.x, unit = constraints[0].unitScale;
      // Example: dragStart.y 300, touchOffset.y 40 and unitScale 2 put anchor.y at 280.
      float y = dragStart.y - touchOffset.y / unit;
      Vector2 anchor = body.localAnchor;
      anchor.x = x - offsetX / unit;
      anchor.y = y;
      // Both bodies stop and are placed at dragStart, so the drag begins without leftover motion.
      body.linearVelocity.setZero();
      Body c = collision;
      if (c != null) c.linearVelocity.setZero();
      Vector2 velocity = targetInfo.velocity;
      velocity.x = dragStart.x;
      velocity.y = dragStart.y;
      applyPosition(velocity);
   }

   @Override
   public final void syncSpringTarget() {
      super.syncSpringTarget();
      Body c = collision;
      // Rebinds the companion and points solverParams at it, so a solver made from solverParams
      // drives it.
      collision = attachBody("DragCompanion", c);
      solverParams.body = collision;
   }

   @Override
   public final void stop() {
      super.stop();
      SpringDriver c = companionSolver;
      if (c != null) c.detach();
   }

   @Override
   public final void initValues() {
      super.initValues();
      dispatchUpdate();
   }

   @Override
   public final boolean endAnimation() {
      if (companionSolver != null) companionSolver.detach();
      dragging = false;
      return super.endAnimation();
   }
}

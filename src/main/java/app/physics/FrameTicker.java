/*
 * Choreographer callback that advances one frame. It integrates every body flagged as a target
 * with the fixed step Density.frameInterval and lets any attached spring solver act. It then
 * refreshes each active action, calls its update listener and collects those at rest. It reposts
 * itself while actions remain, and unschedules and marks the controller stopped when none do.
 * Finished actions are snapped and ended only after the active set has been walked, and the
 * finished set is cleared last.
 */
package app.physics;

import android.util.ArraySet;
import android.view.Choreographer;
import metrics.Density;
import math.Vector2;
import util.ActiveList;

import java.util.HashMap;

public final class FrameTicker implements Choreographer.FrameCallback {
   public final ChoreographerScheduler owner;

   public FrameTicker(ChoreographerScheduler owner) {
      this.owner = owner;
   }

   @Override
   public final void doFrame(long frameTimeNanos) {
      ChoreographerScheduler owner = this.owner;
      // The post that led here is used up, so pending goes false and the repost check below can
      // succeed.
      owner.pending = false;
      AnimationListener l = owner.listener;
      if (l != null) {
         // The listener must be an AnimationController, or this cast throws.
         AnimationController controller = (AnimationController) l;
         ActiveList bodies = controller.bodies;
         if (bodies != null) {
            float dt = Density.frameInterval;
            for (Body body = (Body) bodies.head; body != null; body = body.next) {
               if (body.targetBody) {
                  Vector2 force = body.force;
                  // A pinned body with no force is not moved, though its solver still runs.
                  if (force.x != 0 || force.y != 0 || !body.pinned) {
                     force.scale(body.inverseMass);
                     force.scale(dt);
                     Vector2 vel = body.linearVelocity;
                     vel.add(force);
                     // Velocity gains force times inverse mass times dt, then is divided by 1 +
                     // damping times dt. With damping 10 and dt 1/60 the factor is about 0.857,
                     // and position then advances with the new velocity.
                     vel.scale(1.0f / (body.linearDamping * dt + 1));
                     Vector2 pos = body.position;
                     pos.x += vel.x * dt;
                     pos.y += vel.y * dt;
                  }
                  // Let an attached spring solver act on the body.
                  SpringDriver solver = body.linkedAction;
                  if (solver != null && solver.config.naturalFreq != 0) solver.applyForce(body, dt);
                  // Force is zeroed each frame, so the push from bounds resistance lasts only one
                  // step.
                  force.setZero();
               }
            }
         }
         ArraySet<Action> activeAnimations = controller.activeAnimations;
         ArraySet<Action> finishedAnimations = controller.finishedAnimations;
         for (Action action : activeAnimations) {
            if (action != null) {
               action.refresh();
               ActionUpdateListener listener = null;
               HashMap<Action, ActionUpdateListener> listeners = controller.endListeners;
               if (listeners != null) listener = listeners.get(action);
               if (listener != null) listener.onActionUpdate(action);
               // Actions at rest are only collected here and ended after the loop.
               if (action.isAtRest()) finishedAnimations.add(action);
            }
         }
         // This decision uses the active set before the finished actions are ended.
         if (activeAnimations.isEmpty()) {
            ChoreographerScheduler sched = controller.ticker;
            if (sched != null && sched.pending) {
               Choreographer c = sched.choreographer;
               FrameTicker callback = sched.frameTicker;
               c.removeFrameCallback(callback);
               sched.pending = false;
            }
            controller.running = false;
         } else {
            ChoreographerScheduler sched = controller.ticker;
            // Posts only when no callback is pending, so at most one is queued.
            if (sched != null && !sched.pending && sched.listener != null) {
               Choreographer c = sched.choreographer;
               FrameTicker callback = sched.frameTicker;
               c.postFrameCallback(callback);
               sched.pending = true;
            }
         }
         if (!finishedAnimations.isEmpty()) {
            for (Action action : finishedAnimations) {
               action.snapToSolver();
               action.endAnimation();
            }
         }
         finishedAnimations.clear();
      }
   }
}

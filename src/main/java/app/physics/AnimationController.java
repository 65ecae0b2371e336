/*
 * Owns the running actions and a doubly linked list of physics bodies, and ties them to display
 * frame callbacks through a ChoreographerScheduler whose listener is this controller. addAnimation
 * binds each action to this controller and queues it, dropping any queued action of the same type
 * on the same target. Update and cancel listeners sit in two maps made on first use. The
 * constructor sets the global frame interval from the display refresh rate, which FrameTicker uses
 * as its step. cancelAll reports cancellation, unschedules the frame callback, clears the
 * listeners and tears down queued actions and their bodies.
 */
package app.physics;

import android.content.Context;
import android.util.ArraySet;
import android.view.Choreographer;
import android.view.Display;
import android.view.WindowManager;
import metrics.Density;
import math.Vector2;
import util.ActiveList;

import java.util.HashMap;

public final class AnimationController implements AnimationListener {
   /**
    * Type codes returned by Action.getType. addAnimation compares them to find duplicates, and
    * ViewProperty receives them as its force type.
    */
   public static final int SCALE_ANIMATION = 2;
   public static final int FLING_ANIMATION = 1;
   public static final int DRAG_ANIMATION = 3;
   public final Context context;
   /**
    * Per-action listeners that FrameTicker calls after each refresh. Created on first addListener
    * and emptied by cancelAll.
    */
   public HashMap<Action, ActionUpdateListener> endListeners;
   /**
    * Set false by cancelAll, and by FrameTicker once no action is active.
    */
   public boolean running = false;
   /**
    * activeAnimations is walked every frame. finishedAnimations gathers the actions at rest during
    * one frame and is cleared at its end. addedAnimations is the queue filled by addAnimation.
    */
   public final ArraySet<Action>
      activeAnimations = new ArraySet<>(1),
      addedAnimations = new ArraySet<>(1),
      finishedAnimations = new ArraySet<>(1);

   /**
    * Equals 2^-23, about 1.19e-7. DragAnimation treats a companion velocity smaller than this as
    * zero.
    */
   public static final float EPSILON = 1.0f / (1 << 23);

   /**
    * cancelAll looks these up with each active action to send onActionCancel.
    */
   public HashMap<SpringScroll, ActionLifecycleListener> listeners;

   public static final ViewProperty defaultProperty = new ViewProperty();

   public final ActiveList bodies;

   /**
    * x and y share FLING_ANIMATION on axes 0 and 1, and the scale pair shares SCALE_ANIMATION. The
    * third argument picks the View attribute that ViewProperty reads and writes, so kinds 1 to 4
    * are x, y, scaleX and scaleY.
    */
   public static final ViewProperty xProperty = new ViewProperty(FLING_ANIMATION, 0, 1, "x"),
      yProperty = new ViewProperty(FLING_ANIMATION, 1, 2, "y"),
      scaleXProperty = new ViewProperty(SCALE_ANIMATION, 0, 3, "scaleX"),
      scaleYProperty = new ViewProperty(SCALE_ANIMATION, 1, 4, "scaleY");

   static {
      new ViewProperty(1, 0, 5, "scrollX");
      new ViewProperty(1, 1, 6, "scrollY");
   }

   public ChoreographerScheduler ticker = null;

   public AnimationController(Context context) {
      Display display = null;
      Context applicationContext = context.getApplicationContext();
      // Keeps the application context when there is one, and falls back to the given context
      // otherwise.
      if (applicationContext != null) this.context = applicationContext;
      else this.context = context;
      (ticker = new ChoreographerScheduler()).listener = this;
      // Only a UI context has its own display. Otherwise the window manager's default display
      // supplies the refresh rate.
      if (context.isUiContext()) display = context.getDisplay();
      // Frame step in seconds is the reciprocal of the refresh rate: at 60 Hz it is 1/60, about
      // 0.0167 s; at 120 Hz it is about 0.0083 s.
      Density.frameInterval = 1.0f / (display == null ? ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(): display).getRefreshRate();
      bodies = new ActiveList(1);
   }

   public final void addAnimation(Action pos) {
      // The action is bound to this controller and its body before the duplicate scan runs.
      pos.world = this;
      pos.bindBody();
      for (int i = 0; i < addedAnimations.size(); i++) {
         Action animator = addedAnimations.valueAt(i);
         // Targets compare by identity. Each match is removed and stopped, and i steps back so the
         // element shifted into slot i is not skipped.
         if (animator != null && animator.target == pos.target && animator.getType() == pos.getType()) {
            boolean removed = addedAnimations.remove(animator);
            if (removed) animator.stop();
            if (removed) i--;
         }
      }
      addedAnimations.add(pos);
   }

   public final void cancelAll() {
      int i;
      for (i = 0; i < activeAnimations.size(); i++) {
         Action pos = activeAnimations.valueAt(i);
         if (pos != null) {
            ActionLifecycleListener l = null;
            HashMap<SpringScroll, ActionLifecycleListener> listeners = this.listeners;
            if (listeners != null) l = listeners.get(pos);
            // Cancel listeners are notified before the maps are cleared further down. Clearing
            // first would lose them.
            if (l != null) l.onActionCancel();
         }
      }
      ChoreographerScheduler sched = ticker;
      // Unscheduling here keeps doFrame from running again after cancellation.
      if (sched != null && sched.pending) {
         Choreographer c = sched.choreographer;
         FrameTicker callback = sched.frameTicker;
         c.removeFrameCallback(callback);
         sched.pending = false;
      }
      running = false;
      HashMap<SpringScroll, ActionLifecycleListener> listeners = this.listeners;
      if (listeners != null) {
         listeners.clear();
      }
      if (endListeners != null) endListeners.clear();
      // Bodies of queued actions are unlinked from the list before the actions themselves are
      // stopped.
      for (i = 0; i < addedAnimations.size(); i++) {
         Action pos = addedAnimations.valueAt(i);
         if (pos != null) {
            removeBody(pos.body);
         }
      }
      for (i = 0; i < addedAnimations.size(); i++) {
         Action pos = addedAnimations.valueAt(i);
         if (pos != null) {
            // Same remove-then-step-back pattern as addAnimation, so every queued action is
            // stopped once.
            boolean removed = addedAnimations.remove(pos);
            if (removed) pos.stop();
            if (removed) i--;
         }
      }
      addedAnimations.clear();
      ChoreographerScheduler c = ticker;
      if (c.pending) {
         FrameTicker callback = c.frameTicker;
         Choreographer choreographer = c.choreographer;
         choreographer.removeFrameCallback(callback);
         c.pending = false;
      }
   }

   public final void putUpdateListener(SpringScroll scroll, ActionLifecycleListener l) {
      // A later call with the same scroll replaces the earlier listener.
      if (listeners == null) listeners = new HashMap<>(1);
      listeners.put(scroll, l);
   }

   public final void addListener(ActionUpdateListener listener, Action... actions) {
      if (endListeners == null) endListeners = new HashMap<>(1);
      // Each action maps to one listener; repeating an action overwrites its earlier entry.
      for (Action action : actions)
         endListeners.put(action, listener);
   }

   /**
    * Pushes the new body at the list head in O(1): prev is null, next is the old head, and the old
    * head's prev points back to the new body.
    */
   public final Body addBody(Vector2 p, int rectangular, float w, float s, String tag) {
      ActiveList bodies = this.bodies;
      Body b = new Body(p, rectangular, w, s);
      b.tag = tag;
      b.prev = null;
      Body head = (Body) bodies.head;
      b.next = head;
      if (head != null) head.prev = b;
      bodies.head = b;
      bodies.size++;
      return b;
   }

   public final boolean removeBody(Body body) {
      // Returns false only for null. Any other body gives true, even when the list is empty and
      // nothing changes.
      if (body == null) return false;
      ActiveList bodies = this.bodies;
      if (bodies != null) {
         int count = bodies.size;
         if (count > 0) {
            Body prev = body.prev;
            if (prev != null) prev.next = body.next;
            Body next = body.next;
            if (next != null) next.prev = prev;
            if (body == bodies.head) bodies.head = next;
            // Size drops without checking that the body is in this list, so callers must pass only
            // linked bodies.
            bodies.size = count - 1;
         }
      }
      return true;
   }

   public void registerOnAllActionsEndListener(OnAllActionsEndListener listener) {}
}

/*
 * Pairs the current thread's Choreographer with one FrameTicker callback; pending records whether
 * that callback is posted.
 */
package app.physics;

import android.view.Choreographer;

public final class ChoreographerScheduler {
   public final FrameTicker frameTicker = new FrameTicker(this);
   public final Choreographer choreographer;
   public AnimationListener listener;
   public boolean pending = false;

   public ChoreographerScheduler() {
      this.choreographer = Choreographer.getInstance();
   }
}

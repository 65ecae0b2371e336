package app.physics;

/** The owner of a ChoreographerScheduler, stepped on each frame (an AnimationController). */
public interface AnimationListener {
}

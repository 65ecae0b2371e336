package app.physics;

/** Told when an AnimationController has no running action left. */
public interface OnAllActionsEndListener {
    void onAllActionsEnd();
}

package app.physics;

/**
 * Listener for action lifecycle events in the physics simulation.
 *
 * <p>Notified when an action starts or ends, allowing consumers to react
 * to the beginning and completion of animation actions.
 *
 * @see Action
 */
public interface ActionLifecycleListener {

    /**
     * Called when an action starts execution.
     */
    default void onActionStart() {
    }

    /**
     * Called when an action ends execution.
     *
     * @param action the action that ended
     */
    void onActionEnd(Action action);

    /**
     * Optional hook with an empty default. Only onActionEnd must be implemented.
     */
    default void onActionCancel() {
    }
}

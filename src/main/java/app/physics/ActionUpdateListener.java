package app.physics;

/**
 * Listener for action update events in the physics simulation, receiving a type-safe
 * {@link Action} reference.
 */
public interface ActionUpdateListener {

    /**
     * Called when an action was updated.
     *
     * @param action the action that was updated
     */
    void onActionUpdate(Action action);
}

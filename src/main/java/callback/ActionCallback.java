package callback;

/** An action run when an animation ends (the stopwatch and timer start/reset buttons). */
public interface ActionCallback {
    void invoke();
}

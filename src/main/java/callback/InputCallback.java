package callback;

/** Told what SkyEditText's field holds after each change, and when it gains or loses focus. */
public interface InputCallback {
    void onInput(String text);

    void onFocus();

    void onFocusLose();
}

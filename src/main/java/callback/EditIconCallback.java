package callback;

/** The type SkyEditText.setEditIconCallback takes; the field calls nothing on it. */
public interface EditIconCallback {
}

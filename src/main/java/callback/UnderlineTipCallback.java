package callback;

/** The type SkyEditText.setUnderlineTipCallback takes; the field calls nothing on it. */
public interface UnderlineTipCallback {
}

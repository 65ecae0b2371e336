package graphics;

/** Colour helpers of the UI library. */
public final class ColorAlphaUtils {
    private ColorAlphaUtils() {
    }

    /** The colour with its alpha byte replaced by alpha (0 to 255). */
    public static int setAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}

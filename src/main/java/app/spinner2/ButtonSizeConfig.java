package app.spinner2;

/**
 * A SkyTextButton size type's defaults in pixels: text size, whether long text is limited, minimum
 * size, paddings and corner radius.
 */
public final class ButtonSizeConfig {
    public final int textSize;
    public final boolean lengthLimited;
    public final int minWidth;
    public final int minHeight;
    public final int paddingStart;
    public final int paddingEnd;
    public final int paddingTop;
    public final int paddingBottom;
    public final int radius;

    public ButtonSizeConfig(int textSize, boolean lengthLimited, int minWidth, int minHeight, int paddingStart,
            int paddingEnd, int paddingTop, int paddingBottom, int radius) {
        this.textSize = textSize;
        this.lengthLimited = lengthLimited;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.radius = radius;
    }
}

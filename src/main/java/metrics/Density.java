package metrics;

/**
 * The physics engine's global scales (app.physics). Action.start sets the two density scales from
 * the display density (these defaults are density 1); AnimationController sets the frame interval
 * from the display's refresh rate.
 */
public final class Density {
    /** (0.5 + 0.2 * density)^2 */
    public static float densitySquared = 0.49f;
    /** 0.5 + 55 * density: body sizes are divided by it. */
    public static float densityScale = 55.5f;
    /** Divides the forces' minimum visible changes (Force.computeTimeScale). */
    public static float scale = 1f;
    /** A body's half extent per unit of size. */
    public static float sizeFactor = 0.5f;
    /** Seconds per frame; 60 Hz until a controller reads the display. */
    public static float frameInterval = 1f / 60f;

    private Density() {
    }
}

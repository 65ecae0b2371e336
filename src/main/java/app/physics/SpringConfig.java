/*
 * Holds a spring's natural frequency, damping ratio, target vector, style and attached body.
 * setParameters interprets its two arguments according to style.
 */
package app.physics;

import math.Vector2;

public final class SpringConfig {
    public Body body;
    public double dampingRatio;
    public double naturalFreq;
    public int style;
    public final Vector2 target;

    public SpringConfig() {
        this.style = 0;
        this.target = new Vector2(1);
    }

    public final void setParameters(float f, float f2) {
        int i = this.style;
        if (i == 0) {
            // For style 0, f 100 and f2 4 give natural frequency 10 and damping ratio 4 / (2 * 10)
            // = 0.2. Any style other than 0 or 1 leaves both fields unchanged.
            this.naturalFreq = Math.sqrt((double) f);
            this.dampingRatio = ((double) f2) / (Math.sqrt(1.0d * ((double) f)) * 2.0d);
        } else if (i == 1) {
            // Style 1 stores both values exactly as given.
            this.naturalFreq = (double) f;
            this.dampingRatio = (double) f2;
        }
    }

    @Override
    public final String toString() {
        return "Config{mNaturalFreq=" + this.naturalFreq + ",mDampingRatio=" + this.dampingRatio + ",mTarget=" + this.target + ",mStyle=" + this.style + "}" + "@" + hashCode();
    }
}

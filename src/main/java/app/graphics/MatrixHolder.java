/*
 * Holds a zero constant; class loading also builds two Matrix objects.
 */
package app.graphics;

import android.graphics.Matrix;

public abstract class MatrixHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new Matrix();
        new Matrix();
    }
}

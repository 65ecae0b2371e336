/*
 * Holds three coordinates; toString joins their formatted values with no separator between them.
 */
package com.solmevia.clock.common.utils;

public final class Point3D {
    public double x;
    public double y;
    public double z;

    @Override
    public final String toString() {
        return NumberFormatUtil.format(this.x) + NumberFormatUtil.format(this.y) + NumberFormatUtil.format(this.z);
    }
}

/*
 * Holds the per-target state that a force writes into: a size pair, a start velocity and a
 * velocity vector, with a debug string that prints these fields.
 */
package app.physics;

import math.Vector2;

public final class DynamicItem {
    public float sizeX;
    public float sizeY;
    public Vector2 startVelocity;
    public Object target;
    /**
     * Final, so the vector is changed in place and never swapped for a new object.
     */
    public final Vector2 velocity = new Vector2(1);

    public DynamicItem(Object target) {
        this.target = target;
    }

    @Override
    public final String toString() {
        return "DynamicItem{, mTarget=" + target +
                ", size=( " + this.sizeX + "," + this.sizeY + ")" +
                ", startPos =:" + null +
                ", startVel =:" + this.startVelocity +
                "}" + "@" + hashCode();
    }
}

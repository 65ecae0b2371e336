package math;

/** A 2D vector of the physics engine (app.physics): positions, velocities, forces and sizes. */
public final class Vector2 {
    public float x;
    public float y;

    /** The int is not read: the vector starts at zero. */
    public Vector2(int unused) {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 other) {
        this.x = other.x;
        this.y = other.y;
    }

    public void clear() {
        x = 0;
        y = 0;
    }

    public void setZero() {
        clear();
    }

    public void scale(float factor) {
        x *= factor;
        y *= factor;
    }

    public void add(Vector2 other) {
        x += other.x;
        y += other.y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}

package app.physics;

import math.Vector2;

/**
 * Physics body driven by the spring integration.
 *
 * <p>Represents a rectangular body participating in the simulation. Bodies are assigned a
 * motion property (position, custom, scale, rotation, alpha) that determines which property
 * of the target the body drives.
 * </p>
 */
public final class Body {

    public final int property;
    public final Vector2 position;
    public final Vector2 halfExtents;
    public final Vector2 localAnchor;
    public final Vector2 linearVelocity;
    public final Vector2 force;
    public float width, height, mass, inverseMass, linearDamping;

    public Body prev, next;

    public boolean targetBody = false, pinned = false;
    public SpringDriver linkedAction;
    public String tag = "";

    public Body(Vector2 pos, int property, float width, float height) {
        position = new Vector2(1);
        halfExtents = new Vector2(1);
        localAnchor = new Vector2(1);
        linearVelocity = new Vector2(1);
        force = new Vector2(1);

        this.property = property;
        position.x = pos.x;
        position.y = pos.y;
        this.width = width;
        this.height = height;
        updateMass();
        halfExtents.x = 0.5f * this.width;
        halfExtents.y = 0.5f * this.height;
        prev = null;
        next = null;
    }

    public final void updateMass() {
        float areaM2 = (width * height);
        // Mass is the square root of the area and never falls below 1. For example, 4×9 gives mass
        // 6 and damping 2.8·√6 + 2.2 ≈ 9.06. An area under 1 gives mass 1 and damping 5.0.
        mass =  (areaM2 < 1f) ? 1f : (float) Math.sqrt(areaM2);
        inverseMass = 1f / mass;
        linearDamping =(float) (2.8f * Math.sqrt(mass) + 2.2f);
    }

    /**
     * Set the body position from a vector, copying its components.
     *
     * @param pos the position vector to copy
     */
    public final void setPosition(Vector2 pos) {
        // Copies the components, so later changes to the argument do not move the body.
        position.x = pos.x;
        position.y = pos.y;
    }

    public final void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        // Resizing recomputes mass and resets linearDamping, overwriting any damping set earlier.
        updateMass();
        // After construction, half extents follow resizes only for property 1.
        if (property == 1) {
            halfExtents.x = 0.5f * this.width;
            halfExtents.y = 0.5f * this.height;
        }
    }

    @Override
    public final String toString() {
        return "Body{ mTag=" + tag + ", mProperty=" + property + ", mLinearVelocity=" +
                linearVelocity + ",width =:" + width + ",height=:" + height
                + ",mLinearDamping =:" + linearDamping
                + ", mPosition=" + position
                + ", mLocalAnchor=" + localAnchor + ",mMass =:" + mass + "'}@" + this.hashCode();
    }
}

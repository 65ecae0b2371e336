/*
 * Mutable record of one over-scroll gesture's drag distance, release flag and velocity.
 */
package com.solmevia.skydesign.overscroll;

public final class OverScrollState {
    public float dragDistance;

    public boolean released;

    public float velocity;
}

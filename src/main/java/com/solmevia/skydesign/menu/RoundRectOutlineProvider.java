/*
 * Gives a view a rounded-rectangle outline over its full current bounds with a fixed corner
 * radius, so its shadow and outline clipping follow the rounded shape.
 */
package com.solmevia.skydesign.menu;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public RoundRectOutlineProvider(float radius) { this.radius = radius; }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
    }
}

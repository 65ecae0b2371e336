/*
 * Wraps one SkyOverScrollLayout; the constructor sets both fields to the same instance.
 */
package com.solmevia.skydesign.overscroll;

public final class OverScrollLayoutHolder {
    public final SkyOverScrollLayout layout;

    public final SkyOverScrollLayout layoutRef;

    public OverScrollLayoutHolder(SkyOverScrollLayout layout) {
        this.layout = layout;
        this.layoutRef = layout;
    }
}

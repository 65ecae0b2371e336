/*
 * Builds a table from SkyEditStyle ordinals to switch case numbers: COMMON is 1, CARD is 2,
 * CAPSULE is 3, and any other constant stays 0.
 */
package com.solmevia.skydesign.text;

public abstract class SkyEditStyleMap {
    // Maps SkyEditStyle ordinals to switch case indices.
    public static final int[] $SwitchMap$com$solmevia$skydesign$text$SkyEditStyle;

    static {
        // Sized from values() so every ordinal has a slot, even for styles not listed.
        int[] is = new int[SkyEditStyle.values().length];
        is[SkyEditStyle.COMMON.ordinal()] = 1;
        is[SkyEditStyle.CARD.ordinal()] = 2;
        is[SkyEditStyle.CAPSULE.ordinal()] = 3;
        $SwitchMap$com$solmevia$skydesign$text$SkyEditStyle = is;
    }
}

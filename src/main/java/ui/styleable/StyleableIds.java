/*
 * Constant arrays of attribute resource ids, one array per widget or style, all assigned once in
 * the static initializer; each array lists its ids in ascending order.
 */
package ui.styleable;

public abstract class StyleableIds {

    public static final int[] tabLayoutAttrs;
    public static final int[] textAttrs;

    public static final int[] dialogAttrs;
    public static final int[] cardAttrs;

    public static final int[] dividerAttrs;
    public static final int[] sliderAttrs;
    public static final int[] fabAttrs;

    public static final int[] switchAttrs;

    public static final int[] tabAttrs;
    public static final int[] themeAttrs;
    public static final int[] toolbarAttrs;

    static {
        // All six ids also appear in tabAttrs.
        dialogAttrs = new int[]{
                16843247, 16843248, 16843249, 2130968931, 2130969930, 2130969931
        };
        switchAttrs = new int[]{
                16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968923,
                2130968924, 2130968925, 2130968930, 2130969418, 2130969469
        };
        fabAttrs = new int[]{2130970114};
        // The same as textAttrs with fabAttrs' single id appended last.
        toolbarAttrs = new int[]{
                16842930, 16843256, 2130968993, 2130968994, 2130970114
        };
        textAttrs = new int[]{16842930, 16843256, 2130968993, 2130968994};
        // Holds 36 ids, the widest set here.
        themeAttrs = new int[]{
                16842754, 16842765, 16842766, 16842994, 16843233, 16843238,
                16843240, 16843241, 16843242, 16843243, 16843244, 16843245,
                16843246, 16843491, 16844124, 16844129, 2130968623, 2130968625,
                2130968912, 2130968915, 2130968978, 2130968981, 2130969092, 2130969120,
                2130969125, 2130969164, 2130969194, 2130969204, 2130969430, 2130969458,
                2130969535, 2130969555, 2130969575, 2130969929, 2130970051, 2130970128
        };
        sliderAttrs = new int[]{16843239, 2130969152, 2130969431};
        dividerAttrs = new int[]{16843039, 16843040, 2130969349, 2130969353};
        // Starts with an id also found in themeAttrs.
        cardAttrs = new int[]{
                16842994, 16843062, 2130968618, 2130969359, 2130969532, 2130969563, 2130970110
        };
        // tabAttrs and tabLayoutAttrs hold the same ten ids in the same order but are separate
        // arrays, so a write to one does not change the other.
        tabAttrs = new int[]{
                16843247, 16843248, 16843249, 16843627, 16843628, 2130968931,
                2130969930, 2130969931, 2130969938, 2130969939
        };
        tabLayoutAttrs = new int[]{
                16843247, 16843248, 16843249, 16843627, 16843628, 2130968931,
                2130969930, 2130969931, 2130969938, 2130969939
        };
    }
}

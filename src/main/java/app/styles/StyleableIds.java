/*
 * Holds thirty fixed int arrays of integer constants, filled once in the static initializer when
 * the class is first used. Ten second names point at some of those arrays, and one more array is
 * built from android.R.attr.textSize. Nothing is computed: the arrays are literal tables, and the
 * second names are plain reference copies, not separate arrays. The class is abstract and has only
 * static members, so it cannot be instantiated itself.
 */
package app.styles;

public abstract class StyleableIds {
    /**
     * final stops these fields from being reassigned, but the elements can still be written, and a
     * write shows through every name that shares the array.
     */
    public static final int[] attrIds1;
    public static final int[] attrIds2;
    public static final int[] attrIds3;
    public static final int[] attrIds4;
    public static final int[] attrIds5;
    public static final int[] attrIds6;
    public static final int[] attrIds7;
    public static final int[] attrIds8;
    public static final int[] attrIds9;
    public static final int[] attrIds10;
    public static final int[] attrIds11;
    public static final int[] attrIds12;
    public static final int[] attrIds13;
    public static final int[] attrIds14;
    public static final int[] attrIds15;
    public static final int[] attrIds16;
    public static final int[] attrIds17;
    public static final int[] attrIds18;
    public static final int[] attrIds19;
    public static final int[] attrIds20;
    public static final int[] attrIds21;
    public static final int[] attrIds22;
    public static final int[] attrIds23;
    public static final int[] attrIds24;
    public static final int[] attrIds25;
    public static final int[] attrIds26;
    public static final int[] attrIds27;
    public static final int[] attrIds28;
    public static final int[] attrIds29;
    public static final int[] attrIds30;

    // The names that the widgets read the arrays under.
    public static final int[] swipeRecyclerViewAttrs;
    public static final int[] ALERT_DIALOG_ATTRS;
    public static final int[] swipeMenuLayoutAttrs;
    public static final int[] badge;
    public static final int[] INDEX_BAR;
    public static final int[] alertDialogMaxLinearLayout;
    public static final int[] roundCircleAttrs;
    public static final int[] SkyFloatingActionButton;
    public static final int[] preferenceAttrs;
    public static final int[] skyPreferenceAttrs;
    /**
     * Set in its declaration before the static block runs and tied to no attrIds field; it holds
     * one entry, the platform constant android.R.attr.textSize, at index 0.
     */
    public static final int[] textAppearance = {android.R.attr.textSize};

    static {
        // attrIds1 has 11 entries and is also swipeRecyclerViewAttrs. Readers index these arrays
        // by position, so inserting, removing or reordering an entry changes what each later index
        // refers to, in this array and in any alias of it.
        attrIds1 = new int[]{
                2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
                2130969140, 2130969141, 2130969142, 2130969143,
        };
        // 36 entries, also read as preferenceAttrs, so its valid indexes run from 0 to 35.
        attrIds2 = new int[]{
                16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241,
                16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968623, 2130968625,
                2130968912, 2130968915, 2130968978, 2130968981, 2130969092, 2130969120, 2130969125, 2130969164, 2130969194,
                2130969204, 2130969430, 2130969458, 2130969535, 2130969555, 2130969575, 2130969929, 2130970051, 2130970128,
        };
        // 7 entries, also ALERT_DIALOG_ATTRS, so its indexes are 0 to 6.
        attrIds3 = new int[]{
                16842927, 2130968859, 2130968896, 2130969163, 2130969362, 2130969363, 2130970132,
        };
        // attrIds4, attrIds5 and attrIds6 have no second name and are reached only through their
        // attrIds fields.
        attrIds4 = new int[]{
                2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130969349, 2130969353,
                2130969358, 2130970068,
        };
        attrIds5 = new int[]{
                2130969602, 2130969603,
        };
        attrIds6 = new int[]{
                2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611,
        };
        // 2 entries, also swipeMenuLayoutAttrs, so indexes 0 and 1 are the only valid ones.
        attrIds7 = new int[]{
                2130969090, 2130970116,
        };
        // 2 entries, also badge.
        attrIds8 = new int[]{
                2130969618, 2130969619,
        };
        // 10 entries, also INDEX_BAR, with indexes 0 to 9.
        attrIds9 = new int[]{
                2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773,
                2130969774, 2130969775, 2130969776,
        };
        // 9 entries, also alertDialogMaxLinearLayout, with indexes 0 to 8.
        attrIds10 = new int[]{
                2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786,
                2130969787, 2130969788,
        };
        // attrIds11 through attrIds16 have no second name.
        attrIds11 = new int[]{
                2130968970, 2130968972,
        };
        attrIds12 = new int[]{
                2130968968, 2130968969, 2130968971, 2130969666,
        };
        attrIds13 = new int[]{
                2130969597, 2130969598, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671,
                2130969672, 2130969673, 2130969674, 2130969686, 2130969694, 2130969712, 2130969720, 2130969721, 2130969722,
                2130969723, 2130969726, 2130969764,
        };
        attrIds14 = new int[]{
                16842999, 16843000, 16843001, 16843002,
        };
        attrIds15 = new int[]{
                2130969524, 2130969525,
        };
        attrIds16 = new int[]{
                2130969679, 2130969766, 2130969777, 2130969778, 2130969789, 2130969790, 2130969791,
                2130969793, 2130969794, 2130969810, 2130969811, 2130969813, 2130969814, 2130969815, 2130969816, 2130969819,
                2130969821, 2130969822, 2130969823, 2130969824, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836,
                2130969837, 2130969838, 2130969839, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853,
                2130969869, 2130969870, 2130969871, 2130969872, 2130969873,
        };
        // 29 entries, also skyPreferenceAttrs, with indexes 0 to 28.
        attrIds17 = new int[]{
                2130969596, 2130969612, 2130969615, 2130969616, 2130969620, 2130969660, 2130969680,
                2130969681, 2130969683, 2130969684, 2130969685, 2130969689, 2130969695, 2130969696, 2130969697, 2130969698,
                2130969704, 2130969705, 2130969714, 2130969719, 2130969727, 2130969731, 2130969737, 2130969738, 2130969739,
                2130969740, 2130969744, 2130969761, 2130969763,
        };
        attrIds18 = new int[]{
                2130969682, 2130969707,
        };
        // 14 entries, also roundCircleAttrs, with indexes 0 to 13.
        attrIds19 = new int[]{
                2130968691, 2130968692, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514,
                2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130970080, 2130970081,
        };
        // Some values recur across tables; the first one here also opens attrIds26 and attrIds30.
        // The tables are still separate arrays, so changing one leaves the others alone.
        attrIds20 = new int[]{
                16842901, 16842904, 16842906, 16843088, 16843364, 2130969153, 2130969154, 2130969155,
                2130969156, 2130969157, 2130969504, 2130969505, 2130969506,
        };
        attrIds21 = new int[]{
                16842930, 2130969706, 2130969728,
        };
        attrIds22 = new int[]{
                2130969661, 2130969662, 2130969676, 2130969677, 2130969678, 2130969713, 2130969729,
                2130969730,
        };
        attrIds23 = new int[]{
                2130968576, 2130968577,
        };
        attrIds24 = new int[]{
                2130969593, 2130969594, 2130969595, 2130969621, 2130969690, 2130969691, 2130969692,
                2130969693, 2130969701, 2130969732, 2130969762,
        };
        attrIds25 = new int[]{
                2130969592, 2130969599, 2130969600, 2130969601, 2130969675, 2130969688, 2130969699,
                2130969700, 2130969725, 2130969736, 2130969741, 2130969742, 2130969743, 2130969745, 2130969746, 2130969747,
                2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756,
                2130969757, 2130969765,
        };
        attrIds26 = new int[]{
                16842901, 16842904, 16842927, 16842964, 16842967, 16842969, 16842981, 16842996,
                16842997, 16843000, 16843002, 16843071, 16843072, 16843660, 16843692, 16843699, 16843700, 16843701,
                16843702, 2130969515, 2130969578, 2130969614, 2130970011, 2130970023,
        };
        attrIds27 = new int[]{
                2130968650, 2130968717, 2130968722, 2130968967, 2130968980, 2130969914, 2130970052,
                2130970054, 2130970056, 2130970069,
        };
        // 4 entries, also SkyFloatingActionButton, with indexes 0 to 3.
        attrIds28 = new int[]{
                2130970085, 2130970086, 2130970087, 2130970088,
        };
        attrIds29 = new int[]{
                16842930, 16843126, 16843131, 16843362, 2130969467,
        };
        attrIds30 = new int[]{
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969076, 2130969085, 2130969973, 2130970024,
        };
        // The aliases are assigned only after all thirty arrays exist; an alias assigned earlier
        // would keep null, because it copies the reference that the field holds at that moment.
        swipeRecyclerViewAttrs = attrIds1;
        ALERT_DIALOG_ATTRS = attrIds3;
        swipeMenuLayoutAttrs = attrIds7;
        badge = attrIds8;
        INDEX_BAR = attrIds9;
        alertDialogMaxLinearLayout = attrIds10;
        roundCircleAttrs = attrIds19;
        SkyFloatingActionButton = attrIds28;
        preferenceAttrs = attrIds2;
        skyPreferenceAttrs = attrIds17;
    }
}

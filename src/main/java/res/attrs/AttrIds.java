/*
 * Five fixed int arrays of attribute ids, built once in the static initializer when the class
 * loads and shared by all readers. Each array is in ascending order, and a value's meaning to
 * callers depends on its index, so entries should not be reordered.
 */
package res.attrs;

public abstract class AttrIds {
    public static final int[] attrSetA;
    public static final int[] attrSetB;
    public static final int[] attrSetC;
    public static final int[] attrSetD;
    public static final int[] attrSetE;

    static {
        // attrSetA and attrSetE both begin with the same value, 16843173.
        int[] iArr = new int[5];
        iArr[0] = 16843173;
        iArr[1] = 16843551;
        iArr[2] = 16844359;
        iArr[3] = 2130968627;
        iArr[4] = 2130969198;
        attrSetA = iArr;

        // attrSetB holds seven consecutive values, from 2130969077 to 2130969083.
        int[] iArr2 = new int[7];
        iArr2[0] = 2130969077;
        iArr2[1] = 2130969078;
        iArr2[2] = 2130969079;
        iArr2[3] = 2130969080;
        iArr2[4] = 2130969081;
        iArr2[5] = 2130969082;
        iArr2[6] = 2130969083;
        attrSetB = iArr2;

        // attrSetC mixes five smaller values followed by five larger ones, keeping the ascending
        // order.
        int[] iArr3 = new int[10];
        iArr3[0] = 16844082;
        iArr3[1] = 16844083;
        iArr3[2] = 16844095;
        iArr3[3] = 16844143;
        iArr3[4] = 16844144;
        iArr3[5] = 2130969075;
        iArr3[6] = 2130969084;
        iArr3[7] = 2130969085;
        iArr3[8] = 2130969086;
        iArr3[9] = 2130970109;
        attrSetC = iArr3;

        // attrSetD has twelve entries, the longest of the five arrays.
        int[] iArr4 = new int[12];
        iArr4[0] = 16843165;
        iArr4[1] = 16843166;
        iArr4[2] = 16843169;
        iArr4[3] = 16843170;
        iArr4[4] = 16843171;
        iArr4[5] = 16843172;
        iArr4[6] = 16843265;
        iArr4[7] = 16843275;
        iArr4[8] = 16844048;
        iArr4[9] = 16844049;
        iArr4[10] = 16844050;
        iArr4[11] = 16844051;
        attrSetD = iArr4;

        int[] iArr5 = new int[2];
        iArr5[0] = 16843173;
        iArr5[1] = 16844052;
        attrSetE = iArr5;
    }
}

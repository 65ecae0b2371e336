/*
 * Two separate constants, c and k, of a kotlin.coroutines.i_2 implementation with no members.
 */
package kotlinx.coroutines;

public final class v_2 implements kotlin.coroutines.i_2 {
    public static final v_2 c = new v_2();
    public static final v_2 k = new v_2();
}

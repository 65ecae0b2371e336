/*
 * Mutable holder of four integer edge offsets.
 */
package app.spinner2;

public final class Padding {
    public int left;

    public int right;

    public int top;

    public int bottom;

}

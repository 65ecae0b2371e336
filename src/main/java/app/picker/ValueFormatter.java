/*
 * Turns an int into its display String; TwoDigitFormatter implements it.
 */
package app.picker;

public interface ValueFormatter {
    String format(int i2);
}

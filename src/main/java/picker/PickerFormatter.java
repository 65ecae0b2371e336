/*
 * Turns an integer picker value into its display string.
 */
package picker;

public interface PickerFormatter {
    String format(int value);

}

package app.spinner;

/**
 * What SkySpinner.setItemSelectionCallback accepts; the spinner keeps no such callback.
 */
public interface ItemSelectionCallback {
}

/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.solmevia.skydesign.dialog;

public interface SkyDialogItem {
}

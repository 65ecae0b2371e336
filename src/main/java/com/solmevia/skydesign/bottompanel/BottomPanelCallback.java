/*
 * Empty interface declaring no methods, so implementing it requires nothing.
 */
package com.solmevia.skydesign.bottompanel;

public interface BottomPanelCallback {
}

/*
 * Declares no methods, so implementing it adds only a type, no obligations.
 */
package com.solmevia.appcom.skybasecore.refresh;

public interface PullRefreshCallback {
}

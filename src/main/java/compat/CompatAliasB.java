/*
 * Adds no members; implementers are simply PanelActionCallbacks under another type name.
 */
package compat;

import overscroll.PanelActionCallback;

public interface CompatAliasB extends PanelActionCallback {
}

/*
 * Adds no members; implementers are simply OverScrollUpdateListeners under another type name.
 */
package compat;

import overscroll.OverScrollUpdateListener;

public interface CompatAlias extends OverScrollUpdateListener {
}

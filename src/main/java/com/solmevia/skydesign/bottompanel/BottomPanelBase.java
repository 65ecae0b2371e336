/*
 * Empty abstract class with no members, so subclasses inherit no behavior.
 */
package com.solmevia.skydesign.bottompanel;

public abstract class BottomPanelBase {
}

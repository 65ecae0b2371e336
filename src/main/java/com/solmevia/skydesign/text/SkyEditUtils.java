/*
 * Declares an empty final class with no fields or methods.
 */
package com.solmevia.skydesign.text;

public final class SkyEditUtils {
}

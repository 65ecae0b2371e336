/*
 * Declares a final class SkyClockApi with no declared members.
 */
package com.solmevia.skyclocklib.api;

public final class SkyClockApi {
}

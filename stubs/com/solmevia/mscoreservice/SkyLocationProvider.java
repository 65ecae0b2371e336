package com.solmevia.mscoreservice;

import com.solmevia.skyranger.core.provider.SkyRangerProvider;

/**
 * Stand-in for the provider of the MsCore core service app through which the client SDK reaches
 * its location service (com.solmevia.location.apiimpl.SkyLocationImpl). Registered with
 * Robolectric under that app's package by the tests and the start command.
 */
public class SkyLocationProvider extends SkyRangerProvider {
}

package com.solmevia.mscoreservice;

import com.solmevia.skyranger.core.provider.SkyRangerProvider;

/**
 * Stand-in for the provider of the MsCore core service app through which the client SDK asks for
 * that app's version (com.solmevia.mscoreservice.apiimpl.MsCoreInitServiceImpl). Registered with
 * Robolectric under that app's package by the tests and the start command.
 */
public class InitRemoteProvider extends SkyRangerProvider {
}

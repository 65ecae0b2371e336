package com.solmevia.mscoreservice;

import com.solmevia.skyranger.core.provider.SkyRangerProvider;

/**
 * Stand-in for the provider of the MsCore core service app (package com.solmevia.mscoreservice)
 * through which the clock reaches that app's services, here the holiday service
 * (com.solmevia.mscore.holiday.HolidayService). Registered with Robolectric under that package by
 * the tests and the start command.
 */
public class RemoteProvider extends SkyRangerProvider {
}

package com.solmevia.clock.common.alarm

/**
 * Does nothing on invoke, so callers never observe success or failure.
 */
internal object HolidayManagerGetNetworkHoliday : (Boolean) -> Unit {
    // The result is ignored
    override fun invoke(result: Boolean) {}
}

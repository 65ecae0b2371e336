/*
 * Function object that builds a new MsCoreHolidayServiceImpl on every invoke.
 */
package com.solmevia.mscoreclientsdk.apiimpl

internal object MsCoreHolidayServiceFactory : () -> MsCoreHolidayServiceImpl {
    override fun invoke(): MsCoreHolidayServiceImpl = MsCoreHolidayServiceImpl()
}

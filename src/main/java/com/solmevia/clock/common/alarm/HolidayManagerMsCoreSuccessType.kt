/*
 * Gson type token used to parse JSON into a list of network holidays.
 */
package com.solmevia.clock.common.alarm

import com.google.gson.reflect.TypeToken
import com.solmevia.clock.common.model.NetworkHoliday

class HolidayManagerMsCoreSuccessType : TypeToken<List<NetworkHoliday>>()

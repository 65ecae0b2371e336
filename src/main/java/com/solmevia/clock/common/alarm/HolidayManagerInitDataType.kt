/*
 * Gson type token for reading a list of network holidays from JSON.
 */
package com.solmevia.clock.common.alarm

import com.google.gson.reflect.TypeToken
import com.solmevia.clock.common.model.NetworkHoliday

class HolidayManagerInitDataType : TypeToken<List<NetworkHoliday>>()

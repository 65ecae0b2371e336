/*
 * Gson type token describing a list of network holidays for deserializing.
 */
package com.solmevia.clock.common.alarm

import com.google.gson.reflect.TypeToken
import com.solmevia.clock.common.model.NetworkHoliday

class HolidayManagerAssetType : TypeToken<List<NetworkHoliday>>()

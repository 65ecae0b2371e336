/*
 * Declares location and geofence operations: configuring from a Bundle, requesting locations and
 * receiving them through callbacks, adding or removing geofences singly or in lists, and reading
 * the last location.
 */
package com.solmevia.mscoreclientsdk.api

import android.os.Bundle
import com.solmevia.location.pub.api.SkyGeoFenceCallback
import com.solmevia.location.pub.api.SkyLocationCallback
import com.solmevia.location.pub.data.LocationInfo
import com.solmevia.location.pub.data.LocationOption
import com.solmevia.location.pub.data.SkyCreateGeoFenceData

interface MsCoreLocationService {
    /**
     * 初始化定位服务配置
     */
    fun initSkyLocationService(bundle: Bundle)

    fun requestLocation()

    fun receiveLocation(callback: SkyLocationCallback?)

    fun stop()

    fun removeLocationBack(callback: SkyLocationCallback?)

    fun removeAllLocationBack()


    /**
     * Both addGeoFence forms default the callback to null, so a geofence can be added with no
     * result listener.
     */
    fun addGeoFence(geoFenceCreateData: SkyCreateGeoFenceData?, callback: SkyGeoFenceCallback? = null)

    fun addGeoFence(geoFenceCreateDataList: MutableList<SkyCreateGeoFenceData>?, callback: SkyGeoFenceCallback? = null)

    fun removeGeoFence(id: String)

    fun removeGeoFence(ids: MutableList<String>)

    /**
     * includeForeign defaults to true, so a call with no argument passes true.
     */
    fun removeAllGeoFence(includeForeign: Boolean = true)

    fun getAllSkyGeoFence(): MutableList<SkyCreateGeoFenceData>

    fun updateLocationConfig(locationBuilder: LocationOption?)

    fun getLastLocation(): LocationInfo?

}

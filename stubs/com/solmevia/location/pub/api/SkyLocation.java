package com.solmevia.location.pub.api;

import android.os.Bundle;

import com.solmevia.location.pub.data.LocationInfo;
import com.solmevia.location.pub.data.LocationOption;
import com.solmevia.location.pub.data.SkyCreateGeoFenceData;
import com.solmevia.skyranger.annotation.type.ValidityCheck;

import java.util.List;

/**
 * Stand-in for the API of the location service of the MsCore core service app
 * (com.solmevia.location.apiimpl.SkyLocationImpl behind its SkyLocationProvider, reached through
 * SkyRanger): the members that the client SDK's MsCoreLocationServiceImpl calls.
 */
@ValidityCheck
public interface SkyLocation {

    void initSkyLocation(Bundle bundle);

    void requestLocation();

    void receiveLocation(SkyLocationCallback callback);

    void stop();

    void removeLocationBack(SkyLocationCallback callback);

    void removeAllLocationBack();

    void addGeoFence(SkyCreateGeoFenceData geoFence, SkyGeoFenceCallback callback);

    void addGeoFence(List<SkyCreateGeoFenceData> geoFences, SkyGeoFenceCallback callback);

    void removeGeoFence(String customId);

    void removeGeoFence(List<String> customIds);

    void removeAllGeoFence(boolean isStopTrigger);

    List<SkyCreateGeoFenceData> getAllSkyGeoFence();

    void updateLocationConfig(LocationOption option);

    LocationInfo getLastLocation();
}

/*
 * Geofence calls only edit an in-memory map, guarded by this object's lock, where a fence with a
 * custom id already in use replaces the earlier one. getLastLocation scans each LocationManager
 * provider's last known fix and returns the latest by time, or null when no provider has one.
 */
package com.solmevia.location.apiimpl;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.solmevia.location.pub.api.SkyGeoFenceCallback;
import com.solmevia.location.pub.api.SkyLocation;
import com.solmevia.location.pub.api.SkyLocationCallback;
import com.solmevia.location.pub.data.LocationInfo;
import com.solmevia.location.pub.data.LocationOption;
import com.solmevia.location.pub.data.SkyCreateGeoFenceData;
import com.solmevia.skyranger.SkyRanger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the location service of the MsCore core service app (reached through its
 * SkyLocationProvider), as a plain device gives it: the location is the newest last known one of
 * the phone's LocationManager; no fix is requested and no geofence is watched, the geofences given
 * are kept by their custom id.
 */
public final class SkyLocationImpl implements SkyLocation {

    private final Map<String, SkyCreateGeoFenceData> geoFences = new LinkedHashMap<>();

    @Override
    public void initSkyLocation(Bundle bundle) {
    }

    @Override
    public void requestLocation() {
    }

    @Override
    public void receiveLocation(SkyLocationCallback callback) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void removeLocationBack(SkyLocationCallback callback) {
    }

    @Override
    public void removeAllLocationBack() {
    }

    @Override
    public synchronized void addGeoFence(SkyCreateGeoFenceData geoFence, SkyGeoFenceCallback callback) {
        geoFences.put(geoFence.getCustomId(), geoFence);
    }

    @Override
    public void addGeoFence(List<SkyCreateGeoFenceData> geoFences, SkyGeoFenceCallback callback) {
        for (SkyCreateGeoFenceData geoFence : geoFences) {
            addGeoFence(geoFence, callback);
        }
    }

    @Override
    public synchronized void removeGeoFence(String customId) {
        geoFences.remove(customId);
    }

    @Override
    public synchronized void removeGeoFence(List<String> customIds) {
        geoFences.keySet().removeAll(customIds);
    }

    @Override
    public synchronized void removeAllGeoFence(boolean isStopTrigger) {
        geoFences.clear();
    }

    @Override
    public synchronized List<SkyCreateGeoFenceData> getAllSkyGeoFence() {
        return new ArrayList<>(geoFences.values());
    }

    @Override
    public void updateLocationConfig(LocationOption option) {
    }

    @Override
    public LocationInfo getLastLocation() {
        LocationManager manager = (LocationManager) SkyRanger.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest == null ? null : new LocationInfo(newest.getLatitude(), newest.getLongitude(), newest.getTime());
    }
}

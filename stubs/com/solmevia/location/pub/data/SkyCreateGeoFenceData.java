package com.solmevia.location.pub.data;

/**
 * Stand-in for a geofence of the location service of the MsCore core service app (SkyLocation):
 * the client SDK keys the fences it caches by their custom id.
 */
public class SkyCreateGeoFenceData {

    private final String customId;

    public SkyCreateGeoFenceData(String customId) {
        this.customId = customId;
    }

    public String getCustomId() {
        return customId;
    }
}

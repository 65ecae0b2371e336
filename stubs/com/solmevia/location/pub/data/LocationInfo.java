package com.solmevia.location.pub.data;

/**
 * Stand-in for the location report of the location service of the MsCore core service app
 * (SkyLocation.getLastLocation): where the device was and when (ms since the epoch). The clock's
 * code reads none of its fields.
 */
public class LocationInfo {

    public final double latitude;
    public final double longitude;
    public final long time;

    public LocationInfo(double latitude, double longitude, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }
}

package com.solmevia.location.pub.data;

/**
 * Stand-in for the location report of the location service of the MsCore core service app
 * (SkyLocation.getLastLocation). The clock's code reads none of its fields.
 */
public class LocationInfo {
}

package com.solmevia.location.pub.api;

import com.solmevia.skyranger.annotation.type.Callback;

/**
 * Stand-in for the callback through which it reports geofence events, of the location service of the MsCore core service app (SkyLocation). The
 * clock's code calls none of its members.
 */
@Callback
public interface SkyGeoFenceCallback {
}

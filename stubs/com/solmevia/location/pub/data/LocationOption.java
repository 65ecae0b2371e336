package com.solmevia.location.pub.data;

/**
 * Stand-in for the request settings of the location service of the MsCore core service app
 * (SkyLocation.updateLocationConfig). The clock's code sets none of its fields.
 */
public class LocationOption {
}

package com.solmevia.datatrack;

import java.util.Map;

/**
 * Stand-in for the phone vendor's usage-tracking SDK (DataTrack), which no registry serves.
 * Tracking is never enabled here, so callers take their "not enabled" branch and no event is sent.
 */
public final class DataTrack {
    private static final DataTrack INSTANCE = new DataTrack();

    private DataTrack() {
    }

    public static DataTrack get() {
        return INSTANCE;
    }

    public boolean isTrackEnabled(int appId) {
        return false;
    }

    public void trackEvent(int appId, String eventId, Map<String, String> params) {
    }
}

package com.solmevia.skyranger.api;

import android.content.ComponentName;

/**
 * Told when a provider that this app calls has stopped (its process restarted).
 */
public interface ProviderStateListener {

    void onProviderStop(ComponentName componentName);
}

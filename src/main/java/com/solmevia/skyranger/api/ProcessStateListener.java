package com.solmevia.skyranger.api;

/**
 * Told when the process of a provider that this app calls has stopped.
 */
@Deprecated
public interface ProcessStateListener {

    void onProcessStop(String processName);
}

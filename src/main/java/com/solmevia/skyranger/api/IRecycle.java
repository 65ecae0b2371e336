package com.solmevia.skyranger.api;

/**
 * A service or callback that is told when SkyRanger drops it.
 */
public interface IRecycle {

    void onRecycle();
}

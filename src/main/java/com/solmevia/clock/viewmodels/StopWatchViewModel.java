/*
 * Holds stopwatch state as public fields that other code reads and writes: start, pause,
 * accumulated and lap times, a tick count, a speed, a state string starting at START, and the lap
 * list with its text. Clearing only logs.
 */
package com.solmevia.clock.viewmodels;

import com.android.app_base.ui.BaseViewModel;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import tracing.MarkTime;

public final class StopWatchViewModel extends BaseViewModel {
    public final String STATE_START = "START";
    public final String STATE_RUN = "RUN";
    public final String STATE_STOP = "STOP";

    public long startTime;
    public long baseTime;
    public boolean running;
    public long pausedTime;
    public long accumulatedTime;
    public long lastTickTime;
    public long tickCount;
    public float speed;
    public long lapStartTime;
    public long lapElapsed;
    public String state = STATE_START;
    public List<MarkTime> laps = new ArrayList<>();
    /**
     * Starts as an empty string, not null.
     */
    public String lapsText = new String();

    @Override
    public final void onCleared() {
        super.onCleared();
        Logger.debug("StopWatchViewModel","onCleared: ");
    }
}

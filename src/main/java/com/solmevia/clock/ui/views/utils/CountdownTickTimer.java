/*
 * Bridges Android's CountDownTimer to a CountDownSecondTimer: each tick passes the remaining
 * milliseconds to the owner's callback, and finishing passes 0, so the callback always sees the
 * count end at zero.
 */
package com.solmevia.clock.ui.views.utils;

import android.os.CountDownTimer;

public final class CountdownTickTimer extends CountDownTimer {
    public final CountDownSecondTimer owner;

    public CountdownTickTimer(CountDownSecondTimer owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.callback.invoke(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        owner.callback.invoke(0L);
    }
}

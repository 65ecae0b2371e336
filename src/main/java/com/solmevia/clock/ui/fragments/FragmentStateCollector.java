/*
 * Collects flow emissions and applies them to one of two fragments, chosen by mode. In mode 0 each
 * emitted integer drives the CountDownFragment controls: the countdown view, the keep-screen-on
 * flag, the start button tag and icon, the time picker and the reset button. The handled values
 * -1, 0 and 2 each set a different combination of these. In any other mode the value is ignored
 * and WorldTimeFragment's view model reloads its world clocks. emit does its work synchronously
 * and returns Unit without suspending.
 */
package com.solmevia.clock.ui.fragments;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import com.android.app_base.ui.BaseVMFragment;
import com.solmevia.clock.R;
import com.solmevia.clock.common.countdown.CountDownManager;
import com.solmevia.clock.ui.views.CountDownPicker;
import com.solmevia.clock.ui.views.CountDownView;
import com.solmevia.clock.ui.views.SkyFloatingActionButton;
import com.solmevia.clock.ui.views.StartResetAnimator;
import com.solmevia.skydesign.toucheffect.effectview.SkyTouchEffectImageView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.log.Logger;
import kotlin.Unit;

public final class FragmentStateCollector implements FlowCollector {
    public final int mode;
    public final BaseVMFragment fragment;

    public FragmentStateCollector(BaseVMFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The fragment casts below depend on mode, so pairing a mode with the other fragment type
        // throws ClassCastException.
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                int intValue = ((Number) obj).intValue();
                String str = "pauseOrStartCountDown:" + CountDownManager.status + "," + intValue;
                Logger.debug("CountDownFragment", str);
                AnimatedVectorDrawable drawable = null;
                // Values other than -1, 0 and 2 only reach the debug log above and change nothing.
                if (intValue != -1) {
                    if (intValue != 0) {
                        if (intValue == 2) {
                            CountDownFragment fragment = (CountDownFragment) this.fragment;
                            CountDownView countDownView = fragment.getMDatabind().countDown;
                            // Value 2 redraws the view from CountDownManager's remaining and total
                            // time with false as the third argument, and lets the screen turn off.
                            countDownView.loadData(CountDownManager.remainTime, CountDownManager.totalTime, false);
                            countDownView.setKeepScreenOn(false);
                            fragment.getMDatabind().startButton.setTag(0);
                            Drawable drawable2 = fragment.getMDatabind().startButton.getDrawable();
                            if (drawable2 instanceof AnimatedVectorDrawable) {
                                drawable = (AnimatedVectorDrawable) drawable2;
                            }
                            // setImageResource replaces the drawable, so the icon is changed only
                            // when no animated drawable is mid-animation; a running animation is
                            // left to finish.
                            if (!(drawable != null && drawable.isRunning())) {
                                fragment.getMDatabind().startButton.setImageResource(R.drawable.ic_stopwatch_start);
                            }
                            fragment.toggleTimePicker(true);
                            fragment.getMDatabind().stopWatchResetButton.setVisibility(0);
                            fragment.resetControls();
                        }
                    } else {
                        CountDownFragment fragment2 = (CountDownFragment) this.fragment;
                        CountDownView countDownView = fragment2.getMDatabind().countDown;
                        // Value 0 loads the same times with true and keeps the screen on while
                        // this view is displayed.
                        countDownView.loadData(CountDownManager.remainTime, CountDownManager.totalTime, true);
                        countDownView.setKeepScreenOn(true);
                        CountDownPicker countDownPicker = fragment2.getMDatabind().timePicker;
                        long j = CountDownManager.totalTime;
                        // The picker is reinitialised only when its duration differs from
                        // CountDownManager.totalTime; an equal value just logs and skips initData.
                        if (countDownPicker.getMillisecond() == j) {
                            String str4 = "updateTimePicker:" + j + ",no need update,return";
                            Object[] objArr = new Object[0];
                            Logger.debug(CountDownPicker.TAG, str4, objArr);
                        } else {
                            countDownPicker.initData(j);
                        }
                        // Tag 2 is stored for value 0, while value 2 stores tag 0.
                        fragment2.getMDatabind().startButton.setTag(2);
                        Drawable drawable3 = fragment2.getMDatabind().startButton.getDrawable();
                        if (drawable3 instanceof AnimatedVectorDrawable) {
                            drawable = (AnimatedVectorDrawable) drawable3;
                        }
                        if (!(drawable != null && drawable.isRunning())) {
                            fragment2.getMDatabind().startButton.setImageResource(R.drawable.ic_stopwatch_stop);
                        }
                        fragment2.toggleTimePicker(true);
                        fragment2.getMDatabind().stopWatchResetButton.setVisibility(0);
                        fragment2.resetControls();
                    }
                } else {
                    // Value -1 stops the view's countdown and releases the screen. It passes false
                    // to toggleTimePicker, where the other cases pass true, and resets the tag to
                    // 0.
                    CountDownFragment fragment3 = (CountDownFragment) this.fragment;
                    CountDownView countDownView = fragment3.getMDatabind().countDown;
                    countDownView.stopCountDown();
                    countDownView.setKeepScreenOn(false);
                    fragment3.toggleTimePicker(false);
                    fragment3.getMDatabind().startButton.setTag(0);
                    // Passes true only when the picker holds more than 0 ms; a picker at 0 passes
                    // false.
                    fragment3.setStartButtonState(fragment3.getMDatabind().timePicker.getMillisecond() > 0);
                    SkyTouchEffectImageView skyTouchEffectImageView = fragment3.getMDatabind().stopWatchResetButton;
                    SkyFloatingActionButton skyFloatingActionButton = fragment3.getMDatabind().startButton;
                    // The reset and start buttons are animated together, with a
                    // CountDownResetAnimationAction bound to this fragment handed to the animator.
                    StartResetAnimator.toResetAnimation(skyTouchEffectImageView, skyFloatingActionButton, new CountDownResetAnimationAction(fragment3));
                }
                return unit;
            default:
                ((WorldTimeFragment) this.fragment).getMViewModel().getWorldClocks();
                return unit;
        }
    }
}

/*
 * Bundles many unrelated posted callbacks into one Runnable: the constructor stores a kind number
 * and a target object, and run() switches on the kind, casts the target to the type that branch
 * expects and performs one UI or service action on it. The branches invalidate a menu, stop the
 * alarm alert service, toggle scroll-dependent divider lines in the alarm and world time lists,
 * sync the countdown picker with the shared CountDownManager fields, size a bottom panel dialog,
 * and start animations or take focus. Some kinds do nothing. Nothing is kept between runs, so one
 * instance can be posted repeatedly.
 */
package androidx.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;


import androidx.recyclerview.widget.RecyclerView;

import com.android.app_base.BaseApplication;
import com.android.app_base.ui.BaseVMFragment;
import com.solmevia.clock.R;
import com.solmevia.clock.common.alarm.AlarmAlertWindowManager;
import com.solmevia.clock.common.countdown.CountDownManager;
import com.solmevia.clock.common.utils.UiUtils;
import com.solmevia.clock.databinding.FragmentAlarmBinding;
import com.solmevia.clock.databinding.FragmentWorldTimeBinding;
import com.solmevia.clock.ui.fragments.AlarmFragment;
import com.solmevia.clock.ui.fragments.CountDownFragment;
import com.solmevia.clock.ui.fragments.WorldTimeFragment;
import com.solmevia.clock.ui.views.WorldTimeSwipeRecyclerView;
import com.solmevia.skydesign.bottompanel.SkyBottomPanelDialog;
import com.solmevia.skydesign.secure.SkyPinView;
import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView;
import com.solmevia.skydesign.textbutton.SkyTextButton;
import com.solmevia.skydesign.titlebar.SkyTitleBar;
import com.solmevia.skyranger.core.handler.BaseInvocationHandler;

import app.clock.helpers.AlarmClockHelper;
import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;
import app.spinner2.SpinnerDrawable;

import java.util.LinkedList;


/**
 * Runs one of several posted tasks, selected by {@link #kind}, on the object held in
 * {@link #target}.
 */
public final class PostedTask implements Runnable {

    /**
     * Selects the branch in run(). Values with no case of their own, such as 4, 6 and 7, fall to
     * the default branch, so for them target must be a BaseInvocationHandler.
     */
    public final int kind;

    /**
     * Target of the task. Its runtime type must match the cast in the branch chosen by kind, or
     * run() throws ClassCastException.
     */
    public final Object target;

    /**
     * The pair is fixed here and nothing ties action to the target's type, so a mismatch only
     * surfaces as a ClassCastException once run() executes.
     */
    public PostedTask(int action, Object target) {
        kind = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each branch ends in return, so a call performs at most one action and never falls into
        // another case's body.
        switch (kind) {
            case 0:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            // Kinds 1 to 11, 19 and 21 run on library internals (activity, AppCompat locales, Room,
            // side sheet, text field end icons, pull refresh, swipe menu drag, springs):
            // PostedTaskLibraryKinds.
            case 1:
            case 2:
            case 3:
            case 5:
            case 8:
            case 9:
            case 10:
            case 11:
            case 19:
            case 21:
                // These kinds are accepted but run nothing, which also keeps them out of the
                // default branch and its cast.
                return;
            case 12: {
                // The target is only cast and null-checked; the work below uses the application
                // context, not the alarm window manager.
                Intrinsics.checkNotNullParameter((AlarmAlertWindowManager) this.target, "this$0");
                Intent serviceIntent = new Intent("com.solmevia.clock.action.ALARM_ALERT_KILL");
                BaseApplication.Companion companion = BaseApplication.Companion;
                // Setting the package limits the intent to this application's own components, so
                // the kill action cannot resolve to another app that declares the same action.
                serviceIntent.setPackage(companion.getContext().getPackageName());
                companion.getContext().startService(serviceIntent);
                return;
            }
            case 13: {
                BaseVMFragment baseVMFragment = (AlarmFragment) this.target;
                Intrinsics.checkNotNullParameter(baseVMFragment, "this$0");
                SkyTitleBar titleBar = ((FragmentAlarmBinding) baseVMFragment.getMDatabind()).titleBar;
                PathInterpolator pathInterpolator = UiUtils.decelerateInterpolator;
                SkySwipeRecyclerView alarmList = ((FragmentAlarmBinding) baseVMFragment.getMDatabind()).alarmList;
                Intrinsics.checkNotNullExpressionValue(alarmList, "mDatabind.alarmList");
                // The bottom line appears only when isItemFullyVisible returns FALSE for position
                // 0, that is, once the first alarm is partly out of view; a TRUE or null result
                // hides it.
                titleBar.setBottomLineVisible(Intrinsics.areEqual(UiUtils.isItemFullyVisible(alarmList, 0), Boolean.FALSE));
                return;
            }
            case 14: {
                CountDownFragment countDownFragment = (CountDownFragment) this.target;
                Intrinsics.checkNotNullParameter(countDownFragment, "this$0");
                // The wheels are found when the picker is built and settle within each touch
                // event, so they are idle whenever this task runs. Start is enabled only when the
                // picked time is above 0 ms.
                boolean pickersIdle = true;
                long millisecond = countDownFragment.getMDatabind().timePicker.getMillisecond();
                boolean canStart = pickersIdle && millisecond > 0L;
                Logger.debug("CountDownFragment", "pickerWork=" + millisecond + "," + pickersIdle);
                countDownFragment.setStartButtonState(canStart);
                // When status is anything other than -1, picker changes leave the shared countdown
                // fields untouched.
                int status = CountDownManager.status;
                // While no countdown is set (status -1), the picked time becomes both the total and
                // the remaining time. timeStamp and status are reset to -1 before the state is saved.
                if (status == -1) {
                    CountDownManager.totalTime = millisecond;
                    CountDownManager.remainTime = CountDownManager.totalTime;
                    CountDownManager.timeStamp = -1L;
                    CountDownManager.status = -1;
                    // saveState persists the values assigned just above, so those assignments must
                    // come first.
                    CountDownManager.INSTANCE.saveState();
                }
                return;
            }
            case 15: {
                BaseVMFragment worldTimeFragment = (WorldTimeFragment) this.target;
                int initialPosition = WorldTimeFragment.initialPosition;
                Intrinsics.checkNotNullParameter(worldTimeFragment, "this$0");
                PathInterpolator pathInterpolator = UiUtils.decelerateInterpolator;
                WorldTimeSwipeRecyclerView worldClockList = ((FragmentWorldTimeBinding) worldTimeFragment.getMDatabind()).worldClockList;
                Intrinsics.checkNotNullExpressionValue(worldClockList, "mDatabind.worldClockList");
                RecyclerView.LayoutManager layoutManager = worldClockList.getLayoutManager();
                // Tests the last position: with 5 items it checks index 4, and with no layout
                // manager the index becomes -1. The cross line shows only for a FALSE result,
                // meaning the list end is not fully on screen; TRUE or null hides it.
                if (Intrinsics.areEqual(UiUtils.isItemFullyVisible(worldClockList,
                        (layoutManager != null ? layoutManager.getItemCount() : 0) - 1), Boolean.FALSE)) {
                    ((FragmentWorldTimeBinding) worldTimeFragment.getMDatabind()).crossLineImg.setVisibility(View.VISIBLE);
                } else {
                    ((FragmentWorldTimeBinding) worldTimeFragment.getMDatabind()).crossLineImg.setVisibility(View.GONE);
                }
                return;
            }
            case 16: {
                ValueAnimator valueAnimator = (ValueAnimator) this.target;
                // The animator starts on whichever thread executes this Runnable, and
                // ValueAnimator needs that thread to have a Looper.
                valueAnimator.start();
                return;
            }
            case 17: {
                SkyBottomPanelDialog skyBottomPanelDialog = (SkyBottomPanelDialog) this.target;
                LinkedList openDialogs = SkyBottomPanelDialog.Companion.getOpenDialogs();
                Intrinsics.checkNotNullParameter(skyBottomPanelDialog, "this$0");
                // Starts from the landscape maximum height resource, truncated to whole pixels by
                // the int cast.
                int dimension = (int) skyBottomPanelDialog.getContext().getResources()
                        .getDimension(R.dimen.sky_bottom_panel_landscape_max_height);
                View view = skyBottomPanelDialog.getTemplateLayout();
                // With no template layout, the whole sizing step is skipped and the dialog keeps
                // its current heights.
                if (view != null) {
                    // A height of 0 means the layout is not measured yet, so the maximum is kept;
                    // otherwise the smaller value wins. Example: a maximum of 800 px and a layout
                    // of 600 px gives 600, while a layout of 0 gives 800.
                    if (view.getHeight() != 0 && view.getHeight() < dimension) {
                        dimension = view.getHeight();
                    }
                    // All three peek heights get the same value, so the panel has a single resting
                    // height.
                    skyBottomPanelDialog.getBehavior().setPeekHeight(dimension);
                    skyBottomPanelDialog.getBehavior().setHalfPeekHeight(dimension);
                    skyBottomPanelDialog.getBehavior().setFullPeekHeight(dimension);
                    Context context = skyBottomPanelDialog.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // Bottom padding equal to the navigation bar height is added only outside
                    // gesture navigation mode and when isGestureBarHidden returns true; every
                    // other combination resets the padding to 0.
                    if (!AlarmClockHelper.isGestureNavigationMode(context)) {
                        context = skyBottomPanelDialog.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        if (AlarmClockHelper.isGestureBarHidden(context)) {
                            context = skyBottomPanelDialog.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "context");
                            view.setPadding(0, 0, 0, AlarmClockHelper.getNavigationBarHeight(context));
                        } else {
                            view.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        view.setPadding(0, 0, 0, 0);
                    }
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The layout is pinned to the computed height so it matches the peek heights
                    // set above.
                    layoutParams.height = dimension;
                    view.setLayoutParams(layoutParams);
                }
                return;
            }
            case 18: {
                View pinView = (SkyPinView) this.target;
                int defaultLength = SkyPinView.DEFAULT_LENGTH;
                // Moves input focus to the pin view; requestFocus returns false when the view
                // cannot take focus, and that result is ignored.
                pinView.requestFocus();
                return;
            }
            case 20: {
                SpinnerDrawable spinnerDrawable = (SpinnerDrawable) this.target;
                int defaultValue = SkyTextButton.DEFAULT_VALUE;
                // Starts the spinner drawable's animation on the thread running this task.
                spinnerDrawable.start();
                return;
            }
            default:
                ((BaseInvocationHandler) this.target).recycleOriginObjects();
                return;
        }
    }
}

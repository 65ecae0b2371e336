/*
 * Manages a floating overlay card that announces a ringing alarm or a timer, with stop and snooze
 * controls. The constructor configures lazily created layout params and inflates the card once.
 * showAlarm and showCountDownMode each start with refreshViewIfNeeded, which re-inflates the card
 * when night mode or the locale changed. They then fill the label, show or hide the snooze button,
 * attach the card to the window manager and play the entry animation. mShowing records whether
 * mRootView is attached, and each addView or removeView here is paired with an update to it.
 * stopAlarm and snoozeAlarm hide the card and then act on mAlarm, which countdown mode clears to
 * null.
 */
package com.solmevia.clock.common.alarm;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.app_base.BaseApplication;
import com.solmevia.appcom.skybasecore.refresh.PullRefreshAnimatorAdapter;
import com.solmevia.clock.R;
import com.solmevia.clock.database.models.Alarm;

import app.parcel.AlarmKilledStateKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import app.clock.helpers.AlarmClockHelper;
import app.log.Logger;
import app.ui.animators.AlarmTouchListener;
import util.AppContextHolder;

import java.util.Locale;

import org.json.JSONObject;

public final class AlarmAlertWindowManager {

    public TextView mLabelView;

    public TextView mSnoozeBtn;

    public View mRootView;

    public View mStopBtn;

    public Alarm mAlarm;

    /**
     * Locale tag in effect when the card was last inflated; refreshViewIfNeeded compares it with
     * the current default to decide whether to re-inflate.
     */
    public String mLanguageTag;

    /**
     * Created on first getValue(); every addView and removeView in this class goes through this
     * one instance.
     */
    public final Lazy<WindowManager> mWindowManager;

    /**
     * Filled in once by the constructor and passed unchanged to every addView call.
     */
    public final Lazy<WindowManager.LayoutParams> mParams;

    /**
     * The gesture listener is constructed with this manager, so it can reach the card's state.
     */
    public final GestureDetector mGestureDetector;

    public final Context mContext = BaseApplication.Companion.getContext();

    /**
     * True only while mRootView is attached to the window manager; it guards against removing a
     * view that is not attached and against adding one twice.
     */
    public boolean mShowing;

    /**
     * Set to true by showAlarm and false by showCountDownMode.
     */
    public boolean mAlarmMode = true;

    /**
     * Night-mode flag captured at construction; refreshViewIfNeeded updates it whenever it
     * re-inflates.
     */
    public boolean mNightMode = AlarmClockHelper.isNightMode(this.mContext);

    /**
     * The layout params must be configured before inflateView runs, and the card is built before
     * any show call, so mRootView is always set once construction finishes.
     */
    public AlarmAlertWindowManager() {
        Lazy<WindowManager> windowManager = LazyKt.lazy(AlarmAlertWindowManagerMWindowManager.INSTANCE);
        this.mWindowManager = windowManager;
        Lazy<WindowManager.LayoutParams> params = LazyKt.lazy(AlarmAlertWindowManagerMParams.INSTANCE);
        this.mParams = params;
        String languageTag = Locale.getDefault().toLanguageTag();
        this.mLanguageTag = languageTag;
        this.mGestureDetector = new GestureDetector(BaseApplication.Companion.getContext(), new AlarmAlertGestureListener(this));
        // Application overlay window: not focusable, not touch modal, watches outside touches
        ((WindowManager.LayoutParams) params.getValue()).type = 2038;
        ((WindowManager.LayoutParams) params.getValue()).flags = 262184;
        // The width is the shorter screen side minus 32 dp, so the card fits in either
        // orientation; for example, with 1080x2400 pixels and 32 dp equal to 96 px, the width is
        // 1080 - 96 = 984. The height wraps the content, and y starts one full screen height above
        // the origin.
        Resources system = Resources.getSystem();
        ((WindowManager.LayoutParams) params.getValue()).width = Math.min(system.getDisplayMetrics().heightPixels, Resources.getSystem().getDisplayMetrics().widthPixels) - AppContextHolder.dpToPx(32.0f);
        ((WindowManager.LayoutParams) params.getValue()).height = -2;
        ((WindowManager.LayoutParams) params.getValue()).x = 0;
        ((WindowManager.LayoutParams) params.getValue()).y = -Resources.getSystem().getDisplayMetrics().heightPixels;
        // Translucent pixel format
        ((WindowManager.LayoutParams) params.getValue()).format = -3;
        // Builds the first card immediately, so the uninitialized-property branches below only
        // fire if inflation threw.
        inflateView();
    }

    /**
     * Returns the card to full scale and full opacity after an animation has changed them; it
     * takes the manager as a parameter instead of using this.
     */
    public static final void resetViewTransform(AlarmAlertWindowManager alarmAlertWindowManager) {
        View view = alarmAlertWindowManager.mRootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        view.setScaleX(1.0f);
        View view2 = alarmAlertWindowManager.mRootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        view2.setScaleY(1.0f);
        View view3 = alarmAlertWindowManager.mRootView;
        if (view3 != null) {
            view3.setAlpha(1.0f);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
    }

    public final WindowManager.LayoutParams getLayoutParams() {
        return (WindowManager.LayoutParams) this.mParams.getValue();
    }

    /**
     * A no-op when the card is not showing, so repeated calls are harmless. mShowing is cleared
     * before the view is detached, and postCallback decides whether a follow-up task runs
     * afterwards.
     */
    public final void hideView(boolean postCallback) {
        Logger.info("AlarmAlertWindowManager", "hidden " + this.mShowing);
        if (this.mShowing) {
            this.mShowing = false;
            View view = this.mRootView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootView");
                throw null;
            }
            view.setVisibility(8);
            View rootView = this.mRootView;
            if (rootView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootView");
                throw null;
            }
            this.mWindowManager.getValue().removeView(rootView);
            if (postCallback) {
                // The task is queued on the main looper and runs after the current message, that
                // is, after the view has been removed.
                new Handler(Looper.getMainLooper()).post(new androidx.activity.PostedTask(12, this));
            }
        }
    }

    /**
     * Replaces mRootView with a freshly inflated card and re-binds the label, the stop area and
     * the snooze button along with their listeners; listener index 0 goes to the stop area and 1
     * to the snooze button. Any Throwable, including JSON's checked exception, is rethrown
     * unchanged.
     */
    public final void inflateView() {
        try {
            Integer blurRadius = 40;
            Context context = this.mContext;
            Integer color = Integer.valueOf(context.getResources().getColor(R.color.window_bg));
            Integer cornerSize = Integer.valueOf((int) context.getResources().getDimension(R.dimen.sky_round_corner));
            // cornerSize is never null here, so the rect is always built with the corner dimension
            // on all four sides.
            Rect rect = cornerSize == null ? null
                    : new Rect(cornerSize.intValue(), cornerSize.intValue(), cornerSize.intValue(), cornerSize.intValue());
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_window_alarm_alert, null);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(context)\n          \u2026window_alarm_alert, null)");
            this.mRootView = inflate;
            // Makes the card focusable in touch mode, which the requestFocus calls after addView
            // depend on.
            inflate.setFocusableInTouchMode(true);
            View view = this.mRootView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootView");
                throw null;
            }
            View findViewById = view.findViewById(R.id.label_text);
            Intrinsics.checkNotNullExpressionValue(findViewById, "mRootView.findViewById(R.id.label_text)");
            this.mLabelView = (TextView) findViewById;
            View view2 = this.mRootView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootView");
                throw null;
            }
            View findViewById2 = view2.findViewById(R.id.stop_btn_click_area);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "mRootView.findViewById(R.id.stop_btn_click_area)");
            this.mStopBtn = findViewById2;
            View view3 = this.mRootView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootView");
                throw null;
            }
            View findViewById3 = view3.findViewById(R.id.snooze_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "mRootView.findViewById(R.id.snooze_btn)");
            this.mSnoozeBtn = (TextView) findViewById3;
            View view4 = this.mRootView;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootView");
                throw null;
            }
            view4.setOnTouchListener(new AlarmTouchListener(1, this));
            View view5 = this.mStopBtn;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mStopBtn");
                throw null;
            }
            view5.setOnClickListener(new AlarmAlertButtonListener(this, 0));
            TextView textView = this.mSnoozeBtn;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSnoozeBtn");
                throw null;
            }
            textView.setOnClickListener(new AlarmAlertButtonListener(this, 1));
            View view6 = this.mRootView;
            if (view6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootView");
                throw null;
            }
            // Blur parameters attached to the root view as a tag
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("blurState", 1);
            jSONObject.put("blurRadius", blurRadius);
            jSONObject.put("color", color);
            jSONObject.put("cornerRadius", rect);
            jSONObject.put("blurGradient", null);
            jSONObject.put("blurMode", 0);
            jSONObject.put("blurRegion", null);
            jSONObject.put("blurType", 0);
            jSONObject.put("blurContent", null);
            jSONObject.put("blurMixColor", null);
            jSONObject.put("blurMixMode", null);
            jSONObject.put("blurMixColorSecond", null);
            jSONObject.put("blurMixModeSecond", null);
            jSONObject.put("enableBlurCache", 0);
            jSONObject.put("enableBlurRoundedCorners", 1);
            jSONObject.put("enableBlurDitherEffect", 1);
            try {
                // View.setTag(int, Object) throws IllegalArgumentException when the key is not a
                // resource id; that case is printed and ignored so inflation still finishes.
                view6.setTag(android.R.raw.loaderror, jSONObject);
            } catch (IllegalArgumentException e10) {
                e10.printStackTrace();
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this statement never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hides the card first and posts the follow-up task, then snoozes only when an alarm is set;
     * after showCountDownMode mAlarm is null, so this call only hides the card.
     */
    public final void snoozeAlarm() {
        hideView(true);
        Alarm alarm = this.mAlarm;
        if (alarm != null) {
            AlarmsManager.INSTANCE.snoozeAlarm(BaseApplication.Companion.getContext(), alarm);
        }
    }

    /**
     * A new animator is inflated on each call and aimed at the current mRootView; the listener is
     * attached after start(), but start() on the main thread only schedules frames, so it still
     * sees the end of the animation.
     */
    public final void playShowAnimation() {
        Logger.info("AlarmAlertWindowManager", "showAnim");
        Animator loadAnimator = AnimatorInflater.loadAnimator(BaseApplication.Companion.getContext(), R.animator.alert_in_anim);
        View view = this.mRootView;
        if (view != null) {
            loadAnimator.setTarget(view);
            loadAnimator.start();
            loadAnimator.addListener(new PullRefreshAnimatorAdapter(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
    }

    /**
     * Unlike showAlarm, this always detaches and re-attaches the card, even if it is already
     * showing. It clears mAlarm so that stop and snooze have no alarm to act on, and it starts the
     * animation before addView.
     */
    public final void showCountDownMode() {
        Logger.info("AlarmAlertWindowManager", "showByCountDownMode ");
        refreshViewIfNeeded();
        this.mAlarmMode = false;
        if (this.mShowing) {
            View rootView = this.mRootView;
            if (rootView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootView");
                throw null;
            }
            this.mWindowManager.getValue().removeView(rootView);
            this.mShowing = false;
        }
        // With mAlarm null, the stop and snooze actions only hide the card.
        this.mAlarm = null;
        View view = this.mRootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        // Resets any offset left by an earlier drag so the card reappears at its layout position.
        view.setX(0.0f);
        View view2 = this.mRootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        view2.setY(0.0f);
        System.currentTimeMillis();
        TextView textView = this.mLabelView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLabelView");
            throw null;
        }
        textView.setText(BaseApplication.Companion.getContext().getString(R.string.timer));
        TextView textView2 = this.mSnoozeBtn;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSnoozeBtn");
            throw null;
        }
        textView2.setVisibility(8);
        playShowAnimation();
        View rootView = this.mRootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        this.mWindowManager.getValue().addView(rootView, getLayoutParams());
        View view3 = this.mRootView;
        if (view3 != null) {
            view3.requestFocus();
            this.mShowing = true;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
    }

    /**
     * If the same alarm is already showing (compared with equals, with nulls handled), the call
     * returns after the refresh and changes nothing; a different alarm replaces the attached card.
     */
    public final void showAlarm(Alarm alarm) {
        Logger.info("AlarmAlertWindowManager", "show Alarm " + alarm);
        refreshViewIfNeeded();
        this.mAlarmMode = true;
        if (this.mShowing && !Intrinsics.areEqual(alarm, this.mAlarm)) {
            View rootView = this.mRootView;
            if (rootView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootView");
                throw null;
            }
            this.mWindowManager.getValue().removeView(rootView);
            this.mShowing = false;
        }
        if (this.mShowing) {
            return;
        }
        // The alarm is stored before the card is attached, so the stop and snooze handlers act on
        // this alarm.
        this.mAlarm = alarm;
        View view = this.mRootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        view.setX(0.0f);
        View view2 = this.mRootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        view2.setY(0.0f);
        System.currentTimeMillis();
        TextView textView = this.mLabelView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLabelView");
            throw null;
        }
        textView.setText(alarm.getLabel());
        TextView textView2 = this.mSnoozeBtn;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSnoozeBtn");
            throw null;
        }
        textView2.setVisibility(0);
        View rootView = this.mRootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        this.mWindowManager.getValue().addView(rootView, getLayoutParams());
        playShowAnimation();
        View view3 = this.mRootView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        view3.requestFocus();
        this.mShowing = true;
    }

    /**
     * Hides the card and runs the follow-up task, then kills the stored alarm in a newly created
     * scope and records its killed state; with no stored alarm, it only hides the card.
     */
    public final void stopAlarm() {
        hideView(true);
        Alarm alarm = this.mAlarm;
        if (alarm != null) {
            AlarmsManager.INSTANCE.killAlarm(AppContextHolder.createScope(AppContextHolder.createContext()), BaseApplication.Companion.getContext(), alarm);
            AlarmKilledStateKt.setAlarmKilledState(alarm, "2");
        }
    }

    /**
     * Makes the card visible again after hideView set it to GONE. If night mode or the locale
     * changed, it detaches the old view and builds a new one, leaving mShowing false so that the
     * caller's addView attaches the new card. For example, switching from en-US to de-DE while
     * showing gives removeView, then inflateView, then the caller adds the new card.
     */
    public final void refreshViewIfNeeded() {
        View view = this.mRootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
            throw null;
        }
        view.setVisibility(0);
        boolean isNightMode = AlarmClockHelper.isNightMode(this.mContext);
        String languageTag = Locale.getDefault().toLanguageTag();
        if (isNightMode != this.mNightMode || !Intrinsics.areEqual(this.mLanguageTag, languageTag)) {
            Logger.debug("AlarmAlertWindowManager", "updateView," + isNightMode + ", " + this.mLanguageTag);
            this.mNightMode = isNightMode;
            this.mLanguageTag = languageTag;
            if (this.mShowing) {
                this.mWindowManager.getValue().removeView(view);
                this.mShowing = false;
            }
            inflateView();
        }
    }

    // Rethrows checked exceptions (from JSONObject) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}

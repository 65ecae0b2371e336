package androidx.activity;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.LocaleList;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.g1_2;

import com.android.app_base.BaseApplication;
import com.android.app_base.ui.BaseVMFragment;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.solmevia.appcom.skybasecore.refresh.SkyPullRefreshLayout;
import com.solmevia.clock.R;
import com.solmevia.clock.common.alarm.AlarmAlertWindowManager;
import com.solmevia.clock.common.countdown.CountDownManager;
import com.solmevia.clock.common.utils.UiUtils;
import com.solmevia.clock.common.view.wheelview.NumberPicker;
import com.solmevia.clock.databinding.FragmentAlarmBinding;
import com.solmevia.clock.databinding.FragmentCountDownBinding;
import com.solmevia.clock.databinding.FragmentWorldTimeBinding;
import com.solmevia.clock.ui.fragments.AlarmFragment;
import com.solmevia.clock.ui.fragments.CountDownFragment;
import com.solmevia.clock.ui.fragments.WorldTimeFragment;
import com.solmevia.clock.ui.views.CountDownPicker;
import com.solmevia.clock.ui.views.WorldTimeSwipeRecyclerView;
import com.solmevia.skydesign.bottompanel.SkyBottomPanelDialog;
import com.solmevia.skydesign.secure.SkyPinView;
import com.solmevia.skydesign.swiperecyclerview.SkySwipeRecyclerView;
import com.solmevia.skydesign.textbutton.SkyTextButton;
import com.solmevia.skydesign.titlebar.SkyTitleBar;
import com.solmevia.skyranger.core.handler.BaseInvocationHandler;

import app.ui.animators.ActionHost;
import app.ui.animators.ClearableInputHelper;
import dialog.AppDelegate;
import dialog.DelegateBase;
import dialog.LocaleApi;
import dialog.LocaleStore;
import dialog.LocaleTags;
import drag.DragHelper;
import app.clock.helpers.AlarmClockHelper;
import locale.LocaleCompatState;
import locale.LocaleListHolder;
import locale.LocaleListWrapper;
import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;
import app.physics.Action;
import app.ui.sheet.SheetSettleTask;
import app.spinner2.SpinnerDrawable;
import spring.SpringAnimator;
import app.swipemenu.MenuDragListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Runs one of several posted tasks, selected by {@link #c}, on the object held in {@link #k}.
 */
public final class b_2 implements Runnable {

    /**
     * Selects the branch in run(). Values with no case of their own, such as 4, 6 and 7, fall to
     * the default branch, so for them k must be a BaseInvocationHandler.
     */
    public final int c;

    /**
     * Target of the task. Its runtime type must match the cast in the branch chosen by c, or run()
     * throws ClassCastException.
     */
    public final Object k;

    public b_2(int action, Object target) {
        c = action;
        this.k = target;
    }

    @Override
    public final void run() {
        switch (c) {
            case 0:
                ((ComponentActivity) this.k).invalidateMenu();
                return;
            case 1:
                j_2.a((j_2) this.k);
                return;
            case 2:
                ((p_2) this.k).b();
                return;
            case 3: {
                // Moves app locales kept in AppCompat's record file over to the framework, once.
                Context context = (Context) this.k;
                LocaleStore localeStore = AppDelegate.localeStore;
                ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                // 1 is COMPONENT_ENABLED_STATE_ENABLED. An enabled holder component marks the
                // migration as already done, so the whole move is skipped.
                if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                    int compatState = LocaleCompatState.state;
                    Object systemService = null;
                    // Takes the locale service from the first delegate that is still alive and has
                    // a context. Cleared weak references and null contexts are passed over.
                    Iterator it = AppDelegate.delegates.iterator();
                    while (it.hasNext()) {
                        AppDelegate appDelegate = (AppDelegate) ((WeakReference) it.next()).get();
                        if (appDelegate == null) {
                            continue;
                        }
                        Context delegateContext = ((DelegateBase) appDelegate).context;
                        if (delegateContext == null) {
                            continue;
                        }
                        systemService = delegateContext.getSystemService("locale");
                        break;
                    }
                    LocaleListHolder localeListHolder;
                    if (systemService != null) {
                        LocaleList localeList = LocaleApi.getLocales(systemService);
                        localeListHolder = new LocaleListHolder(new LocaleListWrapper(localeList));
                    } else {
                        localeListHolder = LocaleListHolder.EMPTY;
                    }
                    // The record file is read only when the framework holds no app locales yet, so
                    // locales already set there are never replaced.
                    if (((LocaleListWrapper) localeListHolder.impl).localeList.isEmpty()) {
                        String str = "";
                        readFile:
                        {
                            FileInputStream stream;
                            try {
                                stream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                            } catch (FileNotFoundException e) {
                                Log.w("AppLocalesStorageHelper",
                                        "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                                // Without the file, str stays empty and is still handed to the
                                // framework below.
                                break readFile;
                            }
                            try {
                                XmlPullParser parser = Xml.newPullParser();
                                parser.setInput(stream, "UTF-8");
                                // Parsing stops at the end of the document or at an end tag at the
                                // starting depth. Only the first locales element is read.
                                int depth = parser.getDepth();
                                while (true) {
                                    int next = parser.next();
                                    if (next == XmlPullParser.END_DOCUMENT
                                            || (next == XmlPullParser.END_TAG && parser.getDepth() <= depth)) {
                                        break;
                                    }
                                    if (next == XmlPullParser.END_TAG || next == XmlPullParser.TEXT) {
                                        continue;
                                    }
                                    if (parser.getName().equals("locales")) {
                                        str = parser.getAttributeValue(null, "application_locales");
                                        break;
                                    }
                                }
                            } catch (XmlPullParserException | IOException e) {
                                Log.w("AppLocalesStorageHelper",
                                        "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                            } finally {
                                if (stream != null) {
                                    try {
                                        stream.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }
                            // A file that yields no tags is deleted rather than kept.
                            if (!str.isEmpty()) {
                                Log.d("AppLocalesStorageHelper",
                                        "Reading app Locales : Locales read from file: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file , appLocales: "
                                                .concat(str));
                            } else {
                                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                            }
                        }
                        // str is passed on whether or not the file yielded any tags.
                        Object localeService = context.getSystemService("locale");
                        if (localeService != null) {
                            LocaleApi.setLocales(localeService, LocaleTags.forLanguageTags(str));
                        }
                    }
                    // Enables the component with flag 1 (DONT_KILL_APP), so later runs skip the
                    // migration and the app process keeps running.
                    context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                }
                // Set on every path, including when the migration was skipped.
                AppDelegate.localesRequested = true;
                return;
            }
            case 5: {
                androidx.room.l_2 invalidationTracker = (androidx.room.l_2) this.k;
                // Takes m before i and holds both while b is cleared and d is set.
                synchronized (invalidationTracker.m) {
                    invalidationTracker.g = false;
                    androidx.room.j_2 observedTables = invalidationTracker.i;
                    synchronized (observedTables) {
                        Arrays.fill(observedTables.b, false);
                        observedTables.d = true;
                    }
                }
                return;
            }
            case 8: {
                SheetSettleTask sheetSettleTask = (SheetSettleTask) this.k;
                // Cleared first, so the flag is already false when settleTo below runs again.
                sheetSettleTask.settlePosted = false;
                SideSheetBehavior sheet = (SideSheetBehavior) sheetSettleTask.sheet;
                DragHelper dragHelper = sheet.r;
                // While the drag helper is still settling, the task runs again toward the same
                // target state. Once settling stops, w is called only if q is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sheetSettleTask.settleTo(sheetSettleTask.targetState);
                } else if (sheet.q == 2) {
                    sheet.w(sheetSettleTask.targetState);
                }
                return;
            }
            case 9:
                ((ClearableInputHelper) this.k).setIconVisible(true);
                return;
            case 10: {
                ActionHost actionHost = (ActionHost) this.k;
                boolean isPopupShowing = actionHost.autoCompleteTextView.isPopupShowing();
                actionHost.setEndIconChecked(isPopupShowing);
                actionHost.dropdownShowing = isPopupShowing;
                return;
            }
            case 11:
                SkyPullRefreshLayout.onHeaderHidden((SkyPullRefreshLayout) this.k);
                return;
            case 12: {
                // The outer instance is null-checked but not otherwise used.
                Intrinsics.checkNotNullParameter((AlarmAlertWindowManager) this.k, "this$0");
                Intent serviceIntent = new Intent("com.solmevia.clock.action.ALARM_ALERT_KILL");
                BaseApplication.Companion companion = BaseApplication.Companion;
                // Limiting the intent to this app's package makes it an explicit service intent,
                // which startService requires on current Android versions.
                serviceIntent.setPackage(companion.getContext().getPackageName());
                companion.getContext().startService(serviceIntent);
                return;
            }
            case 13: {
                BaseVMFragment baseVMFragment = (AlarmFragment) this.k;
                int defaultValue = AlarmFragment.defaultValue;
                Intrinsics.checkNotNullParameter(baseVMFragment, "this$0");
                SkyTitleBar titleBar = ((FragmentAlarmBinding) baseVMFragment.getMDatabind()).titleBar;
                PathInterpolator pathInterpolator = UiUtils.decelerateInterpolator;
                SkySwipeRecyclerView alarmList = ((FragmentAlarmBinding) baseVMFragment.getMDatabind()).alarmList;
                Intrinsics.checkNotNullExpressionValue(alarmList, "mDatabind.alarmList");
                // The divider shows only when the first item is reported as not fully visible. A
                // null result hides it.
                titleBar.setDividerVisible(Intrinsics.areEqual(UiUtils.isItemFullyVisible(alarmList, 0), Boolean.FALSE));
                return;
            }
            case 14: {
                CountDownFragment countDownFragment = (CountDownFragment) this.k;
                int stateIdle = CountDownFragment.STATE_IDLE;
                Intrinsics.checkNotNullParameter(countDownFragment, "this$0");
                CountDownPicker countDownPicker = ((FragmentCountDownBinding) countDownFragment.getMDatabind()).timePicker;
                NumberPicker hourWheel = countDownPicker.hourWheel;
                boolean pickersIdle;
                NumberPicker minuteWheel;
                NumberPicker secondWheel;
                // Start is enabled only when all three wheels exist, all are at scroll state 0,
                // and the picked time is above 0 ms.
                if (hourWheel != null && hourWheel.scrollState == 0
                        && (minuteWheel = countDownPicker.minuteWheel) != null && minuteWheel.scrollState == 0
                        && (secondWheel = countDownPicker.secondWheel) != null && secondWheel.scrollState == 0) {
                    pickersIdle = true;
                } else {
                    pickersIdle = false;
                }
                long millisecond = ((FragmentCountDownBinding) countDownFragment.getMDatabind()).timePicker.getMillisecond();
                boolean canStart = pickersIdle && millisecond > 0L;
                Logger.debug("CountDownFragment", "pickerWork=" + millisecond + "," + pickersIdle);
                countDownFragment.setStartButtonState(canStart);
                int status = CountDownManager.status;
                // The picked time becomes both the total and the remaining time. timeStamp and
                // status are reset to -1 before the state is saved.
                CountDownManager.totalTime = millisecond;
                CountDownManager.remainTime = CountDownManager.totalTime;
                CountDownManager.timeStamp = -1L;
                CountDownManager.status = -1;
                CountDownManager.saveState();
                return;
            }
            case 15: {
                BaseVMFragment worldTimeFragment = (WorldTimeFragment) this.k;
                int initialPosition = WorldTimeFragment.initialPosition;
                Intrinsics.checkNotNullParameter(worldTimeFragment, "this$0");
                PathInterpolator pathInterpolator = UiUtils.decelerateInterpolator;
                WorldTimeSwipeRecyclerView worldClockList = ((FragmentWorldTimeBinding) worldTimeFragment.getMDatabind()).worldClockList;
                Intrinsics.checkNotNullExpressionValue(worldClockList, "mDatabind.worldClockList");
                g1_2 layoutManager = worldClockList.getLayoutManager();
                // Checks the last item, at count minus 1. With no layout manager the index is -1.
                // The cross line shows only when the result is false, so null hides it.
                if (Intrinsics.areEqual(UiUtils.isItemFullyVisible(worldClockList,
                        (layoutManager != null ? layoutManager.D() : 0) - 1), Boolean.FALSE)) {
                    ((FragmentWorldTimeBinding) worldTimeFragment.getMDatabind()).crossLineImg.setVisibility(View.VISIBLE);
                } else {
                    ((FragmentWorldTimeBinding) worldTimeFragment.getMDatabind()).crossLineImg.setVisibility(View.GONE);
                }
                return;
            }
            case 16: {
                ValueAnimator valueAnimator = (ValueAnimator) this.k;
                int unsetHeight = WorldTimeSwipeRecyclerView.UNSET_HEIGHT;
                valueAnimator.start();
                return;
            }
            case 17: {
                SkyBottomPanelDialog skyBottomPanelDialog = (SkyBottomPanelDialog) this.k;
                LinkedList openDialogs = SkyBottomPanelDialog.openDialogs;
                Intrinsics.checkNotNullParameter(skyBottomPanelDialog, "this$0");
                int dimension = (int) skyBottomPanelDialog.getContext().getResources()
                        .getDimension(R.dimen.sky_bottom_panel_landscape_max_height);
                View view = skyBottomPanelDialog.templateLayout;
                if (view != null) {
                    // A height of 0 means the view has not been measured yet and is ignored.
                    // Otherwise the smaller value wins: a 400 px view under a 600 px maximum gives
                    // 400.
                    if (view.getHeight() != 0 && view.getHeight() < dimension) {
                        dimension = view.getHeight();
                    }
                    // Peek, expanded and max heights are set to one value, so the panel has a
                    // single fixed height.
                    skyBottomPanelDialog.getBehavior().peekHeight = dimension;
                    skyBottomPanelDialog.getBehavior().expandedHeight = dimension;
                    skyBottomPanelDialog.getBehavior().maxHeight = dimension;
                    Context context = skyBottomPanelDialog.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // Bottom padding equals the navigation bar height only outside gesture
                    // navigation and when isGestureBarHidden is true. In every other case it is
                    // cleared.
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
                    // The template view itself is also fixed to the chosen height.
                    layoutParams.height = dimension;
                    view.setLayoutParams(layoutParams);
                }
                return;
            }
            case 18: {
                View pinView = (SkyPinView) this.k;
                int defaultLength = SkyPinView.DEFAULT_LENGTH;
                pinView.requestFocus();
                return;
            }
            case 19:
                ((MenuDragListener) this.k).menuLayout.dragging = false;
                return;
            case 20: {
                SpinnerDrawable spinnerDrawable = (SpinnerDrawable) this.k;
                int defaultValue = SkyTextButton.DEFAULT_VALUE;
                spinnerDrawable.start();
                return;
            }
            case 21: {
                SpringAnimator springAnimator = (SpringAnimator) this.k;
                Intrinsics.checkNotNullParameter(springAnimator, "this$0");
                Action action = springAnimator.action;
                // Damping is clamped to 5..10 and mapped linearly onto 225..50 ms. A missing
                // action counts as 0, which gives 225. For example, 7.5 gives 225 - 0.5 * 175 =
                // 137.5, which the long cast turns into 137.
                float duration = 225 - (Math.min(Float.max(action != null ? action.savedDamping : 0.0F, 5.0F), 10.0F) - 5.0F) / 5.0F * 175;
                ValueAnimator valueAnimator = springAnimator.durationAnimator;
                if (valueAnimator != null) {
                    valueAnimator.setDuration((long) duration);
                }
                return;
            }
            default:
                ((BaseInvocationHandler) this.k).recycleOriginObjects();
                return;
        }
    }
}

/*
 * Performs one deferred action, picked by an integer kind, on an untyped target. The constructor
 * only stores the pair. run() switches on kind, casts target to the type that branch expects and
 * acts on it, so a target of another type fails with ClassCastException. Kinds with no case, for
 * example 4, 6, 7 or 12, reach the default branch and do nothing. Apart from kind and target the
 * object holds no state, so calling run() again repeats the same action.
 */
package androidx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.os.LocaleList;
import android.util.Log;
import android.util.Xml;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.solmevia.appcom.skybasecore.refresh.SkyPullRefreshLayout;

import app.physics.Action;
import app.swipemenu.MenuDragListener;
import app.ui.animators.ActionHost;
import app.ui.animators.ClearableInputHelper;
import app.ui.sheet.SheetSettleTask;
import dialog.AppDelegate;
import dialog.DelegateBase;
import dialog.LocaleApi;
import dialog.LocaleStore;
import dialog.LocaleTags;
import drag.DragHelper;
import kotlin.jvm.internal.Intrinsics;
import locale.LocaleCompatState;
import locale.LocaleListHolder;
import locale.LocaleListWrapper;
import spring.SpringAnimator;

import android.animation.ValueAnimator;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The PostedTask kinds 1 to 11, 19 and 21 that run on library internals: androidx
 * activity's own runnables, AppCompat's app-locale migration, Room's invalidation tracker, the
 * side sheet's settling, the text field end icons, and the pull-refresh header, swipe-menu drag and
 * spring duration of library classes that the tree does not hold. No public API stands for them, so
 * this file stays out of the build (compile-excludes.txt). Nothing in the app posts these kinds.
 */
final class PostedTaskLibraryKinds {

    /**
     * Chooses the branch of run(); it is final, so one instance always performs the same action.
     */
    final int kind;
    /**
     * Every branch casts this without a null check; only case 21 rejects null explicitly, through
     * Intrinsics.
     */
    final Object target;

    PostedTaskLibraryKinds(int action, Object target) {
        kind = action;
        this.target = target;
    }

    /**
     * Each branch returns right after its work, so no case falls through into the next one.
     */
    void run() {
        switch (kind) {
            case 1:
                j_2.a((j_2) this.target);
                return;
            case 2:
                ((p_2) this.target).b();
                return;
            case 3: {
                // Moves app locales kept in AppCompat's record file over to the framework, once.
                Context context = (Context) this.target;
                LocaleStore localeStore = AppDelegate.localeStore;
                ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                // The enabled state of the AppCompat metadata service component serves as the done
                // marker. The migration runs only while that state is not 1
                // (COMPONENT_ENABLED_STATE_ENABLED), and the component is enabled at the end.
                if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                    int compatState = LocaleCompatState.state;
                    Object systemService = null;
                    // The locale service comes from the first tracked delegate whose weak
                    // reference is still alive and which has a context. Cleared references and
                    // context-less delegates are skipped, and if none qualifies, systemService
                    // stays null.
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
                    // Only an empty framework locale list gets filled from the record file.
                    // Locales already present at the framework are kept, though the component is
                    // still enabled below.
                    if (((LocaleListWrapper) localeListHolder.impl).localeList.isEmpty()) {
                        String str = "";
                        // This is a labelled block so that a missing record file can jump past
                        // parsing to the setLocales step with str still empty.
                        readFile:
                        {
                            FileInputStream stream;
                            try {
                                stream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                            } catch (FileNotFoundException e) {
                                Log.w("AppLocalesStorageHelper",
                                        "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                                break readFile;
                            }
                            try {
                                XmlPullParser parser = Xml.newPullParser();
                                parser.setInput(stream, "UTF-8");
                                // The depth before the first event is the document level, so an
                                // end tag at or above it means the scan has left the root element.
                                int depth = parser.getDepth();
                                while (true) {
                                    int next = parser.next();
                                    if (next == XmlPullParser.END_DOCUMENT
                                            || (next == XmlPullParser.END_TAG && parser.getDepth() <= depth)) {
                                        break;
                                    }
                                    // XmlPullParser.next() reports only start tags, end tags, text
                                    // and the document end, so only start tags reach the name
                                    // check.
                                    if (next == XmlPullParser.END_TAG || next == XmlPullParser.TEXT) {
                                        continue;
                                    }
                                    if (parser.getName().equals("locales")) {
                                        // The first locales element ends the scan, taking its
                                        // application_locales attribute.
                                        str = parser.getAttributeValue(null, "application_locales");
                                        break;
                                    }
                                }
                            } catch (XmlPullParserException | IOException e) {
                                // str is assigned only right before the loop breaks, so after a
                                // parse or read failure it is still empty and the record file is
                                // deleted below.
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
                            // A non-empty value is only logged. An empty one means the file gave
                            // nothing usable, so the file is removed.
                            if (!str.isEmpty()) {
                                Log.d("AppLocalesStorageHelper",
                                        "Reading app Locales : Locales read from file: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file , appLocales: "
                                                .concat(str));
                            } else {
                                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
                            }
                        }
                        // This is reached after a found file, a missing file or a parse failure
                        // alike, so the framework receives whatever str holds.
                        Object localeService = context.getSystemService("locale");
                        if (localeService != null) {
                            LocaleApi.setLocales(localeService, LocaleTags.forLanguageTags(str));
                        }
                    }
                    // Enabling the component (flag 1 is DONT_KILL_APP) records the migration as
                    // done, so later runs skip straight to localesRequested.
                    context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                }
                // This is set on both paths, whether or not the migration ran this time.
                AppDelegate.localesRequested = true;
                return;
            }
            case 5: {
                androidx.room.l_2 invalidationTracker = (androidx.room.l_2) this.target;
                // Locks m and then i, in that order; code that needs both locks must take them in
                // the same order or the two can deadlock. Inside, g becomes false, every slot of b
                // becomes false and d becomes true.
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
                SheetSettleTask sheetSettleTask = (SheetSettleTask) this.target;
                // Cleared before anything else, so the task no longer counts as posted when
                // settleTo is called below.
                sheetSettleTask.settlePosted = false;
                SideSheetBehavior sheet = (SideSheetBehavior) sheetSettleTask.sheet;
                DragHelper dragHelper = sheet.r;
                // While the drag helper still reports motion, the same targetState is handed back
                // to settleTo. Once it stops, w(targetState) runs only when q equals 2. A null
                // helper goes straight to the q check.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sheetSettleTask.settleTo(sheetSettleTask.targetState);
                } else if (sheet.q == 2) {
                    sheet.w(sheetSettleTask.targetState);
                }
                return;
            }
            case 9:
                ((ClearableInputHelper) this.target).setIconVisible(true);
                return;
            case 10: {
                ActionHost actionHost = (ActionHost) this.target;
                // Read once so that the end icon's checked state and dropdownShowing always match.
                boolean isPopupShowing = actionHost.autoCompleteTextView.isPopupShowing();
                actionHost.setEndIconChecked(isPopupShowing);
                actionHost.dropdownShowing = isPopupShowing;
                return;
            }
            case 11:
                SkyPullRefreshLayout.onHeaderHidden((SkyPullRefreshLayout) this.target);
                return;
            case 19:
                ((MenuDragListener) this.target).menuLayout.dragging = false;
                return;
            case 21: {
                SpringAnimator springAnimator = (SpringAnimator) this.target;
                // Throws for a null target, naming it this$0 in the message.
                Intrinsics.checkNotNullParameter(springAnimator, "this$0");
                Action action = springAnimator.action;
                // Damping is clamped to 5..10 and mapped linearly onto 225..50 ms. Damping of 5 or
                // less gives 225 and 10 or more gives 50. Damping 7.5 gives 225 - 0.5 * 175 =
                // 137.5, cut to 137 by the long cast below. A null action counts as damping 0 and
                // so gives 225.
                float duration = 225 - (Math.min(Float.max(action != null ? action.savedDamping : 0.0F, 5.0F), 10.0F) - 5.0F) / 5.0F * 175;
                ValueAnimator valueAnimator = springAnimator.durationAnimator;
                // Without a duration animator, the computed value is dropped.
                if (valueAnimator != null) {
                    valueAnimator.setDuration((long) duration);
                }
                return;
            }
            default:
                return;
        }
    }
}

/*
 * Stores a receiver, a type code and a payload in the constructor so the action can run later, for
 * example after View.post, and run casts both objects to the types its case needs. The cases send
 * a broadcast, pick and play an alarm tone with fallbacks, merge loaded alarms into the alarm
 * list, keep the stopwatch and world-time scroll positions in step with a translated header,
 * settle a bottom panel after a drag, set a dialog title's gravity, and bring up the keyboard for
 * an edit field. The stopwatch and world-time cases post a second instance of this class to
 * restore a saved scroll position. A receiver or payload of the wrong type for its code fails with
 * ClassCastException when run.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import app.clock.helpers.AlarmClockHelper;
import app.log.Logger;
import app.physics.FlingAnimation;
import app.physics.SpringScroll;

import com.solmevia.clock.common.alarm.AlarmsManager;
import com.solmevia.clock.common.medias.AlarmMediaPlayer;
import com.solmevia.clock.common.ring.RingManager;
import com.solmevia.clock.common.utils.AlarmUtil;
import com.solmevia.clock.database.models.Alarm;
import com.solmevia.clock.services.AlarmAlertService;
import com.solmevia.clock.ui.adapters.AlarmAdapter;
import com.solmevia.clock.ui.adapters.entities.RingingTone;
import com.solmevia.clock.ui.fragments.AlarmFragment;
import com.solmevia.clock.ui.fragments.ScrollResetRunnable;
import com.solmevia.clock.ui.fragments.StopWatchFragment;
import com.solmevia.clock.ui.fragments.WorldTimeFragment;
import com.solmevia.clock.ui.views.CustomScrollView;
import com.solmevia.skydesign.bottompanel.PanelStateCallback;
import com.solmevia.skydesign.bottompanel.SkyBottomPanelBehavior;
import com.solmevia.skydesign.dialog.SkyBottomAlertDialog;
import com.solmevia.skydesign.text.SkyEditText;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.List;

// Runs one of several deferred actions, selected by type, on the captured receiver and payload.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; any value without its own case falls to the default keyboard
     * action.
     */
    public final int type;
    public final Object payload;
    public final Object receiver;

    public DispatchRunnable(Object receiver, int type, Object payload) {
        super();
        this.type = type;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int v = this.type;
        switch(v) {
            // Types 0 to 3 (a serial executor's tasks, the invalidation tracker's pass and a
            // loaded typeface) stand in DispatchRunnableKinds.java, out of the build.
            case 4: {
                // The receiver is the context and the payload the intent; both are checked for
                // null, and the intent is broadcast unchanged.
                Context context = (Context)this.receiver;
                Intent intent = (Intent)this.payload;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(intent, "$intent");
                context.sendBroadcast(intent);
                return;
            }
            case 5: {
                // Plays the alarm tone named by the string s. In order, it tries a stored tone
                // with the same title, then s itself, then a stored tone matching a fallback
                // title, then the service's default alarm uri.
                AlarmAlertService alarmAlertService = (AlarmAlertService)this.receiver;
                String s = (String)this.payload;
                Intrinsics.checkNotNullParameter(alarmAlertService, "this$0");
                if(s != null) {
                    RingingTone parsedTone = AlarmClockHelper.parseRingtoneUri(s);
                    boolean played;
                    firstTry: {
                        // Only non-music tones are looked up by title among the loaded ringing
                        // tones. The first title match with a non-null uri string is played
                        // instead of s, as the log message notes. A music tone, no match or a null
                        // uri falls through to playing s as parsed. A failed play of the matched
                        // tone does not go on to try s.
                        if(!Intrinsics.areEqual(parsedTone == null ? null : parsedTone.type, "music")) {
                            Iterator iterator = RingManager.loadRingingTones().iterator();
                            Object matched;
                            while(true) {
                                if(!iterator.hasNext()) {
                                    matched = null;
                                    break;
                                }
                                Object candidate = iterator.next();
                                if(Intrinsics.areEqual(((RingingTone)candidate).title, parsedTone == null ? null : parsedTone.title)) {
                                    matched = candidate;
                                    break;
                                }
                            }
                            RingingTone matchedTone = (RingingTone)matched;
                            if((matchedTone == null ? null : matchedTone.getUriString()) != null) {
                                Logger.debug("AlarmAlertService", "firstTryPlayMedia,id changed,adjust it");
                                AlarmMediaPlayer alarmMediaPlayer = alarmAlertService.getMediaPlayer();
                                Uri uri = Uri.parse(matchedTone.getUriString());
                                Intrinsics.checkNotNullExpressionValue(uri, "parse(ring.uri)");
                                played = alarmAlertService.playMedia(alarmMediaPlayer, uri);
                                break firstTry;
                            }
                        }
                        AlarmMediaPlayer alarmMediaPlayer1 = alarmAlertService.getMediaPlayer();
                        Uri uri1 = Uri.parse(s);
                        Intrinsics.checkNotNullExpressionValue(uri1, "parse(uri)");
                        played = alarmAlertService.playMedia(alarmMediaPlayer1, uri1);
                    }
                    // A successful play ends the case; a failed play, or a null s, goes on to the
                    // fallback below.
                    if(played) {
                        return;
                    }
                }
                RingingTone fallbackTone = AlarmClockHelper.parseRingtoneUri(s);
                String title;
                // For a music tone the fallback title is that of a new default RingingTone;
                // otherwise it is the parsed title, or null when parsing returned nothing.
                if(Intrinsics.areEqual(fallbackTone == null ? null : fallbackTone.type, "music")) {
                    RingingTone defaultTone = new RingingTone(-1, "R15", false);
                    title = defaultTone.title;
                }
                else {
                    title = fallbackTone == null ? null : fallbackTone.title;
                }
                Iterator ringIterator = RingManager.loadRingingTones().iterator();
                Object found;
                while(true) {
                    if(!ringIterator.hasNext()) {
                        found = null;
                        break;
                    }
                    Object candidate = ringIterator.next();
                    if(Intrinsics.areEqual(((RingingTone)candidate).title, title)) {
                        found = candidate;
                        break;
                    }
                }
                RingingTone foundTone = (RingingTone)found;
                // A found tone with a uri string has that string parsed; no match or a null uri
                // uses getDefaultAlarmUri instead.
                Uri ringUri = (foundTone == null ? null : foundTone.getUriString()) == null ? (alarmAlertService.getDefaultAlarmUri()) : Uri.parse(foundTone.getUriString());
                Intrinsics.checkNotNullExpressionValue(ringUri, "ringUri");
                // If that play also fails, the default alarm uri is played as the last attempt.
                if(!alarmAlertService.playMedia(alarmAlertService.getMediaPlayer(), ringUri)) {
                    AlarmMediaPlayer alarmMediaPlayer2 = alarmAlertService.getMediaPlayer();
                    Uri defaultUri = alarmAlertService.getDefaultAlarmUri();
                    Intrinsics.checkNotNullExpressionValue(defaultUri, "defaultAlarmAlertUri");
                    alarmAlertService.playMedia(alarmMediaPlayer2, defaultUri);
                }
                return;
            }
            case 6: {
                // The receiver is the list of loaded alarms, which may be null, and the payload is
                // the alarm fragment.
                List alarms = (List)this.receiver;
                AlarmFragment alarmFragment = (AlarmFragment)this.payload;
                Intrinsics.checkNotNullParameter(alarmFragment, "this$0");
                // A non-empty list hides the no-data page (8, GONE), shows the list (0, VISIBLE)
                // and sends an alarm clock update. An empty or null list leaves visibility
                // unchanged.
                if(alarms != null && (!alarms.isEmpty())) {
                    alarmFragment.getMDatabind().noDataPage.setVisibility(8);
                    alarmFragment.getMDatabind().alarmList.setVisibility(0);
                    AlarmsManager.sendAlarmClockUpdate(true);
                }
                if(alarms != null) {
                    // Alarms are merged one at a time into the adapter's own list, so each
                    // findInsertIndex call sees the entries added before it. With no adapter,
                    // every alarm is skipped.
                    for(Object object: alarms) {
                        AlarmAdapter alarmAdapter = alarmFragment.alarmAdapter;
                        int replaceIndex = -1;
                        int insertIndex;
                        if(alarmAdapter == null) {
                            insertIndex = -1;
                        }
                        else {
                            Intrinsics.checkNotNullParameter(((Alarm)object), "data");
                            insertIndex = AlarmUtil.findInsertIndex(((Alarm)object), alarmAdapter.getAlarms());
                        }
                        // A negative index, which is also the result when the adapter is null,
                        // skips this alarm.
                        if(insertIndex < 0) {
                            continue;
                        }
                        AlarmAdapter currentAdapter = alarmFragment.alarmAdapter;
                        if(currentAdapter == null) {
                            continue;
                        }
                        Intrinsics.checkNotNullParameter(((Alarm)object), "data");
                        // Only the first adapter entry is compared by id. Example: with adapter
                        // ids [5, 9], an incoming alarm with id 5 replaces position 0 and calls
                        // notifyItemChanged(0). An alarm with id 7 for which findInsertIndex
                        // returns 1 gives [5, 7, 9] and calls notifyItemRangeInserted(1, 1).
                        if(currentAdapter.getAlarms().size() > 0 && Intrinsics.areEqual(((Alarm)object).getId(), ((Alarm)currentAdapter.getAlarms().get(0)).getId())) {
                            replaceIndex = 0;
                        }
                        if(replaceIndex == -1) {
                            currentAdapter.getAlarms().add(insertIndex, ((Alarm)object));
                            currentAdapter.notifyItemRangeInserted(insertIndex, 1);
                        }
                        else {
                            currentAdapter.getAlarms().remove(replaceIndex);
                            currentAdapter.getAlarms().add(replaceIndex, ((Alarm)object));
                            currentAdapter.notifyItemChanged(replaceIndex);
                        }
                    }
                }
                // The FAB state is updated once after the merge, even for a null or empty list.
                AlarmFragment.Companion.updateFabState(alarmFragment);
                return;
            }
            case 7: {
                LinearLayout linearLayout = (LinearLayout)this.receiver;
                StopWatchFragment stopWatchFragment = (StopWatchFragment)this.payload;
                int initialIndex = StopWatchFragment.initialIndex;
                Intrinsics.checkNotNullParameter(linearLayout, "$this_apply");
                Intrinsics.checkNotNullParameter(stopWatchFragment, "this$0");
                // Keeps the stopwatch scroll view in step with the digit header's translation.
                // Strictly between -digitTranslation and 0, a ScrollResetRunnable with 0 is
                // posted. Exactly at -digitTranslation, with scrollY different from the saved
                // scroll position, a type 8 instance is posted. Example: with digitTranslation
                // 120, translationY -60 posts the reset; translationY -120 with scrollY 300 and a
                // saved 500 posts type 8, which hands 500 to scrollToOffset.
                if(linearLayout.getTranslationY() > 0f - stopWatchFragment.getDigitTranslation() && linearLayout.getTranslationY() < 0f) {
                    CustomScrollView animateScrollView = stopWatchFragment.getMDatabind().animateScrollView;
                    animateScrollView.post(new ScrollResetRunnable(animateScrollView, 0));
                }
                else if(linearLayout.getTranslationY() == 0f - stopWatchFragment.getDigitTranslation() && stopWatchFragment.getMDatabind().animateScrollView.getScrollY() != stopWatchFragment.getScrollPosition()) {
                    CustomScrollView animateScrollView = stopWatchFragment.getMDatabind().animateScrollView;
                    animateScrollView.post(new DispatchRunnable(animateScrollView, 8, stopWatchFragment));
                }
                return;
            }
            case 8: {
                CustomScrollView customScrollView = (CustomScrollView)this.receiver;
                StopWatchFragment stopWatchFragment1 = (StopWatchFragment)this.payload;
                int initialIndex = StopWatchFragment.initialIndex;
                Intrinsics.checkNotNullParameter(customScrollView, "$this_apply");
                Intrinsics.checkNotNullParameter(stopWatchFragment1, "this$0");
                // Posted only by the type 7 case, so it runs after that check; it passes the
                // fragment's saved scroll position to scrollToOffset.
                customScrollView.scrollToOffset(stopWatchFragment1.getScrollPosition(), 0, false);
                return;
            }
            case 9: {
                ConstraintLayout constraintLayout = (ConstraintLayout)this.receiver;
                WorldTimeFragment worldTimeFragment = (WorldTimeFragment)this.payload;
                int initialPosition = WorldTimeFragment.initialPosition;
                Intrinsics.checkNotNullParameter(constraintLayout, "$this_apply");
                Intrinsics.checkNotNullParameter(worldTimeFragment, "this$0");
                // Applies the same rule as type 7 to the world-time header, using
                // localTimeTranslation, a ScrollResetRunnable with 1, and type 10 for the restore.
                if(constraintLayout.getTranslationY() > 0f - worldTimeFragment.getLocalTimeTranslation() && constraintLayout.getTranslationY() < 0f) {
                    CustomScrollView customScrollView0 = worldTimeFragment.getMDatabind().customScrollView;
                    customScrollView0.post(new ScrollResetRunnable(customScrollView0, 1));
                }
                else if(constraintLayout.getTranslationY() == 0f - worldTimeFragment.getLocalTimeTranslation() && worldTimeFragment.getMDatabind().customScrollView.getScrollY() != worldTimeFragment.getScrollPosition()) {
                    CustomScrollView customScrollView1 = worldTimeFragment.getMDatabind().customScrollView;
                    customScrollView1.post(new DispatchRunnable(customScrollView1, 10, worldTimeFragment));
                }
                return;
            }
            case 10: {
                CustomScrollView scrollView = (CustomScrollView)this.receiver;
                WorldTimeFragment worldTimeFragment1 = (WorldTimeFragment)this.payload;
                int initialPosition = WorldTimeFragment.initialPosition;
                Intrinsics.checkNotNullParameter(scrollView, "$this_apply");
                Intrinsics.checkNotNullParameter(worldTimeFragment1, "this$0");
                // Posted only by the type 9 case; it passes the world-time fragment's saved scroll
                // position to scrollToOffset.
                scrollView.scrollToOffset(worldTimeFragment1.getScrollPosition(), 0, false);
                return;
            }
            case 11: {
                // Decides where a released bottom panel settles, using yVelocity, the child's
                // current y and the drag deltas. A fling counts only when the absolute deltaY is
                // larger than the absolute deltaX. targetState starts at 5 and is changed only by
                // some branches.
                SkyBottomPanelBehavior skyBottomPanelBehavior = (SkyBottomPanelBehavior)this.receiver;
                View child = (View)this.payload;
                Intrinsics.checkNotNullParameter(skyBottomPanelBehavior, "this$0");
                Intrinsics.checkNotNullParameter(child, "$child");
                float velocity = skyBottomPanelBehavior.yVelocity;
                float childY = child.getY();
                int state = skyBottomPanelBehavior.state;
                float maxVelocity = skyBottomPanelBehavior.maxSettleVelocity;
                float minVelocity = skyBottomPanelBehavior.minSettleVelocity;
                int targetState = 5;
                if(velocity < 0f) {
                    // For any negative velocity, the fling animator gets the velocity through
                    // setLimit before any threshold check, even when the release later falls
                    // through.
                    SpringScroll flingAnimation = skyBottomPanelBehavior.flingAnimator;
                    if(flingAnimation != null) {
                        flingAnimation.setLimit(velocity);
                    }
                    // Example: with maxSettleVelocity 3000, a velocity of -4000, deltaY 200 and
                    // deltaX 50, the spring targets expandedOffset and the state becomes 2.
                    if(velocity < -maxVelocity && Math.abs(skyBottomPanelBehavior.deltaY) > Math.abs(skyBottomPanelBehavior.deltaX)) {
                        SpringScroll springAnimation = skyBottomPanelBehavior.flingAnimator;
                        if(springAnimation != null) {
                            springAnimation.setFinalPosition(skyBottomPanelBehavior.expandedOffset);
                        }
                        skyBottomPanelBehavior.setState(2);
                        return;
                    }
                    if(velocity < -minVelocity && Math.abs(skyBottomPanelBehavior.deltaY) > Math.abs(skyBottomPanelBehavior.deltaX)) {
                        float halfExpandedOffset = skyBottomPanelBehavior.halfExpandedOffset;
                        // Example: with minSettleVelocity 500 and a velocity of -1000, a childY of
                        // 400 against a halfExpandedOffset of 600 goes to expandedOffset with
                        // state 2; a childY of 800 goes to halfExpandedOffset and keeps state 5.
                        if(childY < halfExpandedOffset) {
                            SpringScroll springAnimation = skyBottomPanelBehavior.flingAnimator;
                            if(springAnimation != null) {
                                springAnimation.setFinalPosition(skyBottomPanelBehavior.expandedOffset);
                            }
                            targetState = 2;
                        }
                        else {
                            SpringScroll springAnimation = skyBottomPanelBehavior.flingAnimator;
                            if(springAnimation != null) {
                                springAnimation.setFinalPosition(halfExpandedOffset);
                            }
                        }
                        skyBottomPanelBehavior.setState(targetState);
                        return;
                    }
                }
                else if(velocity > 0f) {
                    // Positive-velocity flings count only when fitToContents is true. Above
                    // maxSettleVelocity, the settle animator gets the velocity and the state
                    // becomes 4, and the spring is not touched.
                    if(skyBottomPanelBehavior.fitToContents && velocity > maxVelocity && Math.abs(skyBottomPanelBehavior.deltaY) > Math.abs(skyBottomPanelBehavior.deltaX)) {
                        FlingAnimation hideAnimation = skyBottomPanelBehavior.settleAnimator;
                        if(hideAnimation != null) {
                            hideAnimation.setPosition(velocity);
                        }
                        skyBottomPanelBehavior.setState(4);
                        return;
                    }
                    if(skyBottomPanelBehavior.fitToContents && velocity > minVelocity && Math.abs(skyBottomPanelBehavior.deltaY) > Math.abs(skyBottomPanelBehavior.deltaX)) {
                        // Between the two thresholds, a panel already in state 3 goes to state 4
                        // in the same way. Otherwise the spring targets halfExpandedOffset when
                        // childY is above it, keeping state 5, or collapsedOffset, with state 3.
                        if(state == 3) {
                            FlingAnimation hideAnimation = skyBottomPanelBehavior.settleAnimator;
                            if(hideAnimation != null) {
                                hideAnimation.setPosition(velocity);
                            }
                            skyBottomPanelBehavior.setState(4);
                            return;
                        }
                        SpringScroll flingAnimation = skyBottomPanelBehavior.flingAnimator;
                        if(flingAnimation != null) {
                            flingAnimation.setLimit(velocity);
                        }
                        float halfExpandedOffset = skyBottomPanelBehavior.halfExpandedOffset;
                        if(childY < halfExpandedOffset) {
                            SpringScroll springAnimation = skyBottomPanelBehavior.flingAnimator;
                            if(springAnimation != null) {
                                springAnimation.setFinalPosition(halfExpandedOffset);
                            }
                        }
                        else {
                            SpringScroll springAnimation = skyBottomPanelBehavior.flingAnimator;
                            if(springAnimation != null) {
                                springAnimation.setFinalPosition(skyBottomPanelBehavior.collapsedOffset);
                            }
                            targetState = 3;
                        }
                        skyBottomPanelBehavior.setState(targetState);
                        return;
                    }
                }
                // Every release not settled above reaches here, including slow or mostly
                // horizontal drags and positive velocities without fitToContents.
                if(skyBottomPanelBehavior.hideable) {
                    double collapsedOffset = skyBottomPanelBehavior.collapsedOffset;
                    // Example: with collapsedOffset 1000 and a full peek height of 300 the
                    // threshold is 1150, so a childY of 1200 leads to state 4 and a childY of 1100
                    // does not.
                    if(childY > skyBottomPanelBehavior.getFullPeekHeight() / 2.0 + collapsedOffset) {
                        if(velocity > minVelocity) {
                            FlingAnimation hideAnimation = skyBottomPanelBehavior.settleAnimator;
                            if(hideAnimation != null) {
                                hideAnimation.setPosition(velocity);
                            }
                        }
                        else {
                            // Below minSettleVelocity, the state callback is told 4 directly with
                            // the view held by viewRef; this is skipped if the reference, the view
                            // or the callback is null. setState(4) follows in both branches.
                            Reference viewRef = skyBottomPanelBehavior.viewRef;
                            if(viewRef != null) {
                                View view = (View)viewRef.get();
                                if(view != null) {
                                    PanelStateCallback stateCallback = skyBottomPanelBehavior.stateCallback;
                                    if(stateCallback != null) {
                                        stateCallback.onStateChanged(view, 4);
                                    }
                                }
                            }
                        }
                        skyBottomPanelBehavior.setState(4);
                        return;
                    }
                }
                // Otherwise the state stays unchanged, and the spring heads for the offset
                // calculateTargetOffset derives from childY.
                SpringScroll springAnimation = skyBottomPanelBehavior.flingAnimator;
                if(springAnimation != null) {
                    springAnimation.setFinalPosition(skyBottomPanelBehavior.calculateTargetOffset(childY));
                }
                return;
            }
            case 12: {
                SkyBottomAlertDialog skyBottomAlertDialog = (SkyBottomAlertDialog)this.receiver;
                TextView textView = (TextView)this.payload;
                Intrinsics.checkNotNullParameter(skyBottomAlertDialog, "this$0");
                Intrinsics.checkNotNullParameter(textView, "$this_apply");
                // Without a message the title is centered (17). With one, gravity follows the
                // laid-out line count and stays unchanged while getLayout returns null.
                if(!skyBottomAlertDialog.hasMessage) {
                    textView.setGravity(17);
                }
                else {
                    Layout layout = textView.getLayout();
                    Integer lineCount = layout == null ? null : layout.getLineCount();
                    if(lineCount != null) {
                        // Multi-line text is aligned to the start, a single line stays centered.
                        textView.setGravity(lineCount.intValue() > 1 ? 0x800003 : 17);
                    }
                }
                return;
            }
            default: {
                // Each type without its own case lands here: the receiver is the EditText and the
                // payload the SkyEditText.
                EditText editText = (EditText)this.receiver;
                SkyEditText skyEditText = (SkyEditText)this.payload;
                                Intrinsics.checkNotNullParameter(editText, "$this_apply");
                Intrinsics.checkNotNullParameter(skyEditText, "this$0");
                // The cursor is moved to the end of the current text before focusing, so the caret
                // sits after the last character when the keyboard opens.
                editText.setSelection(editText.getText().length());
                editText.requestFocus();
                Object systemService = editText.getContext().getSystemService("input_method");
                // If the service is not an InputMethodManager, no keyboard is requested.
                // autoKeyboardShown is set to true either way.
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager)systemService : null;
                if(inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 0);
                }
                skyEditText.setAutoKeyboardShown(true);
                return;
            }
        }
    }
}

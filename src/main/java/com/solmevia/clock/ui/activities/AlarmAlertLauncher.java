/*
 * Shows the full-screen alarm activity from any context. The task of the most recently registered
 * activity in BaseVmActivity's list is sent to the background. A new-task intent for
 * AlarmAlertFullScreenActivity is then built, handed to the caller's configurator to add extras,
 * and started.
 */
package com.solmevia.clock.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.android.app_base.ui.BaseVmActivity;

public abstract class AlarmAlertLauncher {

    public static void start(final Context ctx, Function1<Intent, Unit> configurator) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Activity topActivity = (Activity) CollectionsKt.lastOrNull(BaseVmActivity.Companion.getActivityList());
        if (topActivity != null) {
            topActivity.moveTaskToBack(true);
        }
        final Intent alarmIntent = new Intent(ctx, AlarmAlertFullScreenActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when ctx is not an Activity, such as a
        // service or receiver context.
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        configurator.invoke(alarmIntent);
        ctx.startActivity(alarmIntent);
    }

}

package com.solmevia.clock.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import callback.AlarmCallback;
import app.parcel.ArgChecks;

import com.android.app_base.ui.BaseVmActivity;

import kotlin.collections.q_2;

public abstract class AlarmAlertLauncher {

    public static void startFullScreenAlarm(final Context ctx, AlarmCallback configurator) {
        ArgChecks.checkNotNullParameter(ctx, "context");
        // If the list yields an activity, its task goes to the back before the full-screen alert
        // starts.
        Activity topActivity = (Activity) q_2.H1(BaseVmActivity.Companion.getActivityList());
        if (topActivity != null) {
            topActivity.moveTaskToBack(true);
        }
        final Intent alarmIntent = new Intent(ctx, AlarmAlertFullScreenActivity.class);
        // NEW_TASK is needed because ctx need not be an Activity.
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The configurator fills the intent before it is started.
        configurator.invoke((Object) alarmIntent);
        ctx.startActivity(alarmIntent);
    }

}

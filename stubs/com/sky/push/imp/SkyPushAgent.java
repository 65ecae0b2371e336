package com.sky.push.imp;

import android.content.Context;

/**
 * Stand-in for the agent of the vendor's push SDK (which registers the app with the push service
 * app and switches its pushes): the members that the client SDK's MsCorePushServiceImpl calls. No
 * push service runs here: the agent keeps the switches in memory, has no device id and sets no
 * launcher badge.
 */
public final class SkyPushAgent {

    public static final SkyPushAgent INSTANCE = new SkyPushAgent();

    private boolean pushEnabled = true;
    private boolean processPushEnabled = true;
    private boolean notificationPushEnabled = true;
    private boolean lockMessageEnabled = true;

    private SkyPushAgent() {
    }

    public SkyPushAgent getInstance() {
        return this;
    }

    public String getPushDeviceID(Context context) {
        return null;
    }

    public void pausePush(Context context) {
        pushEnabled = false;
    }

    public void resumePush(Context context) {
        pushEnabled = true;
    }

    public boolean isProcessPushEnable(Context context) {
        return pushEnabled && processPushEnabled;
    }

    public void pauseProcessPush(Context context) {
        processPushEnabled = false;
    }

    public void resumeProcessPush(Context context) {
        processPushEnabled = true;
    }

    public boolean setAppBadgeCount(Context context, int count, String launcherClassName) {
        return false;
    }

    public boolean setAppDiffBadgeCount(Context context, int count, String launcherClassName) {
        return false;
    }

    public boolean isNotificationPushEnable(Context context) {
        return pushEnabled && notificationPushEnabled;
    }

    public void pauseNotificationPush(Context context) {
        notificationPushEnabled = false;
    }

    public void resumeNotificationPush(Context context) {
        notificationPushEnabled = true;
    }

    public boolean isLockMessageEnable(Context context) {
        return lockMessageEnabled;
    }

    public void enableLockMessage(Context context, boolean enabled) {
        lockMessageEnabled = enabled;
    }
}

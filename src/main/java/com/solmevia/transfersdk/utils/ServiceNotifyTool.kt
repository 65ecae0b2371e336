/*
 * Turns a service into a data-sync foreground service with a low-importance notification. A
 * channel is made only when none with that id exists. If the notification manager cannot be
 * obtained, nothing is shown and startForeground is never called.
 */
package com.solmevia.transfersdk.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.solmevia.transfersdk.R

object ServiceNotifyTool {
    val TAG = "ServiceNotifyTool"
    /**
     * Extras key put with true into every notification built here.
     */
    val HIDE_NOTIFY = "solmevia_block"

    private fun createNotificationChannel(context: Context, channelId: String, channelName: String): Boolean {
        val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                        ?: return false
        var notificationChannel =
                notificationManager.getNotificationChannel(channelId)
        // An existing channel is reused unchanged, so a new name passed for the same id has no
        // effect.
        if (null != notificationChannel) {
            return true
        }
        notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        notificationManager.createNotificationChannel(notificationChannel)
        return true
    }

    fun startForeground(service: Service, CHANNEL_ID: String, CHANNEL_NAME: String, notificationId: Int) {
        // Without a channel the method returns quietly, leaving the service in the background.
        if (!createNotificationChannel(service, CHANNEL_ID, CHANNEL_NAME)) {
            return
        }
        val bundle = Bundle()
        bundle.putBoolean(HIDE_NOTIFY, true)
        val builder = Notification.Builder(
                service, CHANNEL_ID)
                .setContentTitle(CHANNEL_NAME)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(false)
                .setCategory(Notification.CATEGORY_SERVICE)
                .addExtras(bundle)
        val notification = builder.build()
        // The data-sync type must be one the manifest declares for this service, or the platform
        // rejects the call.
        service.startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }
}

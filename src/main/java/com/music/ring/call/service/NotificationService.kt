/*
 * Receives posted and removed status bar notifications from the system and only writes them to the
 * log: the package, ticker text, and title and text extras for posted ones, and a fixed message
 * for removals. It keeps no state.
 */
package com.music.ring.call.service

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log

//监听系统栏通知
class NotificationService : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        Log.e(TAG,"Notification posted packageName: ${sbn.packageName} $sbn")

        Log.e(TAG,"Notification posted packageName: ${sbn.notification.tickerText} ")

        Log.d(TAG,"onNotificationPosted: title: ${sbn.notification.extras.get(Notification.EXTRA_TITLE)}")
        Log.d(TAG,"onNotificationPosted: title: ${sbn.notification.extras.get(Notification.EXTRA_TEXT)}")
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        Log.e(TAG,"Notification removed")
    }

    companion object {
        private const val TAG = "TEL-NotificationService"
    }

}

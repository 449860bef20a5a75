package com.music.ring.call.service

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.call.task.CallServiceBinder
import app.call.util.PhoneCallUtil
import com.music.ring.R
import com.music.ring.call.receiver.NotificationBroadcast
import java.lang.ref.WeakReference

/**
 * The background call service. CallTaskService binds it and hands it the intents of the call
 * window's buttons through its binder.
 */
class CallListenerService : Service() {

    /**
     * CallTaskService unbinds right after the first intent and keeps only the binder, so the
     * service starts itself to stay alive for the later ones.
     */
    override fun onCreate() {
        super.onCreate()
        try {
            startService(Intent(this, CallListenerService::class.java))
        } catch (e: IllegalStateException) {
            // From API 26 an app in the background may not start a service.
            Log.e(TAG, "onCreate: ", e)
        }
        // Its notification keeps it in the foreground; a tap reaches NotificationBroadcast, which
        // opens the app.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("来电秀").build()
        )
        val click = PendingIntent.getBroadcast(
            this, 0, Intent(NOTIFICATION_CLICK).setClass(this, NotificationBroadcast::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        startForeground(
            NOTIFICATION_ID, NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.call_notification)
                .setContentTitle("来电秀")
                .setContentText("来电秀已开启")
                .setContentIntent(click)
                .build()
        )
    }

    override fun onBind(intent: Intent?): IBinder =
        CallServiceBinder().apply { serviceRef = WeakReference(this@CallListenerService) }

    /**
     * "action_phone_call" answers or ends the call as its extra says; other intents, such as the
     * start-up one, only reach the service.
     */
    fun handleIntent(intent: Intent) {
        Log.d(TAG, "handleIntent: ${intent.action}")
        if (intent.action != "action_phone_call") return
        if (intent.hasExtra("phone_call_answer")) PhoneCallUtil.answerCall()
        if (intent.hasExtra("phone_call_disconnect")) PhoneCallUtil.disconnectCall()
    }

    companion object {
        private const val TAG = "TEL-CallListenerService"
        private const val CHANNEL = "call_show"
        private const val NOTIFICATION_ID = 1
        private const val NOTIFICATION_CLICK = "com.ACTION_NOTIFICATION_CLICK"
    }
}

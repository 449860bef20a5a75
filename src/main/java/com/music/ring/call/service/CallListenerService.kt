package com.music.ring.call.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.call.task.CallServiceBinder
import app.call.util.PhoneCallUtil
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
    }
}

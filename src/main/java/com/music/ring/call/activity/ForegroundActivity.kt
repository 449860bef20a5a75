/*
 * Turns each intent it receives into a phone-call action handed to CallTaskService, then finishes
 * itself after 500 ms. onCreate and onNewIntent both route through next, so a relaunch of a
 * running instance is handled the same way as a first start.
 */
package com.music.ring.call.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.call.task.CallTaskService
import com.music.ring.call.service.CallListenerService

class ForegroundActivity : FragmentActivity() {

    fun next(intent: Intent?) {
        Log.d("TEL-ForegroundA::", "next: ")
        if (intent == null) {
            Handler().postDelayed({
                finish()
            }, 500)
        } else {
            try {
                // The received intent is changed in place, not copied: its action and target class
                // are overwritten before it is passed on. If any of this throws, the error is only
                // logged and no finish is scheduled.
                intent.action = "action_phone_call"
                intent.setClass(applicationContext, CallListenerService::class.java)
                CallTaskService.bindCallService(intent)
                Handler().postDelayed({
                    finish()
                }, 500)
            } catch (e: Exception) {
                Log.e("TEL-ForegroundA::", "next: ", e)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        next(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        next(intent)
    }

}

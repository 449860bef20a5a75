/*
 * Reacts to one custom broadcast action by building an Intent aimed at CallListenerService and
 * handing it to CallTaskService.bindCallService; every other action, or a null intent, is ignored.
 */
package com.music.ring.call.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.call.task.CallTaskService
import com.music.ring.call.service.CallListenerService

//监听自启动广播
class AutoStartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if ("demo.autostart_action" == intent?.action) { //接收自启动广播，启动 CallListenerService
            context?.let {
                val launchIntent = Intent(context,CallListenerService::class.java)
                CallTaskService.bindCallService(launchIntent)
            }
        }
    }
}

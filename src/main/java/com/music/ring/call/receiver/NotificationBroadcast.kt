/*
 * Handles notification broadcasts: on every action it first tries to collapse the status bar panel
 * through reflection, then opens MainActivity only for the click action. A failure to collapse is
 * printed and does not stop the activity launch.
 */
package com.music.ring.call.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.music.ring.MainActivity
import java.lang.reflect.Method

class NotificationBroadcast : BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        //通过反射收起状态栏
        try {
            @SuppressLint("WrongConstant") val service = context.getSystemService("statusbar")
            val clazz: Class<*> = service.javaClass
            @SuppressLint("SoonBlockedPrivateApi") val collapse: Method =
                clazz.getMethod("collapsePanels")
            collapse.invoke(service)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("TEL-NotificationBroad", "onReceive: ${intent.action}")

        when (action) {
            "com.ACTION_NOTIFICATION_CLICK" -> {
                val intent = Intent(context, MainActivity::class.java).apply {
                    // NEW_TASK is needed because a receiver's context is not an Activity, so
                    // starting an activity from it without this flag fails.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        }
    }
}

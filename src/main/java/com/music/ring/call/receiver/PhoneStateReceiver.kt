/*
 * Turns outgoing-call and phone-state broadcasts into calls on CallManager and FloatingWindow.
 * onReceive reads the current state from TelephonyManager and the number from the intent extra
 * that matches the action. dealWithCallAction then picks a branch by state. Outgoing calls are
 * given the marker 1000 in place of a telephony state, so the same method can route them.
 */
package com.music.ring.call.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log
import app.callshow.listener.CallManager
import app.callshow.window.FloatingWindow

//接收去电和通话状态广播，获得通话状态
class PhoneStateReceiver : BroadcastReceiver() {

    /**
     * Ringing shows the number, idle closes both views, off-hook adjusts status, and 1000 shows
     * the floating window only for a non-empty number. Any other value, including null, does
     * nothing.
     */
    fun dealWithCallAction(state: Int?, phoneNumber: String?) {
        Log.d(TAG, "dealWithCallAction: state: $state, phoneNumber: $phoneNumber")
        when {
            state == TelephonyManager.CALL_STATE_RINGING -> {
                //来电
                CallManager.getInstance().showPhoneNumber(phoneNumber)
            }
            state == TelephonyManager.CALL_STATE_IDLE -> {
                //静
                CallManager.getInstance().dismiss()
                FloatingWindow.getInstance().phoneCallView?.dismiss()
            }
            state == TelephonyManager.CALL_STATE_OFFHOOK -> {
                //接通
                CallManager.getInstance().adjustStatus()
            }
            state == 1000 -> {
                //去电
                CallManager.getInstance()
                if (phoneNumber?.isNotEmpty() == true) {
                    FloatingWindow.getInstance().show(phoneNumber, false)
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "onReceive: ${intent?.action}")
        if(context == null) return
        val action = intent?.action
        if (Intent.ACTION_NEW_OUTGOING_CALL == action || TelephonyManager.ACTION_PHONE_STATE_CHANGED == action) {
            //--监听去电
            try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val state = telephonyManager.callState
                val phoneNumber = intent?.getStringExtra(if (Intent.ACTION_NEW_OUTGOING_CALL == action) Intent.EXTRA_PHONE_NUMBER else TelephonyManager.EXTRA_INCOMING_NUMBER)
                // The action match here ignores case; for an outgoing call the callState read
                // above is replaced by 1000.
                dealWithCallAction(if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action, true)) 1000 else state,phoneNumber)
            } catch (e: Exception) {
                Log.e(TAG, "onReceive: error", e)
            }
        }

    }

    companion object {
        private const val TAG = "TEL-PhoneStateReceiver"
    }
}

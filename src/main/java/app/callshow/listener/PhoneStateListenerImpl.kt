/*
 * Maps telephony call-state changes onto the floating window. RINGING shows it with the incoming
 * number through CallManager, IDLE dismisses it, and OFFHOOK and any other state change nothing
 * here.
 */
package app.callshow.listener

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import app.callshow.window.FloatingWindow

class PhoneStateListenerImpl(val context: Context) : PhoneStateListener() {
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        super.onCallStateChanged(state, incomingNumber)
        Log.d("TEL-PhoneStateLisImpl::", "onCallStateChanged: state: $state, phoneNumber: $incomingNumber")

        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                // Does nothing when no view has been built yet.
                FloatingWindow.getInstance().phoneCallView?.dismiss()
            }
            TelephonyManager.CALL_STATE_RINGING -> {
                // incomingNumber may be null or empty; showPhoneNumber turns either into an empty
                // string.
                CallManager.getInstance().showPhoneNumber(incomingNumber)
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
            }
            else -> {
            }
        }
    }

}

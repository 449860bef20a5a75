/*
 * Relays answer and disconnect events to ForegroundActivity as an "action_phone_call" intent whose
 * extra key names the event. If starting the activity throws, the exception is logged and the call
 * is answered or ended directly through PhoneCallUtil instead.
 */
package app.callshow.listener

import android.content.Intent
import android.util.Log
import app.call.util.PhoneCallUtil
import app.callshow.callback.CallEventCallback
import com.music.ring.MyApplication
import com.music.ring.call.activity.ForegroundActivity
import lib.outline.text.support.FileUtils

class ForegroundCallListener : CallEventCallback {
    override fun onAnswer() {

        val context = MyApplication.getInstance()
        try {
            Log.d("TEL-IPhoneCallListen", "onAnswer: ")
            val intent = Intent(context, ForegroundActivity::class.java)
            intent.action = "action_phone_call"
            // Only the extra key differs between the two intents; its value is "0" in both.
            intent.putExtra("phone_call_answer", "0")
            // Replaces all flags with FLAG_ACTIVITY_NEW_TASK, which Android requires when the
            // starting context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            FileUtils.logError("startForegroundActivity exception>>", e, "TEL-IPhoneCallListen")
            // Fallback when the activity cannot be started: the call is answered without going
            // through ForegroundActivity.
            PhoneCallUtil.answerCall()
        }
    }

    override fun onDisconnect() {
        Log.e("TEL-IPhoneCallListen", " onDisconnect")
        val context = MyApplication.getInstance()
        try {
            val intent = Intent(context, ForegroundActivity::class.java)
            intent.action = "action_phone_call"
            intent.putExtra("phone_call_disconnect", "0")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            FileUtils.logError("startForegroundActivity exception>>", e, "TEL-IPhoneCallListen")
            // The same fallback for hang-up: the call is ended directly.
            PhoneCallUtil.disconnectCall()
        }
    }
}

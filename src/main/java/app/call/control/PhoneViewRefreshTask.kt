/*
 * Runs on the Timer's thread and posts CallDurationTimer to tvCallTime's UI thread.
 */
package app.call.control

import android.annotation.SuppressLint
import java.util.TimerTask

class PhoneViewRefreshTask(val owner: FloatingCallView) : TimerTask() {

    @SuppressLint("SetTextI18n")
    override fun run() {
        owner.tvCallTime?.post(CallDurationTimer(owner))
    }

}

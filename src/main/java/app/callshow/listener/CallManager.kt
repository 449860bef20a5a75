/*
 * Singleton that drives the floating call window: it shows the window for a number, dismisses it,
 * and moves a still-ringing window into in-call mode. Every method reaches the view through
 * FloatingWindow's singleton.
 */
package app.callshow.listener

import android.text.TextUtils
import android.view.View
import app.call.control.PhoneViewRefreshTask
import app.callshow.window.FloatingWindow

class CallManager {
    companion object {
        private val instance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CallManager()
        }

        fun getInstance() = instance.value
    }

    fun showPhoneNumber(number: String?) {
        if (!TextUtils.isEmpty(number)) {
            // isCallIn is always true here, so the window shows its pick-up button. A null or
            // empty number is shown as an empty string.
            FloatingWindow.getInstance().show(number, true)
        } else
            FloatingWindow.getInstance().show("", true)
    }

    fun dismiss() {
        // Does nothing when no view has been built yet.
        FloatingWindow.getInstance().phoneCallView?.dismiss()
    }

    /**
     * A call answered elsewhere (OFFHOOK while the window still offers 接听) switches the window to
     * in-call mode, as tapping 接听 does.
     */
    fun adjustStatus() {
        val view = FloatingWindow.getInstance().phoneCallView ?: return
        // Proceeds only when the view is attached and its pick-up button is still visible. The
        // button is hidden just below, so a repeated call does not schedule a second timer task.
        if (!view.hasShown || view.tvPhonePickUp.visibility != View.VISIBLE) return
        view.tvPhonePickUp.visibility = View.GONE
        view.tvCallTime?.visibility = View.VISIBLE
        view.timerSeconds = 0
        // timerSeconds is reset to 0 just above; the task runs at once and then every 1000 ms.
        view.timer.schedule(PhoneViewRefreshTask(view), 0L, 1000L)
    }

}

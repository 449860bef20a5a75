package app.callshow.listener

import android.text.TextUtils
import app.callshow.window.FloatingWindow

class CallManager {
    companion object {
        private val instance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CallManager()
        }

        val getInstance by instance
    }

    fun showPhoneNumber(number: String?) {
        if (!TextUtils.isEmpty(number)) {
            FloatingWindow.getInstance.show(number, true)
        } else
            FloatingWindow.getInstance.show("", true)
    }

}

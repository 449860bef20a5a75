/*
 * Singleton that builds and attaches the overlay call view. show reads the saved video key,
 * creates a new FloatingCallView wired to ForegroundCallListener, fills in the number, starts its
 * video, and adds it to the window manager when overlay permission is granted. context must be
 * assigned before show does anything.
 */
package app.callshow.window

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import app.callshow.listener.ForegroundCallListener
import app.call.util.SuperCallPrefs.sp
import app.call.control.FloatingCallView

class FloatingWindow {
    companion object {
        private val instance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FloatingWindow()
        }

        @JvmStatic fun getInstance() = instance.value
        var isShowing = false
    }

    @JvmField var context: Context? = null
    var defaultVideoKey: String = ""
    private var videoKey: String? = null
    var phoneCallView: FloatingCallView? = null

    fun show(number: String?, isCallIn: Boolean) {
        Log.d("TEL-FloatingWindowM::", "show: number: $number, hasShow: $isShowing")
        // isShowing is set only after a successful addView; once it is true, show returns before
        // building another view.
        if (isShowing) return
        val context = context ?: return
        val sdkInt = Build.VERSION.SDK_INT
        // Overlay permission is checked at runtime from API 23 (M) on and treated as granted below
        // that. This value is only logged.
        val systemAlertWindow = if (sdkInt >= Build.VERSION_CODES.M)
            Settings.canDrawOverlays(context)
        else
            true

        // Falls back to defaultVideoKey, an empty string unless assigned, when no key has been
        // saved.
        videoKey = sp.getString("sp_video_key", defaultVideoKey)
        // Every call that passes the checks above replaces phoneCallView with a new view, even if
        // that view is never attached.
        phoneCallView = FloatingCallView(
            context, videoKey,
            ForegroundCallListener()
        )

        Log.d(
            "TEL-FloatingWindowM::",
            "show: isCallIn: $isCallIn, systemAlertWindow: $systemAlertWindow"
        )

        phoneCallView?.let {
            Log.d("TEL-FloatingWindow", "show: phoneNumber: $number, callIn: $isCallIn, ")
            try {
                it.initPhoneView(number)
                it.playVideo()
                // The view is initialised and its video started in every case, but it is not
                // attached if it already shows, on API below 23, or without overlay permission.
                if (it.hasShown || sdkInt < Build.VERSION_CODES.M || !Settings.canDrawOverlays(it.context))
                    return
                // Adding a view that already has a parent would throw, so addView runs only for a
                // detached view.
                if (it.phoneCallView.parent == null) {
                    // The pick-up button is shown only for incoming calls.
                    it.tvPhonePickUp.visibility = if (isCallIn) View.VISIBLE else View.GONE
                    it.windowManager.addView(it.phoneCallView, it.layoutParams)
                    it.hasShown = true
                    isShowing = true
                }
            } catch (e: Exception) {
                Log.e("TEL-FloatingWindow", "show: ", e)
            }
        }
    }

}

/*
 * Answers and ends phone calls for the app. On API 28 and later both go through TelecomManager and
 * do nothing unless ANSWER_PHONE_CALLS is granted. On older releases, answering simulates a
 * headset-hook press: it tries the telecom media session, then AudioManager, then MEDIA_BUTTON
 * broadcasts. Ending a call on those releases reaches the telephony service binder through
 * reflection. Apart from the audio manager fetched at initialisation, each method gets its system
 * services from MyApplication when it runs.
 */
package app.call.util

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.session.MediaSessionManager
import android.os.Build
import android.os.IBinder
import android.telecom.TelecomManager
import android.util.Log
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import app.telecom.phone.call.state.registry.CallRegistry
import app.telephony.TelephonyServiceProxy
import com.music.ring.MyApplication
import com.music.ring.call.service.NotificationService

/**
 * @Description: 电话管理器
 */
object PhoneCallUtil {

    val instance: PhoneCallUtil? = null
    /**
     * Fetched when the object first initialises, so the first use of PhoneCallUtil needs the
     * MyApplication instance to exist.
     */
    private val audioManager: AudioManager =
        MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * 接听电话
     */
    fun answerCall() {
        // Without ANSWER_PHONE_CALLS the method returns silently and the call keeps ringing;
        // nothing reports the failure to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val telecomManager =
                MyApplication.getInstance().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            if (ContextCompat.checkSelfPermission(
                    MyApplication.getInstance(), Manifest.permission.ANSWER_PHONE_CALLS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            telecomManager.acceptRingingCall()
        } else {
            sendMediaButton()
        }
    }

    fun disconnectCall() {
        Log.d("TEL-PhoneCallUtil", "disconnect: ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val registry = CallRegistry.getInstance()
            registry.calls.isEmpty()
        }
        var phoneService: Any
        // TelecomManager.endCall exists only from API 28 and needs the same ANSWER_PHONE_CALLS
        // permission, and it returns early without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val telecomManager =
                MyApplication.getInstance().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            if (ContextCompat.checkSelfPermission(
                    MyApplication.getInstance(), Manifest.permission.ANSWER_PHONE_CALLS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            telecomManager.endCall()
        } else {
            try {
                // ServiceManager is a hidden class reached by reflection; getService is static, so
                // it is invoked with a null receiver, and it returns the telephony IBinder. Any
                // failure is printed and the call stays up.
                val serviceManager = Class.forName("android.os.ServiceManager")
                val getService = serviceManager.getMethod("getService", String::class.java)
                phoneService = getService.invoke(null, Context.TELEPHONY_SERVICE)
                TelephonyServiceProxy.from(phoneService as IBinder).endCall()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    fun sendMediaButton() {
        try {
            (MyApplication.getInstance()
                .getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).getActiveSessions(
                ComponentName(MyApplication.getInstance(), NotificationService::class.java)
            ).let {
                if (it.isNotEmpty()) {
                    for (controller in it) {
                        // Only the telecom server's session gets the press. If no controller
                        // matches, the method ends without trying any fallback, because the
                        // fallbacks run only when something throws.
                        if (controller.packageName == "com.android.server.telecom") {
                            // A full press is a DOWN event followed by an UP event; sending only
                            // DOWN would leave the key held.
                            KeyEvent(
                                KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_HEADSETHOOK
                            ).let { event ->
                                controller.dispatchMediaButtonEvent(event)
                            }
                            KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK).let { event ->
                                controller.dispatchMediaButtonEvent(event)
                            }
                            return
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The first fallback dispatches the same DOWN and UP pair through AudioManager.
            try {
                val downEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
                val upEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
                val audioManager =
                    MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.dispatchMediaKeyEvent(downEvent)
                audioManager.dispatchMediaKeyEvent(upEvent)
            } catch (e2: Exception) {
                var intent = Intent("android.intent.action.MEDIA_BUTTON")
                intent.putExtra(
                    "android.intent.extra.KEY_EVENT",
                    KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
                )
                // The last fallback sends ordered MEDIA_BUTTON broadcasts, DOWN then UP, which
                // only receivers holding CALL_PRIVILEGED can receive.
                MyApplication.getInstance().sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED")
                intent = Intent("android.intent.action.MEDIA_BUTTON")
                intent.putExtra(
                    "android.intent.extra.KEY_EVENT",
                    KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
                )
                MyApplication.getInstance().sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED")
            }
        }
    }

}

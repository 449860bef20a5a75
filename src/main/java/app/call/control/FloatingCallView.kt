/*
 * Builds a full-screen overlay window for an incoming call and fills it with the caller's name or
 * number, a location remark and a looping video. The constructor sets the window parameters,
 * inflates the layout into an InterceptorLayout and hands this object to the answer and hang-up
 * button listeners. initPhoneView looks the number up in the contacts provider and falls back to a
 * formatted number, while playVideo starts videoUrl in the VideoView. dismiss cancels the timer
 * and takes the view off the WindowManager, clearing hasShown and the shared FloatingWindow
 * showing flag. timer, timerSeconds and tvCallTime are public fields, and PhoneViewRefreshTask
 * reads tvCallTime.
 */
package app.call.control

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.VideoView
import app.callshow.callback.CallEventCallback
import app.callshow.window.FloatingWindow.Companion as CallWindowState
import app.call.util.ContactInfo
import app.call.util.PhoneNumberHelper
import com.google.i18n.phonenumbers.NumberParseException
import com.music.ring.R
import com.music.ring.call.view.InterceptorLayout
import java.util.Locale
import java.util.Timer

class FloatingCallView(var context: Context?, var videoUrl: String?, @JvmField var callListener: CallEventCallback?) {
    /**
     * dismiss removes the view only while this is true, so whatever adds the view to the window
     * must set it; dismiss clears it after removal.
     */
    var hasShown: Boolean = false
    /**
     * This is the view added to and removed from the WindowManager, so both calls must use this
     * same reference.
     */
    lateinit var phoneCallView: View
    /**
     * A cancelled java.util.Timer cannot be reused: after dismiss, any schedule call on this
     * instance throws IllegalStateException.
     */
    @JvmField var timer = Timer()
    @JvmField var timerSeconds = 0
    lateinit var windowManager: WindowManager
    lateinit var layoutParams: WindowManager.LayoutParams

    lateinit var tvCallNumber: TextView
    /**
     * Unlike the other views this one is nullable, and PhoneViewRefreshTask reaches it through a
     * safe call, so if tv_call_time is absent each tick does nothing.
     */
    @JvmField var tvCallTime: TextView? = null

    lateinit var tvPhoneHangUp: TextView
    lateinit var tvPhonePickUp: TextView
    lateinit var tvCallRemark: TextView

    lateinit var videoPlayer: VideoView

    /**
     * Construction needs a non-null context, because both the WindowManager cast and the
     * InterceptorLayout constructor fail on null.
     */
    init {
        Log.d("TEL-FloatingWindow", "initView: ")
        windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        layoutParams = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        // 如果ROM支持带有刘海屏的全面屏，则可以让内容全屏布满，而且刘海屏的地方不留黑

        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // TRANSLUCENT gives the window an alpha channel, so transparent parts of the layout show
        // what lies underneath.
        layoutParams.format = PixelFormat.TRANSLUCENT

        /*8.0新特性TYPE_APPLICATION_OVERLAY*/
        layoutParams.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        // Neither FLAG_NOT_FOCUSABLE nor FLAG_NOT_TOUCHABLE is set, so while it is shown the
        // full-screen window takes the touch and key input.
        layoutParams.flags =
            (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // This hides the status and navigation bars; with IMMERSIVE_STICKY a swipe brings them
        // back only for a moment.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        val interceptorLayout = InterceptorLayout(context!!)
        // Because inflate is given a root and attaches to it, it returns that root, so
        // phoneCallView is the InterceptorLayout, with the layout inside it.
        phoneCallView = LayoutInflater.from(context)
            .inflate(R.layout.activity_incomming_call, interceptorLayout)
        tvCallNumber = phoneCallView.findViewById(R.id.tv_call_number)
        tvPhoneHangUp = phoneCallView.findViewById(R.id.tv_phone_hang_up)
        tvPhonePickUp = phoneCallView.findViewById(R.id.tv_phone_pick_up)
        tvCallTime = phoneCallView.findViewById(R.id.tv_call_time)
        tvCallRemark = phoneCallView.findViewById(R.id.tv_call_remark)
        videoPlayer = phoneCallView.findViewById(R.id.video_player)

        // Each button listener is built with this instance, which is the only link to the window
        // that the constructor gives it.
        tvPhonePickUp.setOnClickListener(CallAnswerListener(this))
        tvPhoneHangUp.setOnClickListener(CallHangUpListener(this))
    }

    fun dismiss() {
        Log.d(
            "TEL-FloatingWindow",
            "dismiss: hasShown $hasShown ${phoneCallView.parent}"
        )
        try {
            // The timer is cancelled before the shown checks, so it stops even when the window was
            // never added.
            timer.cancel()
            if (!hasShown) return
            // WindowManager.removeView throws for a view that is not attached, so a view with no
            // parent is left alone.
            if (phoneCallView.parent == null) return

            windowManager.removeView(phoneCallView)
            hasShown = false
            // This clears the process-wide flag kept in FloatingWindow's companion, so other code
            // sees that no call window is up.
            CallWindowState.isShowing = false
        } catch (e: Exception) {
            Log.e("TEL-FloatingWindow", "dismiss: ", e)
        }

    }



    @SuppressLint("SetTextI18n")
    fun initPhoneView(phoneNumber: String?) {
        Log.d("TEL-FloatingWindow", "initPhoneView: ")
        phoneNumber?.let {
            val contact: ContactInfo? = try {
                // The query reads every phone row, since there is no selection, and scans them in
                // order; the first matching row wins. Without READ_CONTACTS the query throws, the
                // catch turns that into null, and the number is shown instead.
                context?.contentResolver?.let { contentResolver ->
                    contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        arrayOf(
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                            ContactsContract.CommonDataKinds.Phone.NUMBER
                        ),
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val numberColumnIndex =
                                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                            if (numberColumnIndex < 0) {
                                continue
                            }

                            // Only dashes and spaces are removed and the match is exact: a stored
                            // "123-4567-8901" becomes "12345678901" and matches that incoming
                            // string, but "+8612345678901" does not.
                            val number =
                                cursor.getString(numberColumnIndex)?.replace("-", "")
                                    ?.replace(" ", "")

                            if (phoneNumber == number) {
                                // A null display name falls back to the raw incoming number.
                                val name =
                                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                                        ?: it
                                val uri =
                                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))
                                return@use ContactInfo(name, uri)
                            }
                        }
                        null
                    }
                }
            } catch (e: Exception) {
                null
            }

            if (contact != null) {
                tvCallNumber.text = contact.displayName
            } else {
                // 联系人为空，展示号码
                var displayNumber = it
                // Only 11-character numbers get the 3-4-4 split, so "12345678901" shows as
                // "123-4567-8901"; any other length is shown unchanged.
                if (!TextUtils.isEmpty(it) && it.length == 11) {
                    val top = it.substring(0, 3)
                    val middle = it.substring(3, 7)
                    val end = it.substring(7)
                    displayNumber = "$top-$middle-$end"
                }
                tvCallNumber.text = displayNumber
            }
            try {
                val parsedNumber = try {
                    // libphonenumber applies region "CN" only when the number has no leading + and
                    // country code.
                    PhoneNumberHelper.getPhoneNumberUtil().parse(phoneNumber, "CN")
                } catch (e: NumberParseException) {
                    e.printStackTrace()
                    null
                }

                // parsedNumber is null here if parsing failed. Any exception from the lookup or formatting
                // is logged, and the remark keeps its previous text.
                val location: String = PhoneNumberHelper.getGeocoder()
                    .getDescriptionForNumber(parsedNumber, Locale.CHINA)
                val formattedNumber = PhoneNumberHelper.formatNumber(phoneNumber, 86)
                // The remark is the location and the formatted number, joined by a single space.
                tvCallRemark.text = "$location $formattedNumber"
            } catch (e: Exception) {
                Log.e("TEL-FloatingWindow", "initPhoneView: ", e)
            }
        }
    }

    fun playVideo() {
        Log.d("TEL-FloatingWindow", "playVideo: url: $videoUrl")
        val videoUri = Uri.parse(videoUrl)
        videoPlayer.setVideoPath(videoUri.toString())
        // The call-show video repeats for as long as the window is up.
        videoPlayer.setOnPreparedListener { it.isLooping = true }
        // VideoView remembers start as its target state and begins once preparation finishes, so
        // start needs no wait for the prepared callback.
        videoPlayer.start()
        videoPlayer.requestFocus()
    }
}

package app.telephony

import android.os.IBinder

/**
 * The hidden ITelephony interface of the phone service, reached by reflection. Below API 28 it is
 * the only way to end a call.
 */
class TelephonyServiceProxy private constructor(private val telephony: Any) {

    fun endCall() {
        Class.forName(ITELEPHONY).getMethod("endCall").invoke(telephony)
    }

    companion object {
        private const val ITELEPHONY = "com.android.internal.telephony.ITelephony"

        fun from(binder: IBinder): TelephonyServiceProxy {
            val stub = Class.forName("$ITELEPHONY\$Stub")
            return TelephonyServiceProxy(stub.getMethod("asInterface", IBinder::class.java).invoke(null, binder)!!)
        }
    }
}

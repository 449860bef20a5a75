package app.telecom.phone.call.state.registry

import android.telecom.Call
import androidx.lifecycle.MutableLiveData
import app.callshow.callback.CallStateCallback
import app.callshow.callback.ToggleCallback

/**
 * The calls that Telecom hands PhoneCallService, by id, and the listeners registered for them.
 */
class CallRegistry private constructor() {

    val calls: MutableMap<String, Call> = LinkedHashMap()

    val callStateCallbacks: MutableMap<String, MutableList<CallStateCallback?>> = HashMap()

    val toggleCallbacks = MutableLiveData<MutableList<ToggleCallback?>>()

    /**
     * Telecom passes the same Call object for one call until it is removed, so its identity names it.
     */
    fun getCallId(call: Call): String = System.identityHashCode(call).toString()

    fun getCall(id: String): Call? = calls[id]

    companion object {
        private val instance = CallRegistry()

        fun getInstance() = instance
    }
}

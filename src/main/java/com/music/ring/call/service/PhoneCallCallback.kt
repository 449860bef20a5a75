/*
 * Fans each Telecom call state change out to the callbacks that CallRegistry stores under that
 * call's id. Calls with no entry, and a null call, are skipped. PhoneCallService registers one
 * shared instance on each call.
 */
package com.music.ring.call.service

import android.telecom.Call
import app.telecom.phone.call.state.registry.CallRegistry

class PhoneCallCallback : Call.Callback() {

    override fun onStateChanged(call: Call?, state: Int) {
        super.onStateChanged(call, state)
        val callRegistry = CallRegistry.getInstance()
        call?.let {
            val id = callRegistry.getCallId(it)
            if (callRegistry.callStateCallbacks.containsKey(id)) {
                callRegistry.callStateCallbacks[id]?.forEach { callback ->
                    callback?.onCallChanged(call, state)
                }
            }
        }
    }

    override fun onCallDestroyed(call: Call) {
        super.onCallDestroyed(call)
    }

}

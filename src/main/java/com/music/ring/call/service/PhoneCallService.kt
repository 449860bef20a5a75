/*
 * Acts as the in-call service. Each added call gets the shared PhoneCallCallback and is stored in
 * CallRegistry.calls by its id, then removed when the call ends. When another call is already
 * stored, one other call is put on hold. Changes in whether a call can be added go to the
 * registry's toggle callbacks, and start commands switch the speaker and mute.
 */
package com.music.ring.call.service

import android.content.Intent
import android.os.Build
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import app.telecom.phone.call.state.registry.CallRegistry

@RequiresApi(Build.VERSION_CODES.M)
class PhoneCallService : InCallService() {

    val callback: Call.Callback = PhoneCallCallback()

    override fun onCallAdded(call: Call?) {
        super.onCallAdded(call)
        Log.d(TAG, "onCallAdded: $call")
        call ?: return
        call.registerCallback(callback)
        val callRegistry = CallRegistry.getInstance()
        val id = callRegistry.getCallId(call)
        // A call without an id is neither stored nor used to hold others, though its callback
        // stays registered.
        if(id.isNullOrBlank())return
        callRegistry.calls[id] = call
        if (callRegistry.calls.size > 1) {
            for (key in callRegistry.calls.keys){
                if (!TextUtils.equals(key, id)){
                    //hold 不为空的其他电话
                    callRegistry.getCall(key)?.let { subCall->
                        if(!(subCall.state == Call.STATE_HOLDING)) {
                            subCall.hold()
                        }
                    }
                    // The loop stops at the first key that differs from the new call. So with
                    // three or more stored calls, only one other call is checked and held.
                    break
                }
            }
        }

    }

    override fun onCallRemoved(call: Call?) {
        super.onCallRemoved(call)
        Log.d(TAG, "onCallRemoved: ")
        call ?: return
        call.unregisterCallback(callback)
        val callRegistry = CallRegistry.getInstance()
        val id = callRegistry.getCallId(call)
        if(id.isNullOrBlank())return
        callRegistry.calls.remove(id)
    }

    override fun onCanAddCallChanged(canAddCall: Boolean) {
        super.onCanAddCallChanged(canAddCall)
        Log.d(TAG, "onCanAddCallChanged: ")
        val toggleCallbacks = CallRegistry.getInstance().toggleCallbacks.value
        toggleCallbacks?.forEach {
            it?.onToggle(canAddCall)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when(intent?.action) {
            "action_speaker_on" -> {
                setAudioRoute(CallAudioState.ROUTE_SPEAKER)
            }
            "action_speaker_off" -> {
                setAudioRoute(CallAudioState.ROUTE_EARPIECE)
            }
            "action_mute_on" -> {
                setMuted(true)
            }
            "action_mute_off" -> {
                setMuted(false)
            }
        }
        Log.d(TAG, "onStartCommand: ")
        // Speaker and mute changes act on this service itself; an unknown or null action falls
        // through to the default return.
        return super.onStartCommand(intent, flags, startId)

    }

    companion object {
        private const val TAG = "TEL-PhoneCallService"
    }

}

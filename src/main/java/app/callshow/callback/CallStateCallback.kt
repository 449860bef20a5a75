/*
 * Declares a callback that receives a telecom Call together with an integer state.
 */
package app.callshow.callback

import android.telecom.Call

interface CallStateCallback {
    fun onCallChanged(call: Call, state: Int)
}

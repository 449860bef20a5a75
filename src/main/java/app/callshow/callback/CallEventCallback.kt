/*
 * Declares the two call events, answer and disconnect, that an implementation reacts to.
 */
package app.callshow.callback

interface CallEventCallback {
    fun onAnswer()

    fun onDisconnect()
}

/*
 * Delivers an intent to CallListenerService by calling its handleIntent directly. A cached
 * CallServiceBinder that is still alive is reused. Otherwise the method binds with
 * BIND_AUTO_CREATE, caches the binder on connection, passes the intent and unbinds at once.
 * serviceBinder is process-wide state shared by all callers.
 */
package app.call.task

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import com.music.ring.MyApplication

object CallTaskService {

    /**
     * Set on the first connection and never cleared here, so whether it can be reused depends only
     * on isBinderAlive.
     */
    var serviceBinder: CallServiceBinder? = null

    @JvmStatic fun bindCallService(intent: Intent) {
        val app = MyApplication.getInstance()
        try {
            Log.d("TEL-TaskService::", "bindCallService: serviceBinder: $serviceBinder")
            // Reuse the living binder instead of binding again
            serviceBinder?.let {
                // If the binder is alive but its weak reference has been cleared, the intent is
                // dropped and no new bind is made.
                if (it.isBinderAlive) {
                    it.serviceRef?.get()?.handleIntent(intent)

                    return
                }
            }

            app.bindService(intent, object : ServiceConnection {
                override fun onServiceConnected(componentName: ComponentName, binder: IBinder) {
                    Log.d("TEL-TaskService::", "onServiceConnected: ${binder.javaClass.name}")
                    // Only a same-process local binder is a CallServiceBinder; a binder from
                    // another process arrives as a proxy, and then nothing is cached or delivered.
                    if (binder is CallServiceBinder) {
                        serviceBinder = binder
                        binder.serviceRef?.get()?.handleIntent(intent)
                    }

                    try {
                        // This unbinds right after the hand-off; the binder stays cached, and
                        // later calls check isBinderAlive before reusing it.
                        app.unbindService(this)
                    } catch (e: Exception) {
                        Log.d("TEL-TaskService::", "onServiceConnected: ${e.message}")
                    }
                }

                override fun onServiceDisconnected(componentName: ComponentName) {
                    Log.d("TEL-TaskService::", "onServiceDisconnected: ")
                }
            }, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            Log.e("TEL-TaskService::", "bindCallService: ", e)
        }
    }

}

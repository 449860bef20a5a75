/*
 * A Binder carrying a weak reference to CallListenerService for callers in the same process.
 */
package app.call.task

import android.os.Binder
import com.music.ring.call.service.CallListenerService
import java.lang.ref.WeakReference

class CallServiceBinder : Binder() {
    var serviceRef: WeakReference<CallListenerService>? = null
}

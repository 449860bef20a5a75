/*
 * Implements Application.ActivityLifecycleCallbacks, so it can be registered with an Application
 * to receive each activity's create, start, resume, pause, save-state, stop and destroy events.
 */
package app.call.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        val instance: ActivityTracker? = null

        /**
         * Held in the companion, so every ActivityTracker instance in the process shares this one
         * list.
         */
        private val activities = LinkedList<Activity>()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}

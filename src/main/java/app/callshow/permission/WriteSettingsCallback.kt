/*
 * Sets row 1's flag to whether the write-settings request was granted.
 */
package app.callshow.permission

import com.music.ring.call.fragment.PermissionFragment
import com.permissionx.guolindev.callback.RequestCallback

/**
 * Shows the outcome of the write-settings request in row 1.
 */
class WriteSettingsCallback(private val fragment: PermissionFragment) : RequestCallback {

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // Only allGranted is read, and the result is not stored, only shown.
        fragment.items[1].enabled = allGranted
        fragment.adapter?.notifyItemChanged(1)
    }
}

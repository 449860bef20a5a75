/*
 * Sets row 0's flag to whether the overlay request ended fully granted.
 */
package app.callshow.permission

import com.music.ring.call.fragment.PermissionFragment
import com.permissionx.guolindev.callback.RequestCallback

/**
 * Shows the outcome of the overlay request in row 0.
 */
class OverlayResultCallback(private val fragment: PermissionFragment) : RequestCallback {

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // Only allGranted matters; the granted and denied lists are ignored, and nothing is saved.
        fragment.items[0].enabled = allGranted
        fragment.adapter?.notifyItemChanged(0)
    }
}

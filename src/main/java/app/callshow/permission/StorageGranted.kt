package app.callshow.permission

import android.util.Log
import com.permissionx.guolindev.callback.RequestCallback

/**
 * The runtime batch has no row of its own: its outcome is logged.
 */
object StorageGranted : RequestCallback {

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        Log.d("PermissionFragment::", "requestStorage: allGranted: $allGranted, denied: $deniedList")
    }
}

package app.callshow.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.music.ring.call.fragment.PermissionFragment

/**
 * Opens what a permission row needs: the overlay and write-settings requests, the notification
 * listener settings, or, for lock-screen display and auto-start, which have no API, the app's
 * settings page, after which onResume asks whether the user turned it on.
 */
class ItemClickListener(
    private val item: PermissionFragment.PermissionItem,
    private val fragment: PermissionFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (item.position) {
            0 -> fragment.requestOverlayPermission(false)
            1 -> fragment.requestWriteSettings()
            2 -> fragment.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            3, 4 -> {
                fragment.pendingDialogType = item.position
                fragment.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.requireActivity().packageName, null)
                    )
                )
            }
        }
    }
}

package app.callshow.permission

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

/**
 * Permissions denied for good can only be granted in the app's settings: offers to go there.
 */
object StorageDenied : ForwardToSettingsCallback {

    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(deniedList, "请在设置中手动开启这些权限", "去设置", "取消")
    }
}

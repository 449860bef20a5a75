package app.callshow.permission

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * Says why writing system settings is asked for before the request.
 */
object WriteSettingsRationale : ExplainReasonCallback {

    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, "设置手机铃声需要修改系统设置的权限", "确定", "取消")
    }
}

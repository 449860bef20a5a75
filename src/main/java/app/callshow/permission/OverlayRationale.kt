package app.callshow.permission

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * Says why the overlay is asked for before the request.
 */
object OverlayRationale : ExplainReasonCallback {

    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, "来电时在其他应用上层展示来电秀，需要悬浮窗权限", "确定", "取消")
    }
}

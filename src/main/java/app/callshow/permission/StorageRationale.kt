package app.callshow.permission

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * Says why the runtime batch is asked for before the request.
 */
object StorageRationale : ExplainReasonCallback {

    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, "来电秀需要存储、通讯录和电话权限", "确定", "取消")
    }
}

/*
 * Handles the server reply to a ring-list creation. On success it shows a toast, posts
 * EB_UpdateRingListDetails to EventBus subscribers, notifies the dialog's callback and closes the
 * dialog. Errors are ignored, which leaves the dialog open with no message.
 */
package app.ring.dialog;

import org.greenrobot.eventbus.EventBus;

import app.util.DeviceUtils;
import com.music.ring.bean.EB_UpdateRingListDetails;
import com.music.ring.net.interceptors.OnResponseListener;

/** 个人铃单创建响应 */
public class CreateRingListResponseListener implements OnResponseListener {
    public final CreateRingListDialog dialog;

    public CreateRingListResponseListener(CreateRingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object response) {
        DeviceUtils.showToast(dialog.context, "新建铃单成功！");
        EventBus.getDefault().post(new EB_UpdateRingListDetails());
        if (dialog.callback != null) {
            dialog.callback.onCreated();
        }
        if (dialog.dialog != null) {
            dialog.dialog.dismiss();
        }
    }

    @Override
    public void onError(String msg, String code, String url) {

    }
}

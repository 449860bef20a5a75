/*
 * Receives DownloadDialog's result for one download. On success it runs MediaActionTask on the
 * controller's activity UI thread with the saved path and the type and action chosen in
 * AdController; on error it shows a failure toast.
 */
package ad.reward;

import android.app.Activity;

import app.ring.dialog.DownloadDialog;
import app.util.DeviceUtils;

/**
 * 下载回调，执行多媒体操作
 */
public class DownloadCallback implements DownloadDialog.DownloadDialogListener {

    public final AdController controller;
    public final int sourceType;
    public final int actionType;

    public DownloadCallback(AdController controller, int sourceType, int actionType) {
        this.controller = controller;
        this.sourceType = sourceType;
        this.actionType = actionType;
    }

    @Override
    public void onSuccess(final String path) {
        ((Activity) controller.context).runOnUiThread(new MediaActionTask(this, path));
    }

    @Override
    public void error(String msg) {
        DeviceUtils.showToast(controller.context, "下载失败！");
    }
}

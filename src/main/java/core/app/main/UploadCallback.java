/*
 * Tells the user how a material upload ended, with one toast over the main activity for success
 * and another for failure.
 */
package core.app.main;

import com.music.ring.MainActivity;
import com.music.ring.net.interceptors.OnResponseListener;

import app.util.DeviceUtils;

/**
 * 上传素材结果
 */
public class UploadCallback implements OnResponseListener {
    private final MainActivity activity;

    public UploadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        DeviceUtils.showToast(activity, "上传成功");
    }

    @Override
    public void onError(String code, String msg, String data) {
        DeviceUtils.showToast(activity, "上传失败");
    }
}

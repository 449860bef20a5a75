/*
 * Receives the result of a cover image upload for the ring-list editor. On success it stores the
 * returned URL on the list being edited and refreshes the screen. Otherwise it shows the same
 * failure toast used for a network error.
 */
package app.listener;

import android.text.TextUtils;

import com.music.ring.activity.EditRingListActivity;
import com.music.ring.bean.UploadFileResult;
import com.music.ring.net.interceptors.OnResponseListener;

import app.util.DeviceUtils;

/**
 * 去修改封面，上传监听
 */
public class CoverUploadListener implements OnResponseListener {

    private final EditRingListActivity activity;

    public CoverUploadListener(EditRingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg, String code, String url) {
        DeviceUtils.showToast(activity, "\u4e0a\u4f20\u5c01\u9762\u5931\u8d25");
    }

    @Override
    public void onSuccess(Object data) {
        UploadFileResult result = (UploadFileResult) data;

        // A null result or an empty URL counts as a failure, so the list's photo URL is never
        // replaced with an empty value.
        if (result != null && !TextUtils.isEmpty(result.url)) {
            activity.ringList.setPhotoUrl(result.url);
            EditRingListActivity.refresh(activity);
        } else {
            DeviceUtils.showToast(activity, "\u4e0a\u4f20\u5c01\u9762\u5931\u8d25");
        }
    }
}

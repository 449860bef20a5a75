/*
 * Handles the server reply to a like or unlike on the music player screen. On success it flips the
 * song's like flag and sets the collect icon from it. It then posts an EB_UpdateCollectStatus
 * event carrying 2, the song id and the new state; on error it shows a failure toast.
 */
package app.listener;

import org.greenrobot.eventbus.EventBus;
import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.bean.EB_UpdateCollectStatus;
import com.music.ring.net.interceptors.OnResponseListener;

import app.util.DeviceUtils;

public class MusicLikeListener implements OnResponseListener {
    public final PlayMusicActivity activity;

    public MusicLikeListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        DeviceUtils.showToast(activity, "操作成功！");

        // The flag flips only after the server confirms, so a failed request leaves both model and
        // icon as they were.
        activity.music.setLike(!activity.music.isLike());
        activity.img_collect.setSelected(activity.music.isLike());
        EventBus.getDefault().post(new EB_UpdateCollectStatus(2, activity.music.getId(), activity.music.isLike()));
    }

    @Override
    public void onError(String msg, String code, String url) {
        DeviceUtils.showToast(activity, "操作失败！");
    }
}

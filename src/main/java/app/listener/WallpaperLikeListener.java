/*
 * Handles the server reply to a like toggle on one wallpaper in WallpaperDetailsActivity. On
 * success it flips the like flag of the item at the stored position and rebinds only that item. On
 * error it shows a failure toast.
 */
package app.listener;

import com.music.ring.activity.WallpaperDetailsActivity;
import com.music.ring.net.interceptors.OnResponseListener;

import app.util.DeviceUtils;

public class WallpaperLikeListener implements OnResponseListener {
    public final WallpaperDetailsActivity activity;
    public final int position;

    public WallpaperLikeListener(WallpaperDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Object o) {
        DeviceUtils.showToast(activity, "操作成功！");
        // position is the index captured when the request was made, so the item list must not
        // shift before the reply arrives.
        activity.adapter.items.get(position).setLike(!activity.adapter.items.get(position).isLike());
        // The rebind shows the heart in its new state.
        activity.adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String msg, String code, String url) {
        DeviceUtils.showToast(activity, "操作失败！");
    }
}

/*
 * Handles the reply to a like toggle for one ring-list row. Success flips that item's like flag
 * locally and redraws just that row; an error only shows a toast.
 */
package app.listener;

import com.music.ring.activity.RingListDetailsActivity;
import com.music.ring.net.interceptors.OnResponseListener;

import app.util.DeviceUtils;

public class LikeToggleResponseListener implements OnResponseListener {
    public final RingListDetailsActivity activity;
    public final int position;

    public LikeToggleResponseListener(RingListDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(String msg, String code, String url) {
        DeviceUtils.showToast(activity, "操作失败！");
    }

    @Override
    public void onSuccess(Object obj) {
        DeviceUtils.showToast(activity, "操作成功！");
        // The flag is flipped from its current local value, not read from the reply, so position
        // must still point at the same item when the reply arrives.
        activity.adapter.items.get(position).setLike(!activity.adapter.items.get(position).isLike());
        activity.adapter.notifyItemChanged(position);
    }
}

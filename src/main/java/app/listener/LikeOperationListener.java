/*
 * Handles the server reply to a like or unlike request for one search result, identified by its
 * adapter position, and updates that row on success.
 */
package app.listener;

import com.music.ring.activity.SearchMusicActivity;
import com.music.ring.net.interceptors.OnResponseListener;

import app.util.DeviceUtils;

/**
 * 点赞铃声结果返回监听
 */
public class LikeOperationListener implements OnResponseListener {

    private final SearchMusicActivity activity;

    private final int position;

    public LikeOperationListener(SearchMusicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(String msg, String code, String url) {
        DeviceUtils.showToast(activity, "\u64cd\u4f5c\u5931\u8d25\uff01");
    }

    @Override
    public void onSuccess(Object data) {
        DeviceUtils.showToast(activity, "\u64cd\u4f5c\u6210\u529f\uff01");
        // The flag is flipped locally rather than read from the reply, so the item at this
        // position must still be the one the request was sent for.
        activity.adapter.items.get(position).setLike(!activity.adapter.items.get(position).isLike());
        activity.adapter.notifyItemChanged(position);
    }
}

/*
 * Handles the server's answer to a like or unlike on a song row. Success flips that row's like
 * flag, redraws the row and posts EB_UpdateCollectStatus with type 2, the song id and the new
 * flag. Failure shows a toast. The protected constructor lets a subclass supply its own fragment
 * and adapter.
 */
package ring.core.app.callback;

import androidx.fragment.app.Fragment;

import com.music.ring.adapter.MusicListAdapter;
import com.music.ring.bean.EB_UpdateCollectStatus;
import com.music.ring.bean.MusicBean;
import com.music.ring.fragment.RingChildFragment;
import com.music.ring.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

import app.util.DeviceUtils;

/**
 * The like of a row flips once the server has taken it, and the other lists are told.
 */
public class RingLikeListener implements OnResponseListener {
    private final Fragment fragment;
    private final MusicListAdapter adapter;
    /**
     * The row index is taken when the request is made, and the same song must still be at that
     * index when the answer arrives.
     */
    private final int position;

    public RingLikeListener(RingChildFragment fragment, int position) {
        this(fragment, fragment.adapter, position);
    }

    protected RingLikeListener(Fragment fragment, MusicListAdapter adapter, int position) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        MusicBean music = adapter.items.get(position);
        // The flag is flipped rather than set, so each success toggles whatever the row shows now.
        music.setLike(!music.isLike());
        adapter.notifyItemChanged(position);
        EventBus.getDefault().post(new EB_UpdateCollectStatus(2, music.getId(), music.isLike()));
    }

    @Override
    public void onError(String msg, String code, String url) {
        // The toast is skipped once the fragment is detached.
        if (fragment.getActivity() != null) DeviceUtils.showToast(fragment.getActivity(), "操作失败！");
    }
}

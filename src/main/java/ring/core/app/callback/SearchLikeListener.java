package ring.core.app.callback;

import com.music.ring.bean.EB_UpdateCollectStatus;
import com.music.ring.bean.MusicBean;
import com.music.ring.fragment.SearchMusicFragment;
import com.music.ring.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

import app.util.DeviceUtils;

/**
 * The like of a search result flips once the server has taken it, and the other lists are told.
 */
public class SearchLikeListener implements OnResponseListener {
    private final SearchMusicFragment fragment;
    private final int position;

    public SearchLikeListener(SearchMusicFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        MusicBean music = fragment.adapter.items.get(position);
        music.setLike(!music.isLike());
        fragment.adapter.notifyItemChanged(position);
        EventBus.getDefault().post(new EB_UpdateCollectStatus(2, music.getId(), music.isLike()));
    }

    @Override
    public void onError(String msg, String code, String url) {
        if (fragment.getActivity() != null) DeviceUtils.showToast(fragment.getActivity(), "操作失败！");
    }
}

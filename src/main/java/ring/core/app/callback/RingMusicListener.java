package ring.core.app.callback;

import com.music.ring.bean.MusicListBean;
import com.music.ring.fragment.RingChildFragment;
import com.music.ring.net.interceptors.OnResponseListener;

import app.util.DeviceUtils;

/**
 * 分类铃声：one page of a category goes to the end of the list; the last page ends load-more.
 */
public class RingMusicListener implements OnResponseListener {
    private final RingChildFragment fragment;

    public RingMusicListener(RingChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        MusicListBean page = (MusicListBean) data;
        if (page.getList() != null) fragment.musicList.addAll(page.getList());
        fragment.adapter.notifyDataSetChanged();
        done();
        fragment.adapter.setLoadMoreEnabled(!page.isLastPage());
    }

    @Override
    public void onError(String msg, String code, String url) {
        // The page stays as it was, so load-more asks for it again.
        if (fragment.page > 1) fragment.page--;
        done();
        if (fragment.getActivity() != null) DeviceUtils.showToast(fragment.getActivity(), "加载失败");
    }

    private void done() {
        fragment.swipeRefresh.setRefreshing(false);
        fragment.loading = false;
        fragment.adapter.loadMoreComplete();
    }
}

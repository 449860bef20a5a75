/*
 * Serves both as the pull-to-refresh listener and as the response callback of the request it
 * starts. A refresh resets fragment.page to 1 and asks for page 1 of fragment.categoryId for
 * fragment.type, and a non-empty answer replaces dataList. The spinner is stopped on every path.
 */
package ring.core.app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.ring.bean.ImageListBean;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.bean.VideoListBean;
import com.music.ring.fragment.MediaFragment;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import java.util.ArrayList;

/**
 * Pull-to-refresh in the media viewer: a list opened with a page (-1 means none) reloads the first
 * page of its category in place.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnResponseListener {
    private final MediaFragment fragment;

    public RefreshListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // With no page there is nothing to reload, so the spinner stops at once and no request is
        // sent.
        if (fragment.page == -1) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        fragment.page = 1;
        ServerApi.getResourceListByCategoryId(fragment.type, 1, fragment.categoryId, this);
    }

    @Override
    public void onSuccess(Object data) {
        // Type 0 is read as a VideoListBean list; any other type is read as an ImageListBean photo
        // list.
        ArrayList<MediaDetailsInfo> list = fragment.type == 0 ? ((VideoListBean) data).getList() : ((ImageListBean) data).getPhotoList();
        // An empty or missing list keeps the current items instead of clearing the viewer.
        if (list != null && !list.isEmpty()) {
            fragment.dataList.clear();
            fragment.dataList.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String msg, String code, String url) {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}

/*
 * Handles a page of wallpaper results for WallpaperDetailsActivity. The activity's type decides
 * how the reply is read: 0 means a VideoListBean, any other value an ImageListBean. In both cases
 * the last-page flag is stored and the page's items are appended to activity.list, which is then
 * copied whole into the adapter. Success and error both stop the swipe-refresh spinner.
 */
package app.listener;

import com.music.ring.activity.WallpaperDetailsActivity;
import com.music.ring.adapter.HomeViewPager2Adapter;
import com.music.ring.bean.ImageListBean;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.bean.VideoListBean;
import com.music.ring.net.interceptors.OnResponseListener;

import java.util.ArrayList;

public class WallpaperListListener implements OnResponseListener {
    public final WallpaperDetailsActivity activity;

    public WallpaperListListener(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ArrayList<MediaDetailsInfo> tmpList = new ArrayList<>();

        // The reply's class must match type; a mismatched object throws ClassCastException at the
        // cast.
        if (activity.type == 0) {
            VideoListBean videoListBean = (VideoListBean) o;
            if (videoListBean != null) {
                // lastPage is updated even when the page holds no items.
                activity.lastPage = videoListBean.isLastPage();
                tmpList = videoListBean.getList();
            }
        } else {
            ImageListBean imageListBean = (ImageListBean) o;
            if (imageListBean != null) {
                activity.lastPage = imageListBean.isLastPage();
                tmpList = imageListBean.getPhotoList();
            }
        }
        // A null or empty page leaves both activity.list and the adapter unchanged.
        if (tmpList != null && tmpList.size() > 0) {
            // Pages accumulate. After pages of 20 and 15 items, list holds 35, and the adapter is
            // refilled with all 35, not just the new 15.
            activity.list.addAll(tmpList);

            HomeViewPager2Adapter adapter = activity.adapter;
            ArrayList<MediaDetailsInfo> list = activity.list;
            // replace the adapter's items with the whole loaded list
            if (list != null) {
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
            }

        }
        // Reached on every success path, including empty or null pages, so the spinner stops after
        // any reply.
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String msg, String code, String url) {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}

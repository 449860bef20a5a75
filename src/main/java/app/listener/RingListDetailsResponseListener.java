package app.listener;

import com.music.ring.activity.RingListDetailsActivity;
import com.music.ring.bean.MusicListBean;
import com.music.ring.net.interceptors.OnResponseListener;

public class RingListDetailsResponseListener implements OnResponseListener {
    public final RingListDetailsActivity activity;

    public RingListDetailsResponseListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * The first page replaces the list and later pages append to it. A null bean keeps the
     * previous lastPage value.
     */
    @Override
    public void onSuccess(Object obj) {
        MusicListBean bean = (MusicListBean) obj;
        if(bean!=null){
            activity.lastPage = bean.isLastPage();
        }
        if (activity.page == 1) activity.adapter.clear();

        if(bean!=null&&bean.getList()!=null)
            activity.adapter.addAll(bean.getList());
        activity.adapter.setLoadMoreEnabled(!activity.lastPage);
    }

    @Override
    public void onError(String msg, String code, String url) {

    }
}

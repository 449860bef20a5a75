package app.listener;

import com.music.ring.activity.RingListDetailsActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.net.ServerApi;

public class RingListLoadMoreListener implements BaseQuickAdapter.OnLoadMoreListener {

    public final RingListDetailsActivity activity;

    public RingListLoadMoreListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Once lastPage is set, further load-more callbacks do nothing; page is advanced first
        // so the request asks for the next page.
        if (!activity.lastPage) {
            activity.page++;
            ServerApi.getRingListDetails(activity.ringList.getId(), activity.page,
                    new RingListDetailsResponseListener(activity));
        }
    }
}

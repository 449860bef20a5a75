/*
 * Dispatches taps on the like, download and set-as-ring buttons inside a search result row, chosen
 * by the tapped view's id. Like sends the toggled state to the server, and LikeOperationListener
 * updates the row. Download goes through AdController. Set-as-ring saves the item and announces it
 * on the default EventBus.
 */
package app.listener;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import com.music.ring.R;
import com.music.ring.activity.SearchMusicActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.bean.EB_SetRing;
import com.music.ring.net.ServerApi;

import ad.reward.AdController;
import app.music.ring.storage.AppSettings;

/**
 * 搜索结果，收藏、设置铃声、下载监听
 */
public class SearchItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final SearchMusicActivity activity;

    public SearchItemChildClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();

        if (id == R.id.iv_menu_like) {
            // The flag sent is the opposite of the current one, so a liked item is sent as false,
            // and the row is flipped only when the reply succeeds.
            ServerApi.addOperation(activity.adapter.items.get(position).getId(),
                    !activity.adapter.items.get(position).isLike(), 2, new LikeOperationListener(activity, position));
        } else if (id == R.id.tv_menu_download) {
            new AdController(activity).handleRequest(activity.adapter.items.get(position).getId(),
                    activity.adapter.items.get(position).getAudioUrl(), 5, 2);
        } else if (id == R.id.tv_menu_set) {
            // The ring is stored in settings first, and then an EB_SetRing event carrying its id
            // and audio URL is posted.
            AppSettings.saveRing(activity, activity.adapter.items.get(position));
            EB_SetRing eb = new EB_SetRing(activity.adapter.items.get(position).getId(),
                    activity.adapter.items.get(position).getAudioUrl());
            EventBus.getDefault().post(eb);
        }
        // Returns false for every id, including ids that match none of the branches above.
        return false;
    }
}

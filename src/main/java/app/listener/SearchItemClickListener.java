/*
 * Handles a tap on a search result row by telling the activity's adapter to select that position;
 * the adapter argument is not used.
 */
package app.listener;

import android.view.View;

import com.music.ring.activity.SearchMusicActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;

/**
 * 搜索结果点击监听
 */
public class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final SearchMusicActivity activity;

    public SearchItemClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.adapter.select(position);
    }
}

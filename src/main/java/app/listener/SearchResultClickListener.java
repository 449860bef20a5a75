/*
 * Opening a search result starts PlayMusicActivity with the tapped item and the adapter's full
 * item list.
 */
package app.listener;

import android.view.View;

import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.activity.SearchActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;

import java.util.ArrayList;

public class SearchResultClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchActivity activity;

    public SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The raw cast requires resultAdapter.items to be an ArrayList at runtime; any other List
        // type throws ClassCastException.
        PlayMusicActivity.start(activity, activity.resultAdapter.items.get(position), (ArrayList) activity.resultAdapter.items);
    }
}

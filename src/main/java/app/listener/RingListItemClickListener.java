/*
 * Handles taps on the user's ring-list screen by opening RingListDetailsActivity with the tapped
 * list as the data extra.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.music.ring.activity.MineRingListActivity;
import com.music.ring.activity.RingListDetailsActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;

/**
 * 歌单列表项点击
 */
public class RingListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final MineRingListActivity activity;

    public RingListItemClickListener(MineRingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the activity's adapter by position rather than from the adapter
        // argument, so both must show the same list.
        activity.startActivity(
                new Intent(activity, RingListDetailsActivity.class)
                        .putExtra("data", activity.adapter.items.get(position)));
    }
}

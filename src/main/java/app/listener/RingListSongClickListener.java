/*
 * Opens the player screen when a song in the ring-list details screen is tapped, passing that song
 * and the whole list as the queue.
 */
package app.listener;

import android.view.View;

import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.activity.RingListDetailsActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;

import java.util.ArrayList;

public class RingListSongClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final RingListDetailsActivity activity;

    public RingListSongClickListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes activity.adapter.items rather than the adapter argument. The list
        // is cast to ArrayList, so it must actually be one.
        PlayMusicActivity.start(activity, activity.adapter.items.get(position),
                (ArrayList) activity.adapter.items);
    }
}

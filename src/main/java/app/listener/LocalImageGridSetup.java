/*
 * Builds the local image grid for LocalImageListActivity. It creates an adapter over the
 * activity's mediaList, stores it back on the activity, lays it out three columns wide, and opens
 * ImageDetailsActivity at the tapped item. The detail screen receives the same list, so its
 * indexes match the grid's.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.music.ring.activity.ImageDetailsActivity;
import com.music.ring.activity.LocalImageListActivity;
import com.music.ring.adapter.LocalImageListAdapter;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;

public class LocalImageGridSetup implements Runnable {
    public final LocalImageListActivity activity;

    public LocalImageGridSetup(LocalImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter = new LocalImageListAdapter(activity.mediaList);
        // With a span count of 3, items fill rows of three, so position 7 sits in the third row,
        // second column.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);

        activity.recyclerView.setLayoutManager(manager);
        activity.recyclerView.setAdapter(activity.adapter);

        activity.adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The whole list goes under the "videos" extra and the tapped index under
                // "position", so the detail screen can open on that item.
                activity.startActivity(new Intent(activity, ImageDetailsActivity.class)
                        .putExtra("videos", activity.mediaList).putExtra("position", position));
            }
        };
    }
}

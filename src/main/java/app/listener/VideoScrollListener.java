/*
 * Keeps video playback in step with the snapping video pager. When scrolling stops, it finds the
 * snapped page. If that page differs from the activity's currentPosition, it releases every Jzvd
 * player and starts the new page's player. It then records the new position.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.music.ring.activity.VideoDetailsActivity;

public class VideoScrollListener extends RecyclerView.OnScrollListener {
    public final VideoDetailsActivity activity;

    public VideoScrollListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = activity.pagerSnapHelper.findSnapView(activity.layoutManager);
            int newPos = recyclerView.getChildAdapterPosition(snapView);
            // The comparison runs before the assignment, so a scroll that settles back on the same
            // page does not restart its video.
            if (activity.currentPosition != newPos) {
                Jzvd.releaseAllVideos();
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(snapView);
                // A page whose holder is not a VideoViewHolder has no player to start.
                if (viewHolder != null && viewHolder instanceof VideoDetailsActivity.VideoViewHolder) {
                    ((VideoDetailsActivity.VideoViewHolder) viewHolder).player.startVideo();
                }
            }
            // Stored even when unchanged, and VideoDownloadClickListener reads this value to pick
            // the current item.
            activity.currentPosition = newPos;
        }
    }
}

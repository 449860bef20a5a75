/*
 * Keeps the image detail activity's currentPosition in step with the page the user settles on in
 * its snapping RecyclerView. Once scrolling stops, it asks the activity's PagerSnapHelper which
 * child is snapped and turns that view into an adapter position.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.activity.ImageDetailsActivity;

public class ImageScrollListener extends RecyclerView.OnScrollListener {
    public final ImageDetailsActivity activity;

    public ImageScrollListener(ImageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
        // Dragging and settling states are ignored, so the position changes only after the snap
        // has finished.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = activity.pagerSnapHelper.findSnapView(activity.layoutManager);
            int newPos = recyclerView.getChildAdapterPosition(view);
            activity.currentPosition = newPos;
        }
    }
}

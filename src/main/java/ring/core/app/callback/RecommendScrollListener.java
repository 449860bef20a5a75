/*
 * Records the first visible row of the recommended list each time scrolling comes to rest.
 */
package ring.core.app.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.fragment.RingFragment;

/**
 * Keeps the first visible recommended song in recommendIndex.
 */
public class RecommendScrollListener extends RecyclerView.OnScrollListener {
    private final RingFragment fragment;

    public RecommendScrollListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only the idle state counts, so positions passed during a drag or fling are never stored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.recommendIndex = fragment.layoutManager.findFirstVisibleItemPosition();
        }
    }
}

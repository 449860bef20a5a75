package ring.core.app.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.music.ring.fragment.MediaFragment;

/**
 * A swipe in the media viewer: the new page becomes current and its adapter plays it.
 */
public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final MediaFragment fragment;

    public PageChangeListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.position = position;
        fragment.adapter.onPageSelected(position);
    }
}

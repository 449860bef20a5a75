/*
 * Keeps the category pager's selected page index in fragment.tabIndex and ignores scroll progress
 * and scroll state.
 */
package ring.core.app.callback;

import androidx.viewpager.widget.ViewPager;

import com.music.ring.fragment.RingFragment;

/**
 * Keeps the shown category page in tabIndex.
 */
public class RingPageChangeListener implements ViewPager.OnPageChangeListener {
    private final RingFragment fragment;

    public RingPageChangeListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // position is the zero-based index of the newly selected page.
        fragment.tabIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}

/*
 * Styles the category tab titles. Selecting a tab marks its title view selected and makes its
 * paint fake bold, unselecting clears both, and reselecting does nothing.
 */
package ring.core.app.callback;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.music.ring.R;
import com.music.ring.fragment.RingFragment;

/**
 * The selected category title is selected and bold, the others plain.
 */
public class RingTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final RingFragment fragment;

    public RingTabSelectedListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    public static void mark(TabLayout.Tab tab, boolean selected) {
        // Tabs without a custom view are left alone; for the others the title is looked up by
        // R.id.tv_title inside that view.
        if (tab.getCustomView() == null) return;
        TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
        tvTitle.setSelected(selected);
        tvTitle.getPaint().setFakeBoldText(selected);
        // Fake bold changes only the paint and not the view state, so the view is invalidated to
        // redraw with it.
        tvTitle.invalidate();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mark(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        mark(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}

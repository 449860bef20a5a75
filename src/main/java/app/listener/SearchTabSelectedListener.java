/*
 * Restyles search tabs as they change. The selected tab's tv_search text gets style_search_select,
 * the tab being left gets style_search_normal, and reselecting does nothing. Every tab must have a
 * custom view containing tv_search, or the lookup returns null and the cast call throws.
 */
package app.listener;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.music.ring.R;
import com.music.ring.activity.SearchActivity;

public class SearchTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final SearchActivity activity;

    public SearchTabSelectedListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tv_search)).setTextAppearance(activity, R.style.style_search_select);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tv_search)).setTextAppearance(activity, R.style.style_search_normal);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

/*
 * Tapping a history row puts that entry from activity.searchHistory into the search box and runs
 * SearchActivity.doSearch. The row position must index searchHistory directly.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.music.ring.activity.SearchActivity;

public class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchHistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.editText.setText(activity.searchHistory.get(position));
        SearchActivity.doSearch(activity);
    }
}

package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.music.ring.activity.SearchActivity;

public class SearchHotItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchHotItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Position i indexes hotWords directly, so the list must be built from that array in the same
     * order.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.editText.setText(activity.hotWords[i]);
        SearchActivity.doSearch(activity);
    }
}

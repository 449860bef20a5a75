package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.music.ring.activity.SearchActivity;

public class SearchHotItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchHotItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The position indexes hotWords directly, so the list must be built from that array in the same
     * order.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.editText.setText(activity.hotWords[position]);
        SearchActivity.doSearch(activity);
    }
}

/*
 * Runs a search from the keyboard's send action or Enter key and records the query in a history of
 * at most four entries. Blank input only shows a toast. Otherwise SearchActivity.doSearch runs
 * first, and a new query is put at the front of activity.searchHistory. The list is then joined
 * with commas, saved under SearchHistory and shown in the refreshed history view. A query already
 * in the history is searched but is neither moved nor saved again.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.music.ring.activity.SearchActivity;

import java.util.ArrayList;

import app.util.DeviceUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the send action or an Enter key press (its key up is not a second search). Returning
     * true consumes the event; false passes other actions on.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The check trims the text, but the key saved below is the untrimmed text, so " a" and
            // "a" are stored as different entries.
            if (TextUtils.isEmpty(activity.editText.getText().toString().trim())) {
                DeviceUtils.showToast(activity, "请输入搜索内容");
                return true;
            }

            //执行搜索
            SearchActivity.doSearch(activity);

            //保存搜索历史
            String key = activity.editText.getText().toString();
            StringBuilder historyStr = new StringBuilder();
            boolean isExistItem = false;

            // A null history is created empty, so the duplicate scan is skipped.
            if (activity.searchHistory == null) {
                activity.searchHistory = new ArrayList<>();
            } else {
                for (int i = 0; i < activity.searchHistory.size(); i++) {
                    if (activity.searchHistory.get(i).equals(key)) {
                        isExistItem = true;
                    }
                }
            }

            if (!isExistItem) {
                activity.searchHistory.add(0, key);
                // Example: with entries [d, c, b, a], inserting e gives five entries, and index 4
                // (a, the oldest) is removed, leaving [e, d, c, b].
                if (activity.searchHistory.size() > 4) {
                    activity.searchHistory.remove(4);
                }
                for (int i = 0; i < activity.searchHistory.size(); i++) {
                    // A comma goes before every entry except the first: [b, a] joins to "b,a".
                    if (!TextUtils.isEmpty(historyStr.toString())) {
                        historyStr.append(",");
                    }
                    historyStr.append(activity.searchHistory.get(i));
                }

                String history = historyStr.toString();
                SharedPreferences.Editor editor = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
                editor.putString("SearchHistory", history);
                // commit writes the preferences synchronously on the calling thread.
                editor.commit();

                activity.ll_history.setVisibility(View.VISIBLE);
                // The adapter now shares the same list object as the activity, so later changes to
                // searchHistory show after the next notify.
                activity.historyAdapter.items = activity.searchHistory;
                activity.historyAdapter.notifyDataSetChanged();
            }

            return true;
        }

        return false;
    }
}

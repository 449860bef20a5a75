/*
 * Adds search-discovery items from a JSON array reply to the result adapter of the search
 * activity. Each element is parsed into a MusicBean and added as it is parsed. Elements that fail
 * to parse are logged and skipped; a null reply adds nothing, and an error shows a toast.
 */
package app.listener;

import com.music.ring.activity.SearchActivity;
import com.music.ring.bean.MusicBean;
import com.music.ring.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.DeviceUtils;

public class SearchDiscoveryResponseListener implements OnResponseListener {
    public final SearchActivity activity;

    public SearchDiscoveryResponseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        JSONArray jsonArray = (JSONArray) obj;
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                MusicBean bean = null;
                try {
                    // get(i) accepts any element type, whose string form is handed to the parser.
                    bean = DeviceUtils.fromJson(jsonArray.get(i).toString(), MusicBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // bean stays null when parsing throws, so this check keeps nulls out of the
                // adapter.
                if (bean != null) {
                    activity.resultAdapter.addData(bean);
                }
            }
        }
    }

    @Override
    public void onError(String msg, String code, String url) {
        DeviceUtils.showToast(activity, "获取搜索发现列表失败！");
    }
}

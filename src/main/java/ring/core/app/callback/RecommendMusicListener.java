/*
 * Replaces the recommended songs with the server's JSON array. Each element is converted to a
 * MusicBean, and then the adapter is told the whole data set changed.
 */
package ring.core.app.callback;

import com.music.ring.bean.MusicBean;
import com.music.ring.fragment.RingFragment;
import com.music.ring.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.DeviceUtils;

/**
 * 推荐铃声
 */
public class RecommendMusicListener implements OnResponseListener {
    private final RingFragment fragment;

    public RecommendMusicListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        JSONArray array = (JSONArray) data;
        // The list is cleared before parsing, so a bad element keeps only the songs read before
        // it; for example, a failure at index 3 leaves items 0 to 2.
        fragment.recommendAdapter.items.clear();
        try {
            for (int i = 0; i < array.length(); i++) {
                fragment.recommendAdapter.items.add(DeviceUtils.fromJson(array.getJSONObject(i).toString(), MusicBean.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a parse error, so the list on screen always matches items.
        fragment.recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg, String code, String url) {}
}

/*
 * Turns a JSON array reply of barrage entries into BarrageInfo objects and gives the full list to
 * the barrage view of BecomeVipNewActivity. Each element is turned back into a string and parsed
 * by DeviceUtils.fromJson. Before an entry is added, each occurrence of one keyword in its message
 * is replaced with another. A null reply leaves the view untouched, while an empty array sets an
 * empty list.
 */
package app.listener;

import android.text.TextUtils;

import com.music.ring.activity.BecomeVipNewActivity;
import com.music.ring.bean.BarrageInfo;
import com.music.ring.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.DeviceUtils;

public class BarrageResponseListener implements OnResponseListener {
    public final BecomeVipNewActivity activity;

    public BarrageResponseListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        JSONArray jsonArray = (JSONArray) obj;
        ArrayList<BarrageInfo> barrageInfoList = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                {
                    BarrageInfo barrageInfo = null;
                    try {
                        // If an element is not a JSON object, getJSONObject throws; that entry is
                        // logged and skipped, and the loop moves on.
                        barrageInfo = DeviceUtils.fromJson(jsonArray.getJSONObject(i).toString(), BarrageInfo.class);
                        // 替换关键词
                        if (!TextUtils.isEmpty(barrageInfo.getMessage())) {
                            barrageInfo.setMessage(barrageInfo.getMessage().replaceAll("壁纸", "来电秀"));
                        }
                        barrageInfoList.add(barrageInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The view receives the list once, after every element has been handled, not once per
            // entry.
            activity.myBarrageView.setBarrageInfos(barrageInfoList);
        }
    }

    @Override
    public void onError(String msg, String code, String url) {

    }
}

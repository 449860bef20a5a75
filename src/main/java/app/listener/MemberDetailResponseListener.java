/*
 * Fills the package list of BecomeVipActivityNew from a JSON array reply, parsing each element
 * into a VipPackageInfo and appending it to activity.vipPackages. After the loop it selects the
 * first package, redraws the adapter and recomputes the shown price. Only then does it pass the
 * list to the adapter with setNewData. Entries that fail to parse are logged and skipped; a null
 * reply changes nothing, and errors are only logged.
 */
package app.listener;

import android.util.Log;

import com.music.ring.activity.BecomeVipActivityNew;
import com.music.ring.bean.VipPackageInfo;
import com.music.ring.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.DeviceUtils;

public class MemberDetailResponseListener implements OnResponseListener {
    public final BecomeVipActivityNew activity;

    public MemberDetailResponseListener(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        Log.d("BecomeVipActivityNew", "getMemberDetail: +onSuccess");
        JSONArray jsonArray = (JSONArray) obj;
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                {
                    VipPackageInfo vipPackageInfo = null;
                    try {
                        vipPackageInfo = DeviceUtils.fromJson(jsonArray.getJSONObject(i).toString(), VipPackageInfo.class);
                        Log.d("BecomeVipActivityNew", "onSuccess: " + vipPackageInfo.toString());
                        // Items are appended, not replaced, so a second successful reply adds to
                        // the packages already held.
                        activity.vipPackages.add(vipPackageInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 设置默认选中第一个套餐
            activity.packageAdapter.selectedIndex = 0;
            // An empty array still sets selectedIndex to 0 and runs these steps with no packages
            // present.
            activity.packageAdapter.notifyDataSetChanged();
            activity.updatePriceDisplay();
            // 更新适配器
            activity.packageAdapter.setNewData(activity.vipPackages);
        }
    }

    @Override
    public void onError(String msg, String code, String url) {
        Log.d("BecomeVipActivityNew", "getMemberDetail: +onError");
    }
}

/*
 * Fills the packages of BecomeVipNewActivity from a JSON array reply. Each element is parsed into
 * a VipPackageInfo and appended to activity.vipPackages. The list is then given to the adapter,
 * the first package is selected, the adapter redraws and the price display is recomputed. Entries
 * that fail to parse are skipped; a null reply changes nothing, and errors are ignored.
 */
package app.listener;

import com.music.ring.activity.BecomeVipNewActivity;
import com.music.ring.bean.VipPackageInfo;
import com.music.ring.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.DeviceUtils;

public class VipPackageListResponseListener implements OnResponseListener {
    public final BecomeVipNewActivity activity;

    public VipPackageListResponseListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        JSONArray jsonArray = (JSONArray) obj;
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                VipPackageInfo packageInfo = null;
                try {
                    packageInfo = DeviceUtils.fromJson(jsonArray.getJSONObject(i).toString(), VipPackageInfo.class);
                    // Appending means a repeated reply adds to the packages already held instead
                    // of replacing them.
                    activity.vipPackages.add(packageInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // setNewData comes first, so index 0 is selected once the adapter holds the parsed
            // list; an empty array still sets index 0.
            activity.packageAdapter.setNewData(activity.vipPackages);
            activity.packageAdapter.selectedIndex = 0; // 默认选中第一个
            activity.packageAdapter.notifyDataSetChanged();
            activity.updatePriceDisplay();
        }
    }

    @Override
    public void onError(String msg, String code, String url) {

    }
}

/*
 * Fills RingListDialog's adapter from the ring-list response.
 */
package app.ring.dialog;

import com.music.ring.bean.RingListDetails;
import com.music.ring.net.interceptors.OnResponseListener;

import app.util.DeviceUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class RingListLoadListener implements OnResponseListener {
    public final RingListDialog dialog;

    public RingListLoadListener(RingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes ServerApi delivers a JSONArray; a null array adds nothing.
        JSONArray ringlists = (JSONArray) data;
        if (ringlists != null) {
            for (int i = 0; i < ringlists.length(); i++) {
                RingListDetails one = null;
                try {
                    // Each element is turned back into a JSON string and parsed into
                    // RingListDetails. A JSONException from get(i) is printed and that element
                    // skipped. For example, three elements where one yields null add two rows.
                    one = DeviceUtils.fromJson(ringlists.get(i).toString(), RingListDetails.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (one != null) {
                    dialog.adapter.addData(one);
                }
            }
        }
    }

    /**
     * Failure is ignored, so the list stays empty and confirm then only closes the dialog.
     */
    @Override
    public void onError(String msg, String code, String url) {

    }
}

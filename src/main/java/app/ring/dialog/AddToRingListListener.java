/*
 * Handles the server reply to the add-song request sent by ConfirmAddToRingListListener. On
 * success it shows a toast naming the chosen ring list and closes RingListDialog; on error it does
 * nothing, so the dialog stays open.
 */
package app.ring.dialog;

import com.music.ring.net.interceptors.OnResponseListener;

import app.util.DeviceUtils;

public class AddToRingListListener implements OnResponseListener {
    public final RingListDialog dialog;

    public AddToRingListListener(RingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        // The list name is read at reply time from adapter.selectedPosition. If the user picked
        // another row while the request was pending, the toast names that newer list.
        DeviceUtils.showToast(this.dialog.context, "已添加到" + this.dialog.adapter.items.get(this.dialog.adapter.selectedPosition).getRingtoneName());
        if (this.dialog.dialog != null) {
            this.dialog.dialog.dismiss();
        }
    }

    @Override
    public void onError(String msg, String code, String url) {

    }
}

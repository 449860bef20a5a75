/*
 * Handles the cancel button of RingListDialog by closing it, with no request or callback.
 */
package app.ring.dialog;

import android.view.View;

public class RingListDialogCancelListener implements View.OnClickListener {
    public final RingListDialog dialog;

    public RingListDialogCancelListener(RingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}

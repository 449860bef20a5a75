/*
 * Reports the cancellation to the dialog's callback, then closes the dialog. The callback is
 * called without a null check, so it must be set.
 */
package app.ring.dialog;

import android.view.View;

/** 创建铃单时，按下“取消”的事件响应 */
public class CancelClickListener implements View.OnClickListener {
    public final CreateRingListDialog dialog;

    public CancelClickListener(CreateRingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onCancel();
        dialog.dialog.dismiss();
    }
}

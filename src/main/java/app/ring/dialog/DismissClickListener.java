/*
 * Closes the VIP dialog without setting its dismissed flag, unlike the confirm button.
 */
package app.ring.dialog;

import android.view.View;

/**
 * 解散弹窗的监听事件
 */
public class DismissClickListener implements View.OnClickListener {
    public final VipDialog dialog;

    public DismissClickListener(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}

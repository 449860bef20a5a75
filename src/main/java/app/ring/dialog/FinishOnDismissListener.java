/*
 * Finishes the BecomeVipActivityNew behind the VIP dialog whenever the dialog closes without the
 * confirm path having set dismissed first. The dialog's listener must be a VipDialogListener.
 */
package app.ring.dialog;

import android.content.DialogInterface;

import com.music.ring.activity.BecomeVipActivityNew;

/** 结束对话框的事件响应 */
public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final VipDialog dialog;

    public FinishOnDismissListener(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.dialog.dismissed) {
            ((BecomeVipActivityNew.VipDialogListener) this.dialog.listener).activity.finish();
        }
    }
}

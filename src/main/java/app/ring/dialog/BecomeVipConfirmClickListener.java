/*
 * Confirms the VIP prompt. It marks the dialog as closed on purpose, flags and notifies the
 * BecomeVipActivityNew behind the dialog's listener, then dismisses the dialog.
 */
package app.ring.dialog;

import android.view.View;

import com.music.ring.activity.BecomeVipActivityNew;

/**
 * 点击开通vip的监听器
 */
public class BecomeVipConfirmClickListener implements View.OnClickListener {
    public final VipDialog dialog;

    public BecomeVipConfirmClickListener(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This is set before the dismiss below so that FinishOnDismissListener sees it and leaves
        // the activity open. The listener must be a VipDialogListener for the cast to hold.
        dialog.dismissed = true;
        BecomeVipActivityNew activity = ((BecomeVipActivityNew.VipDialogListener) dialog.listener).activity;
        activity.vipDialogConfirmed = true;
        activity.onVipDialogConfirmed();
        dialog.dialog.dismiss();
    }
}

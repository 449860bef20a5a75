/*
 * Cancels the CountdownDialog's timer when its dialog closes, by the countdown or by any other
 * dismiss. It then nulls the field so that a later dismiss skips the cancel.
 */
package app.ring.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;

/** 对话框关闭时取消倒计时 */
public class CountdownDismissListener implements DialogInterface.OnDismissListener {

    public final CountdownDialog dialog;

    public CountdownDismissListener(CountdownDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CountDownTimer timer = this.dialog.timer;
        if (timer != null) {
            timer.cancel();
            this.dialog.timer = null;
        }
    }
}

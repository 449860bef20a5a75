/*
 * Shows a full-width dialog that closes itself after ten seconds. A CountDownTimer dismisses the
 * dialog when it finishes, and CountdownDismissListener cancels and clears that timer on any
 * dismiss. Back presses and outside touches are turned off, so the countdown is the only close
 * path this class sets up.
 */
package app.ring.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.music.ring.R;

/**
 * 十秒后自动关闭的对话框
 */
public class CountdownDialog {
    public View view;
    public Dialog dialog;
    public CountDownTimer timer;
    public Context context;

    public CountdownDialog(Context context) {
        this.context = context;

        // The timer runs 10000 ms in total with 1000 ms ticks. Ticks do nothing; only onFinish
        // acts.
        timer = new CountDownTimer(1000 * 10, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };

        dialog = new Dialog(this.context, R.style.LeavePadding_Dialog);
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_view, null);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        dialog.show();
        dialog.setContentView(view);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnDismissListener(new CountdownDismissListener(this));

        // The timer is started last, after the dialog field is assigned and shown, so onFinish
        // finds the dialog already set.
        timer.start();
    }
}

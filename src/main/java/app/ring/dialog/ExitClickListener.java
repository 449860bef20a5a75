/*
 * Handles the disagree button of PrivacyDialog. It finishes the host, which requires
 * dialog.context to be an Activity, then calls disagree() and dismisses the dialog.
 */
package app.ring.dialog;

import android.app.Activity;
import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public ExitClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((Activity) dialog.context).finish();
        dialog.callback.disagree();
        dialog.dialog.dismiss();
    }
}

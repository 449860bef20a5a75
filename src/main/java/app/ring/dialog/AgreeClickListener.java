/*
 * Handles the agree button of PrivacyDialog: it reports agreement to the callback, then closes the
 * dialog.
 */
package app.ring.dialog;

import android.view.View;

public class AgreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public AgreeClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both branches call agree(), so the toggle icon's selected state does not change the
        // outcome.
        if (dialog.toggleIcon.isSelected()) {
            dialog.callback.agree();
        } else {
            dialog.callback.agree();
        }
        dialog.dialog.dismiss();
    }
}

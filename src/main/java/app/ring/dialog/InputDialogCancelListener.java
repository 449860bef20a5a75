/*
 * Handles the cancel button of EditTextDialog; the typed text is not passed on.
 */
package app.ring.dialog;

import android.view.View;

public class InputDialogCancelListener implements View.OnClickListener {
    public final EditTextDialog dialog;

    public InputDialogCancelListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // onCancel() runs while the dialog is still showing, before the dismiss below.
        this.dialog.callback.onCancel();
        this.dialog.dialog.dismiss();
    }
}

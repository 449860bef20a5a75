package app.ring.dialog;

import android.view.View;

public class ChoiceDialogConfirmListener implements View.OnClickListener {
    public final TwoButtonDialog dialog;

    public ChoiceDialogConfirmListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The caller's onConfirm runs first, while the dialog is still showing.
        dialog.callback.onConfirm();
        dialog.dialog.dismiss();

    }
}

package app.ring.dialog;

import android.view.View;

public class ChoiceDialogConfirmListener implements View.OnClickListener {
    public final TwoButtonDialog dialog;

    public ChoiceDialogConfirmListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The caller's onRightClick runs first, while the dialog is still showing.
        dialog.callback.onRightClick();
        dialog.dialog.dismiss();

    }
}

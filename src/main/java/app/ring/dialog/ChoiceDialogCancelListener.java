package app.ring.dialog;

import android.view.View;

public class ChoiceDialogCancelListener implements View.OnClickListener {
    public final TwoButtonDialog dialog;

    public ChoiceDialogCancelListener(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The caller's onLeftClick runs first, while the dialog is still showing.
        dialog.callback.onLeftClick();
        dialog.dialog.dismiss();

    }
}

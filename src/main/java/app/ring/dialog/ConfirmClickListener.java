/*
 * Handles the input dialog's confirm button. Empty or whitespace-only text shows the field's hint
 * as a toast and leaves the dialog open. Any other input is trimmed, passed to the callback, and
 * then the dialog closes.
 */
package app.ring.dialog;

import android.text.TextUtils;
import android.view.View;

import app.util.DeviceUtils;

// 确定点击
public class ConfirmClickListener implements View.OnClickListener {
	public final EditTextDialog inputDialog;
	public ConfirmClickListener(EditTextDialog inputDialog) {
		this.inputDialog = inputDialog;
	}
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(inputDialog.input.getText().toString().trim())) {
			DeviceUtils.showToast(inputDialog.context, inputDialog.input.getHint().toString());
		} else {
			inputDialog.callback.onConfirm(inputDialog.input.getText().toString().trim());
			inputDialog.dialog.dismiss();
		}
	}
}

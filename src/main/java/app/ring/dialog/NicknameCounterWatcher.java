/*
 * Keeps the create-ring-list dialog's counter label in step with the name field, writing the
 * current length over 12 after every edit.
 */
package app.ring.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/** 名称输入框的字数监听 */
public class NicknameCounterWatcher implements TextWatcher {
    public final CreateRingListDialog dialog;
    public final TextView counterView;

    public NicknameCounterWatcher(CreateRingListDialog dialog, TextView counterView) {
        this.dialog = dialog;
        this.counterView = counterView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field through the dialog rather than from the Editable argument. An empty
        // field shows 0/12; otherwise the count is in chars, so abc shows 3/12. The 12 is only
        // display text and is not enforced by this watcher.
        if (TextUtils.isEmpty(dialog.nameEditText.getText().toString())) {
            counterView.setText("0/12");
        } else {
            counterView.setText(dialog.nameEditText.getText().toString().length()+"/12");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}

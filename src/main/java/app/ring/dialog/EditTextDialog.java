/*
 * Shows a full-width text-input dialog and routes its two buttons to listeners that hold this
 * object. The confirm button goes to ConfirmClickListener and the cancel button to
 * InputDialogCancelListener, which calls callback.onCancel() and then dismisses. The constructor
 * does all the work, so creating an instance is enough to show the dialog.
 */
package app.ring.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.music.ring.R;

public class EditTextDialog {
    public Context context;
    public String title;
    public EditTextCallback callback;
    public Dialog dialog;
    public View contentView;
    public EditText input;
    public TextView confirmButton;
    public TextView cancelButton;
    public String initialText;

    public interface EditTextCallback {
        public void onConfirm(String text);

        public void onCancel();
    }

    public EditTextDialog(Context context, String title, String initialText, EditTextCallback callback) {
        this.initialText = initialText;
        this.callback = callback;
        this.context = context;
        this.title = title;
        // The same numeric theme id is used by the other dialogs in this package.
        this.dialog = new Dialog(this.context, 2131886628);
        this.contentView = LayoutInflater.from(this.context).inflate(2131492956, null);
        Window dialogWindow = this.dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        this.input = this.contentView.findViewById(R.id.name_input);


        TextView tvTitle = this.contentView.findViewById(R.id.tv_dialog_title);
        // A title such as "名称" produces the heading "修改名称" and the hint "请输入铃单名称". An empty or
        // null title leaves both as the layout defines them.
        if (!TextUtils.isEmpty(this.title)) {
            tvTitle.setText("修改" + this.title);
            input.setHint("请输入铃单" + this.title);
        }
        // Pre-fills the field only for non-empty text, so a null initialText leaves the layout's
        // default content.
        if (!TextUtils.isEmpty(this.initialText)) {
            this.input.setText(this.initialText);
        }

        this.cancelButton = this.contentView.findViewById(R.id.tv_cancel);
        this.confirmButton = this.contentView.findViewById(R.id.tv_confirm);
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.cancelButton.setOnClickListener(new InputDialogCancelListener(this));
        // The content view is attached right after show().
        this.dialog.show();
        this.dialog.setContentView(this.contentView);
        this.dialog.setCancelable(false);
        // A touch outside closes the dialog without going through InputDialogCancelListener, so
        // callback.onCancel() is not called in that case.
        this.dialog.setCanceledOnTouchOutside(true);
    }

}

/*
 * Builds and shows a full-width dialog for naming a new ring list, and wires its parts together.
 * NicknameCounterWatcher keeps the length counter current. The confirm button sends the name
 * through CreateRingListClickListener, and the cancel button reports to the callback through
 * CancelClickListener. The fields are public so those listeners can read the input, context and
 * callback and close the dialog.
 */
package app.ring.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.music.ring.R;

/**
 * 创建个人铃单的对话框
 */
public class CreateRingListDialog {

    public View view;
    public Dialog dialog;
    public TextView cancelButton;
    public TextView confirmButton;
    public EditText nameEditText;
    public CreateRingCallback callback;
    public Context context;


    public CreateRingListDialog(Context context, CreateRingCallback callback) {
        this.callback = callback;
        this.context = context;
        dialog = new Dialog(this.context, R.style.LeavePadding_Dialog);
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_create_mindless, null);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        nameEditText = view.findViewById(R.id.edt_nickname);
        TextView counter = view.findViewById(R.id.tv_counter);
        // Only the watcher holds the counter view, and it rewrites the counter after every edit.
        nameEditText.addTextChangedListener(new NicknameCounterWatcher(this, counter));
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);

        confirmButton.setOnClickListener(new CreateRingListClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // Zero decor padding combined with the MATCH_PARENT width set above makes the content span
        // the screen width.
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // An outside touch closes the dialog without going through any listener here, so
        // callback.onCancel is reported only from the cancel button.
        dialog.setCanceledOnTouchOutside(true);
    }

    /** 新建个人铃单的响应 */
    public interface CreateRingCallback {
        /**
         * 完成后
         */
        void onCreated();

        /**
         * 取消
         */
        void onCancel();
    }


}

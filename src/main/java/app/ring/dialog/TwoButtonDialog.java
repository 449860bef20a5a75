/*
 * Builds and shows a full-width dialog with a message and two buttons. Taps go to
 * ChoiceDialogCancelListener and ChoiceDialogConfirmListener, which receive this object and so can
 * reach its public callback and dialog. The left button is the cancel_button view and the right
 * button is the sure_button view.
 */
package app.ring.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.music.ring.R;

/**
 * 带有二个按钮的对话框
 */
public class TwoButtonDialog {
    public View view;
    public Dialog dialog;
    public Button rightButton;
    public Button leftButton;
    public String message;
    public Context context;
    /**
     * Kept for the button listeners, which receive this instance rather than the callback itself.
     */
    public TwoButtonCallback callback;

    /**
     * 对话框构造函数
     * @param context 上下文
     * @param message 消息内容
     * @param callback 回调
     */
    public TwoButtonDialog(Context context, String message, TwoButtonCallback callback) {
        this.message = message;
        this.callback = callback;
        this.context = context;
        dialog = new Dialog(this.context, R.style.LeavePadding_Dialog);
        view = LayoutInflater.from(this.context).inflate(R.layout.view_two_button, null);
        TextView textView = view.findViewById(R.id.content);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        TextView subTitleView = view.findViewById(R.id.sub_title);
        rightButton = view.findViewById(R.id.sure_button);
        leftButton = view.findViewById(R.id.cancel_button);
        // A null or empty message leaves the layout's own sub-title text in place.
        if (!TextUtils.isEmpty(this.message)) {
            subTitleView.setText(this.message);
        }
        leftButton.setOnClickListener(new ChoiceDialogCancelListener(this));
        rightButton.setOnClickListener(new ChoiceDialogConfirmListener(this));

        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // An outside touch closes the dialog without going through either button listener, so no
        // callback method runs for it.
        dialog.setCanceledOnTouchOutside(true);
    }

    public interface TwoButtonCallback {
        void onLeftClick();

        void onRightClick();
    }
}

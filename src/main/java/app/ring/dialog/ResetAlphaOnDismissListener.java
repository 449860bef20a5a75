/*
 * Undoes the dim that MoreOptionsPopup applies when shown. It sets the host activity window's
 * alpha back to 1, casting the popup's context to Activity as the popup does.
 */
package app.ring.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 重置透明度监听器
 */
public class ResetAlphaOnDismissListener implements PopupWindow.OnDismissListener {
    public final MoreOptionsPopup popup;

    public ResetAlphaOnDismissListener(MoreOptionsPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        Window window = ((Activity) popup.context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1f;
        window.setAttributes(attributes);
    }
}

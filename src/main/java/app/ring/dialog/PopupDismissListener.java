/*
 * Runs when the auto-close popup is dismissed by any route. It sets the host Activity window's
 * alpha back to 1, undoing the 0.5 dim applied when the popup was shown.
 */
package app.ring.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

// 弹窗消失监听器
public class PopupDismissListener implements PopupWindow.OnDismissListener {
	public final AutoClosePopup popup;
	public PopupDismissListener(AutoClosePopup popup) {
		this.popup = popup;
	}
	@Override
	public void onDismiss() {
		// 设置透明度
		Window window = ((Activity) popup.context).getWindow();
		// 透明度设置
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.alpha = 1f;
		window.setAttributes(attributes);
	}
}

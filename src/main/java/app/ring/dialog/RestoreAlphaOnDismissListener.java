/*
 * Undoes the half-opacity dim that MusicListPopup applies when shown, resetting the host activity
 * window's alpha to 1 whenever the popup closes.
 */
package app.ring.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 选歌铃单列表的事件监听器｜恢复透明度
 */
public class RestoreAlphaOnDismissListener implements PopupWindow.OnDismissListener {

    public final MusicListPopup popup;

    public RestoreAlphaOnDismissListener(MusicListPopup popup) {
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

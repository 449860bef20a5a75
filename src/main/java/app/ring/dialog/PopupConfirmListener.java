/*
 * On confirm, the selected row is turned into its time in durationMillis. AppSettings records
 * whether auto-close is on, and the time is broadcast with action MUSIC_CONTROL_SET_AUTO_CLOSE.
 * The popup closes whether or not a listener is set.
 */
package app.ring.dialog;

import android.content.Intent;
import android.view.View;

import com.music.ring.activity.PlayMusicAutoCloseListener;

import app.music.ring.storage.AppSettings;

// 弹窗确定点击监听器
public class PopupConfirmListener implements View.OnClickListener {
	public final AutoClosePopup popup;
	public PopupConfirmListener(AutoClosePopup popup) {
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		// 监听器
		AutoClosePopup.AutoClosePopupListener listener = popup.listener;

		// The listener must be a PlayMusicAutoCloseListener, since it is cast to one. Row 2
		// ("45分钟") gives 2,700,000 ms, and row 0 gives 0, which stores auto-close as off.
		if (listener != null) {
			// 定时关闭时间
			long time = popup.durationMillis.get(popup.adapter.selectedPosition);

			// 播放页监听器
			PlayMusicAutoCloseListener playMusicAutoCloseListener = (PlayMusicAutoCloseListener) listener;

			// 开启定时关闭
			AppSettings.setAutoCloseEnabled(playMusicAutoCloseListener.activity, time != 0);

			// The time goes out in the "MUSIC_PARAMS_AUTO_CLOSE" extra; a receiver gets 0 when the
			// timer is turned off.
			Intent intent = new Intent();
			intent.setAction("MUSIC_CONTROL_SET_AUTO_CLOSE");
			intent.putExtra("MUSIC_PARAMS_AUTO_CLOSE", time);
			playMusicAutoCloseListener.activity.sendBroadcast(intent);
		}

		// 隐藏弹窗
		popup.popupWindow.dismiss();
	}
}

/*
 * Acts on the ringtone-type row that is selected when confirm is pressed, and then always
 * dismisses the dialog. Rows 0 to 2 hand the current music's id and audio URL to the activity's
 * downloader, with type codes 7, 10 and 11 respectively. That only happens when both the
 * storage-permission check and the write-settings check return true. Row 3 saves the music as JSON
 * under "ChargeMusic" in shared preferences. The sheet's listener must be a
 * PlayMusicChargeListener.
 */
package app.ring.dialog;

import android.content.Context;
import android.view.View;

import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.activity.PlayMusicChargeListener;
import com.music.ring.adapter.SetRingMoreTipAdapter;
import com.music.ring.bean.MusicBean;

import app.util.DeviceUtils;

// 铃声类型确认点击
public class RingtoneTypeConfirmClickListener implements View.OnClickListener {
	public final RingtoneTypeDialog sheet;
	public final SetRingMoreTipAdapter adapter;
	public RingtoneTypeConfirmClickListener(RingtoneTypeDialog sheet, SetRingMoreTipAdapter adapter) {
		this.sheet = sheet;
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		if (sheet.listener != null) {
			int position = adapter.selectedPosition;
			// 播放页监听器
			PlayMusicChargeListener chargeListener = (PlayMusicChargeListener) sheet.listener;
			// A position outside 0 to 3 does nothing, and the dialog still closes below.
			switch (position) {
				case 0:
					// If either check returns false nothing is requested, but the dialog still
					// closes. The && skips the write-settings check when the storage check fails.
					if (chargeListener.activity.checkStoragePermission() && PlayMusicActivity.checkWriteSettings(chargeListener.activity)) {
						chargeListener.activity.downloader.handleRequest(chargeListener.activity.music.getId(), chargeListener.activity.music.getAudioUrl(), 7, 2);
					}
					break;
				case 1:
					if (chargeListener.activity.checkStoragePermission() && PlayMusicActivity.checkWriteSettings(chargeListener.activity)) {
						chargeListener.activity.downloader.handleRequest(chargeListener.activity.music.getId(), chargeListener.activity.music.getAudioUrl(), 10, 2);
					}
					break;
				case 2:
					if (chargeListener.activity.checkStoragePermission() && PlayMusicActivity.checkWriteSettings(chargeListener.activity)) {
						chargeListener.activity.downloader.handleRequest(chargeListener.activity.music.getId(), chargeListener.activity.music.getAudioUrl(), 11, 2);
					}
					break;
				case 3:
					// 充电提示音
					MusicBean music = chargeListener.activity.music;
					// A null music is stored as a null value, which removes the key. commit writes
					// synchronously, and its boolean result is not used.
					chargeListener.activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit().putString("ChargeMusic", music == null ? null : DeviceUtils.toJson(music)).commit();
					break;
			}
		}
		sheet.dialog.dismiss();
	}
}

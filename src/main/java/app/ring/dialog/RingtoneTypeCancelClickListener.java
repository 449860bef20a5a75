/*
 * Closes the ringtone-type dialog without acting on the selected row.
 */
package app.ring.dialog;

import android.view.View;

// 取消点击
public class RingtoneTypeCancelClickListener implements View.OnClickListener {
	public final RingtoneTypeDialog sheet;
	public RingtoneTypeCancelClickListener(RingtoneTypeDialog sheet) {
		this.sheet = sheet;
	}
	@Override
	public void onClick(View v) {
		sheet.dialog.dismiss();
	}
}

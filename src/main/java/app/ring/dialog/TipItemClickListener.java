/*
 * Moves the auto-close popup's selection to the tapped row and redraws the list. It writes to
 * popup.adapter rather than the adapter argument, and PopupConfirmListener reads that same field
 * to pick the time.
 */
package app.ring.dialog;

import android.view.View;

import com.music.ring.adapter.SetRingMoreTipAdapter;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;

// 列表条目点击事件
public class TipItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	public final AutoClosePopup popup;
	public TipItemClickListener(AutoClosePopup popup) {
		this.popup = popup;
	}
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		popup.adapter.selectedPosition = position;
		popup.adapter.notifyDataSetChanged();
	}
}

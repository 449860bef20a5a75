/*
 * Records the tapped row as the adapter's selectedPosition and redraws the whole list so the
 * highlight moves. RingtoneTypeConfirmClickListener reads that position when confirm is pressed.
 */
package app.ring.dialog;

import android.view.View;

import com.music.ring.adapter.SetRingMoreTipAdapter;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;

// 列表条目点击事件
public class RingtoneTypeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	public final SetRingMoreTipAdapter adapter;
	public RingtoneTypeItemClickListener(RingtoneTypeDialog sheet, SetRingMoreTipAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
	}
}

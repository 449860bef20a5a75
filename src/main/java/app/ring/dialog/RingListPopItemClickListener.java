/*
 * Records which ring-list row the user tapped, for ConfirmAddToRingListListener to use.
 */
package app.ring.dialog;

import android.view.View;

import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;

public class RingListPopItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RingListDialog dialog;

    public RingListPopItemClickListener(RingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.dialog.adapter.selectedPosition = position;
        // A full refresh rebinds every row against the new selectedPosition, not just the tapped
        // one.
        this.dialog.adapter.notifyDataSetChanged();
    }
}

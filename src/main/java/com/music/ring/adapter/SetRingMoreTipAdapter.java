package com.music.ring.adapter;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;

import java.util.List;

/**
 * One text row per label; the row at selectedPosition is highlighted and checked. The ringtone
 * type dialog and the play timer popup use it.
 */
public class SetRingMoreTipAdapter extends BaseQuickAdapter<String> {

    /** Starts at 0: the first label is chosen until the user picks another. */
    public int selectedPosition = 0;

    public SetRingMoreTipAdapter(List<String> data) {
        super(R.layout.item_set_ring_more_tip, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        holder.setText(R.id.tv_name, (String) item);
        holder.getView(R.id.tv_name).setSelected(holder.getLayoutPosition() == selectedPosition);
        holder.setVisible(R.id.iv_check, holder.getLayoutPosition() == selectedPosition);
    }
}

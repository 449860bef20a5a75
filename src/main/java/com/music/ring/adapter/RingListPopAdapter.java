/*
 * Lists ring lists in a popup. Each row reads as the list name followed by its ringtone count in
 * full-width parentheses. A line view is visible only on the row at selectedPosition.
 */
package com.music.ring.adapter;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.RingListDetails;

import java.util.List;

public class RingListPopAdapter extends BaseQuickAdapter<RingListDetails> {

    /**
     * Defaults to 0, so the first list is marked until this changes. The adapter does not rebind
     * rows itself when this field is written.
     */
    public int selectedPosition = 0;

    public RingListPopAdapter(List<RingListDetails> data) {
        super(R.layout.item_pop_ring_list, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        RingListDetails details = (RingListDetails) item;
        holder.setText(R.id.tv_list_name, details.getRingtoneName()+"（"+details.getRingtoneCount()+"首）");
        holder.setVisible(R.id.v_line, holder.getLayoutPosition() == selectedPosition);
    }
}

/*
 * Renders MusicBean rows with title, singer, formatted listen count, description and a rounded
 * cover, and registers five child views as click targets for the host. At most one row is expanded
 * to show its operation panel. selectedPosition holds that row's layout position, or -1 for none.
 * toggleSelection changes it and asks the RecyclerView to rebind only the rows whose panel state
 * changed.
 */
package com.music.ring.adapter;

import android.widget.ImageView;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.MusicBean;

import java.util.List;

import app.util.DeviceUtils;
import app.music.ring.storage.AppSettings;

public class MusicListAdapter extends BaseQuickAdapter<MusicBean> {

    /**
     * Layout position of the row whose operation panel is shown, or -1 when no row is expanded.
     * Writing this field directly does not rebind any row; toggleSelection does.
     */
    public int selectedPosition = -1;

    public MusicListAdapter(List<MusicBean> data) {
        super(R.layout.item_music, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        MusicBean bean = (MusicBean) item;
        holder.setText(R.id.tv_title, bean.getMuTitle());
        holder.setText(R.id.tv_name, bean.getSigner());
        holder.setText(R.id.tv_hot, AppSettings.formatCount(bean.getListenCount()));
        // getMuDesc must not return null here, because trim() is called on it directly.
        holder.setText(R.id.tv_content, bean.getMuDesc().trim());
        holder.addOnClickListener(R.id.fl_ring);
        holder.addOnClickListener(R.id.fl_share);
        holder.addOnClickListener(R.id.fl_down);
        holder.addOnClickListener(R.id.iv_playing);
        holder.addOnClickListener(R.id.tv_like);
        // The panel is visible only on the row matching selectedPosition, which is why
        // toggleSelection rebinds both the old and the new row.
        holder.setVisible(R.id.ll_operation, holder.getLayoutPosition() == selectedPosition);
        holder.getView(R.id.tv_like).setSelected(bean.isLike());
        holder.setText(R.id.tv_like_text, bean.isLike() ? "取消收藏" : "收藏");
        DeviceUtils.loadImageWithRadius(context,11, bean.getMuImg(), (ImageView) holder.getView(R.id.iv_icon));
    }

    // Selecting the selected item again clears the selection
    public void toggleSelection(int pos) {
        // Example: with row 2 open, toggleSelection(5) sets 5 and rebinds rows 2 and 5, closing
        // one and opening the other. Calling toggleSelection(5) again sets -1 and rebinds only row
        // 5. When nothing is open (-1), only the new row is rebound, since -1 is not a row to
        // notify.
        int oldPosition = selectedPosition;
        if (oldPosition == pos) {
            selectedPosition = -1;
            notifyItemChanged(pos);
        } else {
            if(oldPosition != -1){
                selectedPosition = pos;
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);
            } else {
                selectedPosition = pos;
                notifyItemChanged(selectedPosition);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                }
            }).start();
        }
    }
}

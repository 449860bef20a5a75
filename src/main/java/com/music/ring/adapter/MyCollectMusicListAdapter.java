/*
 * Binds collected MusicBean items into the same item_music layout as the main music list, but with
 * no selection state. The playing icon is hidden, and only the ring, share and download buttons
 * report clicks. The like view's selected state and its label follow isLike. Covers use a smaller
 * corner radius of 7.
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

public class MyCollectMusicListAdapter extends BaseQuickAdapter<MusicBean> {

    public MyCollectMusicListAdapter(List<MusicBean> data) {
        super(R.layout.item_music, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        MusicBean bean = (MusicBean) item;
        holder.setText(R.id.tv_title, bean.getMuTitle());
        holder.setText(R.id.tv_name, bean.getSigner());
        holder.setText(R.id.tv_hot, AppSettings.formatCount(bean.getListenCount()));
        // As in the other music lists, getMuDesc must be non-null because trim() is called on it
        // directly.
        holder.setText(R.id.tv_content, bean.getMuDesc().trim());
        holder.addOnClickListener(R.id.fl_ring);
        holder.addOnClickListener(R.id.fl_share);
        holder.addOnClickListener(R.id.fl_down);
        holder.getView(R.id.tv_like).setSelected(bean.isLike());
        holder.setText(R.id.tv_like_text, bean.isLike() ? "取消收藏" : "收藏");
        // The shared layout contains this icon, so it is hidden explicitly here, where it is also
        // not registered as a click target.
        holder.setVisible(R.id.iv_playing, false);
        DeviceUtils.loadImageWithRadius(context,7, bean.getMuImg(), (ImageView) holder.getView(R.id.iv_icon));
    }
}

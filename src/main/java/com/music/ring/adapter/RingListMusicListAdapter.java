package com.music.ring.adapter;

import android.widget.ImageView;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.MusicBean;

import java.util.List;

import app.util.DeviceUtils;
import app.music.ring.storage.AppSettings;

public class RingListMusicListAdapter extends BaseQuickAdapter<MusicBean> {

    public RingListMusicListAdapter(List<MusicBean> data) {
        super(R.layout.item_ring_music, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        MusicBean bean = (MusicBean) item;
        holder.setText(R.id.tv_title, bean.getMuTitle());
        holder.setText(R.id.tv_name, bean.getSigner());
        holder.setText(R.id.tv_hot, AppSettings.formatCount(bean.getListenCount()));
        // formatDuration turns the raw duration into display text.
        holder.setText(R.id.tv_time, AppSettings.formatDuration(bean.getDuration()));
        // One-based row number taken from the layout position.
        holder.setText(R.id.tv_position, (holder.getLayoutPosition() + 1) + "");
        // The play icon is the only child click target registered in this row.
        holder.addOnClickListener(R.id.iv_playing);
        DeviceUtils.loadImageWithRadius(context,11, bean.getMuImg(), (ImageView) holder.getView(R.id.iv_icon));
    }
}

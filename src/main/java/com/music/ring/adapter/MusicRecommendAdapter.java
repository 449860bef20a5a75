/*
 * Shows MusicBean entries in item_music_recommend cells with only three things: the title, the
 * listen count formatted by AppSettings.formatCount, and a cover loaded through DeviceUtils with
 * corner radius 11. It registers no child click targets and keeps no selection state of its own.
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

public class MusicRecommendAdapter extends BaseQuickAdapter<MusicBean> {

    public MusicRecommendAdapter(List<MusicBean> data) {
        super(R.layout.item_music_recommend, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        MusicBean bean = (MusicBean) item;
        holder.setText(R.id.tv_title, bean.getMuTitle());
        holder.setText(R.id.tv_hot, AppSettings.formatCount(bean.getListenCount()));
        DeviceUtils.loadImageWithRadius(context,11, bean.getMuImg(), (ImageView) holder.getView(R.id.iv_icon));
    }
}

/*
 * Lists MusicBean tracks in item_pop_music rows. Each row shows a 1-based number, the singer and
 * formatted duration joined by a separator, and a rounded cover. The row at selectedPosition is
 * marked as playing with an animated GIF from the app's assets. setSelectedPosition moves that
 * mark and rebinds only the rows whose state changed.
 */
package com.music.ring.adapter;

import android.view.View;
import android.widget.ImageView;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.MusicBean;

import java.util.List;

import app.util.DeviceUtils;
import app.music.ring.storage.AppSettings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PopMusicListAdapter extends BaseQuickAdapter<MusicBean> {

    /**
     * Layout position of the row marked as playing; the initial -1 means no row is marked.
     */
    public int selectedPosition = -1;

    public PopMusicListAdapter(List<MusicBean> data) {
        super(R.layout.item_pop_music, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        MusicBean bean = (MusicBean) item;
        holder.setText(R.id.tv_title, bean.getMuTitle());
        holder.setText(R.id.tv_name, bean.getSigner() + "  |  " + AppSettings.formatDuration(bean.getDuration()));
        // Layout positions start at 0, so the first row shows "1".
        holder.setText(R.id.tv_position, (holder.getLayoutPosition() + 1) + "");
        ImageView iv_playing = (ImageView) holder.getView(R.id.iv_playing);
        if (selectedPosition == holder.getLayoutPosition()) {
            iv_playing.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.NONE keeps this asset GIF out of Glide's disk cache, so it is
            // loaded again whenever the playing row is bound.
            Glide.with(context).asGif().load("file:///android_asset/ring_play.gif").diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_playing);
        } else {
            // GONE, not INVISIBLE, so a recycled row that once showed the GIF loses both the icon
            // and its space.
            iv_playing.setVisibility(View.GONE);
        }
        DeviceUtils.loadImageWithRadius(context,11, bean.getMuImg(), (ImageView) holder.getView(R.id.iv_icon));
    }

    public void setSelectedPosition(int pos) {
        int oldPosition = selectedPosition;
        // Calling with the position already marked does nothing. Example: with the mark on row 3,
        // setSelectedPosition(7) sets 7 and rebinds rows 3 and 7. With no mark (-1), only the new
        // row is rebound.
        if (oldPosition != pos) {
            if(oldPosition != -1){
                selectedPosition = pos;
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);
            } else {
                selectedPosition = pos;
                notifyItemChanged(selectedPosition);
            }
        }
    }
}

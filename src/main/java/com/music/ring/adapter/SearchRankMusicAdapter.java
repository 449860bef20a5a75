/*
 * Renders a hot-search ranking in which every row shows a track title. The top three rows get a
 * medal image and their own title colour, and later rows show their 1-based number instead. Medal,
 * number and colour all depend on the layout position, not on any field of the bean.
 */
package com.music.ring.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.MusicBean;

import java.util.List;

public class SearchRankMusicAdapter extends BaseQuickAdapter<MusicBean> {

    public SearchRankMusicAdapter(List<MusicBean> data) {
        super(R.layout.item_hot_search, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        MusicBean bean = (MusicBean) item;
        holder.setText(R.id.tv_music_name, bean.getMuTitle());
        // Positions 0–2 show the medal and hide the number; from position 3 on it is the other way
        // round. The number text is set in both cases.
        holder.setVisible(R.id.iv_rank, holder.getLayoutPosition() < 3);
        holder.setVisible(R.id.tv_position, holder.getLayoutPosition() >= 3);
        holder.setText(R.id.tv_position, (holder.getLayoutPosition() + 1) + "");
        // Every branch sets a colour, the default included, so a recycled top-three row bound at a
        // lower position goes back to black instead of keeping its medal colour.
        switch (holder.getLayoutPosition()) {
            case 0:
                ((TextView)holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#FFC261"));
                holder.setImageResource(R.id.iv_rank, R.mipmap.icon_rank_gold);
                break;
            case 1:
                ((TextView)holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#9F9EA1"));
                holder.setImageResource(R.id.iv_rank, R.mipmap.icon_rank_silver);
                break;
            case 2:
                ((TextView)holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#E8A651"));
                holder.setImageResource(R.id.iv_rank, R.mipmap.icon_rank_copper);
                break;
            default:
                ((TextView)holder.getView(R.id.tv_music_name)).setTextColor(Color.parseColor("#000000"));
                break;
        }
    }

}

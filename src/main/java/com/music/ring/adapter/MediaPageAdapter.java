/*
 * Binds video items into full-page holders with a player, author and title lines and a heart
 * state. Playback starts only for the page at layout position 0. Save, heart and share taps are
 * registered with the base adapter's child-click handling instead of being handled here.
 */
package com.music.ring.adapter;

import android.text.TextUtils;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.widget.MyVideoPlayer;

public class MediaPageAdapter extends BaseQuickAdapter<MediaDetailsInfo> {

    protected MediaPageAdapter() {
        super(0, null);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        MediaDetailsInfo data = (MediaDetailsInfo) item;
        ((MyVideoPlayer) holder.getView(R.id.player_main)).setCoverImageUrl(data.getVisitUrl());
        ((MyVideoPlayer) holder.getView(R.id.player_main)).setUp(data.getMovUrl(), data.getTitle(), 0);

        // Binding runs as each page is laid out, so only the first page autostarts; setUp alone
        // leaves the other pages ready but not playing.
        if (holder.getLayoutPosition() == 0) {
            ((MyVideoPlayer) holder.getView(R.id.player_main)).startVideo();
        }

        // An item without a name or title empties that line, so a recycled holder shows none of
        // the previous item's.
        if (!TextUtils.isEmpty(data.getAuthorName())) {
            holder.setText(R.id.tv_user_name, "@" + data.getAuthorName());
        } else holder.setText(R.id.tv_user_name, "");

        if (!TextUtils.isEmpty(data.getTitle())) {
            holder.setText(R.id.tv_title, "#" + data.getTitle());
        } else holder.setText(R.id.tv_title, "");

        holder.getView(R.id.iv_heart).setSelected(data.isLike());

        holder.addOnClickListener(R.id.fl_save);
        holder.addOnClickListener(R.id.fl_heart);
        holder.addOnClickListener(R.id.fl_share);
    }
}

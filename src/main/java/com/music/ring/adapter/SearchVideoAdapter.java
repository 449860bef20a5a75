package com.music.ring.adapter;

import android.widget.ImageView;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.MediaDetailsInfo;

import java.util.ArrayList;

import app.util.DeviceUtils;

/**
 * The video and image results of a search: a cover (a video's poster frame, or the image) and
 * its title.
 */
public class SearchVideoAdapter extends BaseQuickAdapter<MediaDetailsInfo> {
    public int type;

    public SearchVideoAdapter(ArrayList<MediaDetailsInfo> data, int type) {
        super(R.layout.item_search_video, data);
        this.type = type;
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        MediaDetailsInfo info = (MediaDetailsInfo) item;
        DeviceUtils.loadImage(context, type == 0 ? info.getVisitUrl() : info.getImgUrl(), (ImageView) holder.getView(R.id.img_cover));
        holder.setText(R.id.tv_video_title, info.getTitle());
    }
}

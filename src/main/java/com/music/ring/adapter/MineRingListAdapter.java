/*
 * Binds each ring list entry (RingListDetails) into an item_mine_ring row showing its name, its
 * ringtone count with a fixed suffix, and a cover image. Rows without a photo URL show a bundled
 * default picture. Other rows load the URL through DeviceUtils with corner radius 11.
 */
package com.music.ring.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.RingListDetails;

import java.util.List;

import app.util.DeviceUtils;

public class MineRingListAdapter extends BaseQuickAdapter<RingListDetails> {

    public MineRingListAdapter(List<RingListDetails> data) {
        super(R.layout.item_mine_ring, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        RingListDetails details = (RingListDetails) item;
        holder.setText(R.id.tv_title, details.getRingtoneName());
        holder.setText(R.id.tv_count, details.getRingtoneCount() + "首");
        // TextUtils.isEmpty counts both null and "" as empty, so either case uses the local
        // drawable and skips the image loader.
        if (TextUtils.isEmpty(details.getPhotoUrl())) {
            ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(R.mipmap.bg_default5);
        } else {
            DeviceUtils.loadImageWithRadius(context,11, details.getPhotoUrl(), (ImageView) holder.getView(R.id.iv_icon));
        }
    }
}

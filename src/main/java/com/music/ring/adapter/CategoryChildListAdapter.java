/*
 * Binds MediaDetailsInfo items into a grid of cover cells. An item with layout type 0 shows a
 * rounded cover, and any other layout type turns the cell into a slot for a draw ad loaded by
 * DrawAdUtils. Mode picks the cover source: 0 uses the visit URL, and any other value uses the
 * image URL.
 */
package com.music.ring.adapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.MediaDetailsInfo;

import java.util.List;

import support.screen.common.util.DisplayUtils;
import ad.reward.DrawAdUtils;
import app.util.DeviceUtils;

public class CategoryChildListAdapter extends BaseQuickAdapter<MediaDetailsInfo> {

    /**
     * Holds the loader for the most recently bound ad cell; each ad bind replaces it.
     */
    public DrawAdUtils adLoader;

    public int mode = 0; //0视频、1图片

    public CategoryChildListAdapter(List<MediaDetailsInfo> data, int mode) {
        super(R.layout.item_category_child_img_1, data);
        this.mode = mode;
    }

    @Override
    public void setNewData(List list) {
        super.setNewData(list);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        MediaDetailsInfo data = (MediaDetailsInfo) item;
        RelativeLayout rlImg = (RelativeLayout) holder.getView(R.id.rl_img);

        if (data.getLayoutType() == 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlImg.getLayoutParams();
            // Fits three cells per row after 28 dp of total margin, truncated by integer division,
            // with a 116:191 width-to-height shape. On a 1080 px screen where dp2px returns 84,
            // the width is (1080 - 84) / 3 = 332 and the height is 332 * 191 / 116 = 546. The
            // context must be an Activity for the cast.
            linearParams.width = (DisplayUtils.getScreenWidth((Activity) context) - DisplayUtils.dp2px(context, 28)) / 3;
            linearParams.height = linearParams.width * 191 / 116;
            rlImg.setLayoutParams(linearParams);
            System.out.println("重新绘制宽高：" + linearParams.width + "\t" + linearParams.height);

            // Holders are reused, so one bound earlier as an ad cell would keep its ad frame
            // showing unless it is hidden here.
            holder.setVisible(R.id.fl_draw_ad, false);
            holder.setVisible(R.id.iv_vip, mode == 0);
            DeviceUtils.loadImageWithRadius(context, 11, mode == 0 ? data.getVisitUrl() : data.getImgUrl(), (ImageView) holder.getView(R.id.iv_cover));
            holder.setVisible(R.id.iv_vip, false);

        } else {

            holder.setVisible(R.id.fl_draw_ad, true);
            adLoader = new DrawAdUtils(context);
            adLoader.loadAd((FrameLayout) holder.getView(R.id.fl_draw_ad), data.getmAdId());

        }

    }
}

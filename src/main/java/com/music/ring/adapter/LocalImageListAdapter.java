/*
 * Shows local images in a three-column grid. Each cell is sized to a 2:3 width-to-height shape,
 * and the item's image URL is loaded into the cover with a corner radius argument of 5.
 */
package com.music.ring.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.MediaDetailsInfo;

import java.util.List;

import support.screen.common.util.DisplayUtils;
import app.util.DeviceUtils;

public class LocalImageListAdapter extends BaseQuickAdapter<MediaDetailsInfo> {

    public LocalImageListAdapter(List<MediaDetailsInfo> data) {
        super(R.layout.item_home_img_1, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {

        MediaDetailsInfo data = (MediaDetailsInfo) item;

        RelativeLayout rlImg = (RelativeLayout) holder.getView(R.id.rl_img);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlImg.getLayoutParams();
        // Takes two 8 dp gaps off the screen width before dividing by three. On a 1080 px screen
        // with dp2px returning 24, the width is (1080 - 48) / 3 = 344 and the height is 344 * 3 /
        // 2 = 516. The context must be an Activity.
        linearParams.width = (DisplayUtils.getScreenWidth((Activity) context) - DisplayUtils.dp2px(context, 8) * 2) / 3;
        linearParams.height = linearParams.width * 3 / 2;
        rlImg.setLayoutParams(linearParams);
        System.out.println("重新绘制宽高：" + linearParams.width + "\t" + linearParams.height);
        DeviceUtils.loadImageWithRadius(context, 5, data.getImgUrl(), (ImageView) holder.getView(R.id.iv_cover));

    }
}

/*
 * Sizes each home grid cell to a third of the screen width with a 2:3 width-to-height shape;
 * binding does nothing beyond this sizing.
 */
package com.music.ring.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.MediaDetailsInfo;

import java.util.List;

import support.screen.common.util.DisplayUtils;

public class HomeListAdapter extends BaseQuickAdapter<MediaDetailsInfo> {

    public HomeListAdapter(List<MediaDetailsInfo> data) {
        super(R.layout.item_home_img_1, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        MediaDetailsInfo data = (MediaDetailsInfo) item;
        adjustItemSize(holder);

    }


    public void adjustItemSize(BaseViewHolder holder) {
        RelativeLayout rlImg = (RelativeLayout) holder.getView(R.id.rl_img);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlImg.getLayoutParams();
        // Subtracts four 10 dp gaps before dividing by three. With a 1080 px screen and dp2px
        // returning 30, the width is (1080 - 120) / 3 = 320 and the height is 320 * 3 / 2 = 480.
        // The context must be an Activity.
        linearParams.width = (DisplayUtils.getScreenWidth((Activity) context) - DisplayUtils.dp2px(context, 10) * 4) / 3;
        linearParams.height = linearParams.width * 3 / 2;
        rlImg.setLayoutParams(linearParams);
        System.out.println("重新绘制宽高：" + linearParams.width + "\t" + linearParams.height);
    }


}

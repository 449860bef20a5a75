/*
 * Shows collected wallpapers as fixed-ratio tiles in item_my_collect_pic, sizing each tile from
 * the screen width every time a row is bound. The type given at construction picks the mode. Type
 * 0 shows the play overlay and loads getVisitUrl; any other value hides the overlay and loads
 * getImgUrl.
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

import app.util.DeviceUtils;
import support.screen.common.util.DisplayUtils;

public class MyCollectWallpaperListAdapter extends BaseQuickAdapter<MediaDetailsInfo> {

    public int type = 0;

    public MyCollectWallpaperListAdapter(List<MediaDetailsInfo> data, int type) {
        super(R.layout.item_my_collect_pic, data);
        this.type = type;
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        MediaDetailsInfo bean = (MediaDetailsInfo) item;

        RelativeLayout rl_wallpaper = (RelativeLayout) holder.getView(R.id.rl_content);
        // The cast requires rl_content's parent to be a LinearLayout; any other parent type throws
        // a ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_wallpaper.getLayoutParams(); //取控件当前的布局参数
        // The context must be an Activity for this cast. Three tiles fit per row, and width is
        // (screen width − 48dp) / 3 in integer pixels. For example, a 1080px screen at 3x density
        // gives (1080 − 144) / 3 = 312px, and the next line makes the height 312 × 3 / 2 = 468px,
        // a 2:3 portrait tile.
        linearParams.width = (DisplayUtils.getScreenWidth(((Activity) context)) - DisplayUtils.dpToPx(context, 48.0F)) / 3;
        linearParams.height = linearParams.width * 3 / 2;
        rl_wallpaper.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        System.out.println("重新绘制宽高：" + linearParams.width + "\t" + linearParams.height);

        holder.setVisible(R.id.iv_play, type == 0);

        DeviceUtils.loadImageWithRadius(context,5, type == 0 ? bean.getVisitUrl() : bean.getImgUrl(), (ImageView) holder.getView(R.id.iv_icon));
    }

}

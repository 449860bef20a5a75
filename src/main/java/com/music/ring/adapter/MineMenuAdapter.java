/*
 * Lists six fixed menu titles, each with an icon looked up by name from the row's position.
 */
package com.music.ring.adapter;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class MineMenuAdapter extends BaseQuickAdapter<String> {

    public static ArrayList<String> menuTitles = new ArrayList<>(Arrays.asList("我的收藏", "权限修复", "用户协议", "意见建议", "联系我们", "关于我们"));

    public MineMenuAdapter() {
        super(R.layout.item_mine_menu, menuTitles);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        holder.setText(R.id.tv_name, (String) item);
        // Position 2 resolves to the drawable icon_mine_fun_2; getIdentifier returns 0 when no
        // drawable with that name exists.
        holder.setImageResource(R.id.iv_image, context.getResources().getIdentifier("icon_mine_fun_" + holder.getLayoutPosition(), "drawable",
                context.getPackageName()));
    }
}

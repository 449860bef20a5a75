package com.music.ring.adapter;

import com.music.ring.R;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;
import com.music.ring.base.recyclerviewbase.BaseViewHolder;
import com.music.ring.bean.VipPackageInfo;

import java.util.List;

/**
 * The membership packages of the VIP page, one card each; the card at selectedIndex is the one
 * priced and bought. A type 4 package shows today's price only while the discount is on.
 */
public class VipPackageAdapter extends BaseQuickAdapter<VipPackageInfo> {
    public int selectedIndex = 0;
    public boolean discountChecked = true;

    public VipPackageAdapter(List<VipPackageInfo> packages) {
        super(R.layout.item_vip_package, packages);
    }

    @Override
    public void bindItem(BaseViewHolder holder, Object item) {
        VipPackageInfo info = (VipPackageInfo) item;
        boolean full = info.getType() == 4 && !discountChecked;
        holder.setText(R.id.tv_name, info.getMemDesc());
        holder.setText(R.id.tv_todayPrice, "￥" + (full ? info.getOriginalPrice() : info.getTodayPrice()));
        holder.setText(R.id.tv_originalPrice, "￥" + info.getOriginalPrice());
        holder.itemView.setSelected(holder.getLayoutPosition() == selectedIndex);
    }
}

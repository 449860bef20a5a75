/*
 * Marks the tapped package as selected in the package adapter of BecomeVipActivity and redraws the
 * whole list. Unlike the other VIP click listeners, it does not recompute a price.
 */
package app.listener;

import android.view.View;

import com.music.ring.activity.BecomeVipActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;

public class VipPackageClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipActivity activity;

    public VipPackageClickListener(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        activity.packageAdapter.selectedIndex = position;
        activity.packageAdapter.notifyDataSetChanged();
    }
}

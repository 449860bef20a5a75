/*
 * Marks the tapped package as selected in the adapter of BecomeVipNewActivity, then redraws the
 * list and recomputes the displayed price.
 */
package app.listener;

import android.view.View;

import com.music.ring.activity.BecomeVipNewActivity;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;

/**
 * VIP套餐点击监听器
 */
public class VipPackageNewClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipNewActivity activity;

    public VipPackageNewClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position comes straight from the adapter callback and is not range-checked here.
        activity.packageAdapter.selectedIndex = position;
        activity.packageAdapter.notifyDataSetChanged();
        activity.updatePriceDisplay();
    }
}

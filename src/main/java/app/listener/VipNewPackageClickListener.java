package app.listener;

import android.util.Log;
import android.view.View;

import com.music.ring.activity.BecomeVipActivityNew;
import com.music.ring.base.recyclerviewbase.BaseQuickAdapter;

/**
 * VIP套餐点击监听器
 */
public class VipNewPackageClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipActivityNew activity;

    public VipNewPackageClickListener(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    /**
     * Besides marking the tapped package selected, recomputes the shown price for that position so the
     * price and highlight stay in step.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Log.d("BecomeVipActivityNew", "onItemClick: +"+position);
        activity.packageAdapter.selectedIndex = position;
        activity.packageAdapter.notifyDataSetChanged();
        activity.updatePriceDisplay();
    }
}

/*
 * Backs an AdapterView list of purchase packages. Each row shows the package name, its amount
 * divided by 100 in two-decimal form with a fixed suffix, a struck-through price from a fixed
 * table, and a selected state for the row at selectedIndex. Views are recycled through the
 * convertView. A ViewHolder bound by Butter Knife is stored in each view's tag, so views are
 * looked up only once per inflation.
 */
package com.music.ring.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.music.ring.R;
import com.music.ring.bean.PackageBean;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PriceAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<PackageBean.ConfigBean.PriceBean> prices = new ArrayList<>();
    /**
     * Index of the highlighted row. It defaults to 0, so the first package starts selected. After
     * changing it, call notifyDataSetChanged so that getView runs again.
     */
    public int selectedIndex = 0;
    /**
     * The strike-through price for each row is taken from this array by row index. Rows past the
     * end of the array keep whatever text their view already has, which for a recycled view is the
     * text of an earlier row.
     */
    public String[] originalPrices = new String[]{"￥22.0", "￥56.0","￥99.9"};

    public PriceAdapter(Context context, ArrayList<PackageBean.ConfigBean.PriceBean> data){
        this.context = context;
        this.prices = data;
    }

    @Override
    public int getCount() {
        return prices.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so the layout params on the item's XML root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_price, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_priceName.setText(prices.get(i).getName());
        // The "#0.00" pattern always prints two decimals and at least one integer digit. For
        // example, an amount of 1990 becomes "19.90" and an amount of 5 becomes "0.05".
        DecimalFormat df = new DecimalFormat("#0.00");
        holder.tv_price.setText(df.format(prices.get(i).getAmount()/100.0) + "元");
        holder.rl_content.setSelected(selectedIndex == i);

        if(i < originalPrices.length){
            holder.tv_original.setText(originalPrices[i]);
        }
        // setFlags replaces the paint's flags instead of adding to them, leaving only
        // strike-through and anti-aliasing. This runs on every bind.
        holder.tv_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        return view;
    }

    public class ViewHolder{
        @BindView(R.id.tv_priceName)
        public TextView tv_priceName;
        @BindView(R.id.tv_price)
        public TextView tv_price;
        @BindView(R.id.rl_content)
        public RelativeLayout rl_content;
        @BindView(R.id.tv_original)
        public TextView tv_original;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}

/*
 * Fills PayActivity's price grid from the package response. When data is present, it takes the
 * price list from the package config and stores it on the activity. It then builds a PriceAdapter
 * over activity.priceList and attaches it to gv_product. A null holder, response or data leaves
 * the grid untouched.
 */
package app.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import base.mvvm.live.data.ResponseHolder;
import com.music.ring.activity.PayActivity;
import com.music.ring.adapter.PriceAdapter;
import com.music.ring.bean.PackageBean;
import com.music.ring.net.Response;

import java.util.ArrayList;

public class PayPriceObserver implements Observer {
    public final PayActivity activity;

    public PayPriceObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        ResponseHolder priceBeanResponse = (ResponseHolder) o;
        if (priceBeanResponse != null && priceBeanResponse.response != null && ((Response) priceBeanResponse.response).getData() != null) {
            PackageBean priceBean = (PackageBean) ((Response) priceBeanResponse.response).getData();
            // If the config or its price list is null, priceList keeps what the activity already
            // held, and the adapter is still rebuilt over that list.
            if (priceBean.getConfig() != null && priceBean.getConfig().getPrice() != null) {
                // The raw cast needs the list to be an ArrayList at runtime; any other List type
                // throws ClassCastException here.
                activity.priceList = (ArrayList) priceBean.getConfig().getPrice();
            }
            activity.priceAdapter = new PriceAdapter(activity, activity.priceList);
            activity.gv_product.setAdapter(activity.priceAdapter);
        }
    }
}

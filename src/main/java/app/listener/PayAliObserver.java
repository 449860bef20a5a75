/*
 * Observes the Alipay order response for PayActivity and starts payment from it. When the response
 * holds an OrderAliBean with order_info, it stores the order number on the activity and runs
 * AliPayRunnable on a new thread. That runnable reports back through the activity's handler. Any
 * missing piece shows a failure toast instead.
 */
package app.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.util.DeviceUtils;
import base.mvvm.live.data.ResponseHolder;
import com.music.ring.activity.PayActivity;
import com.music.ring.bean.OrderAliBean;
import com.music.ring.net.Response;

public class PayAliObserver implements Observer {
    public final PayActivity activity;

    public PayAliObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        ResponseHolder aliBeanResponse = (ResponseHolder) o;
        // The checks run left to right and stop at the first null, so the casts that follow never
        // see a null holder, response or data.
        if (aliBeanResponse != null && aliBeanResponse.response != null && ((Response) aliBeanResponse.response).getData() != null && ((OrderAliBean) ((Response) aliBeanResponse.response).getData()).getOrder_info() != null) {
            OrderAliBean aliBean = (OrderAliBean) ((Response) aliBeanResponse.response).getData();
            activity.orderId = ((OrderAliBean) ((Response) aliBeanResponse.response).getData()).getOrder_no();
            // The observer itself is passed so the runnable can reach host.activity for the
            // PayTask and the handler.
            Runnable payRunnable = new AliPayRunnable(this, aliBean);

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            DeviceUtils.showToast(activity, "获取订单信息失败");
        }
    }
}

/*
 * Starts a WeChat Pay request for PayActivity from the order response. When the response holds
 * order info, it copies the server-supplied fields one to one into a PayReq and sends it through
 * the shared MyApplication.wechatApi. It then records the order number on the activity. A null
 * holder, response, data or order info shows a failure toast instead.
 */
package app.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.util.DeviceUtils;
import base.mvvm.live.data.ResponseHolder;
import com.music.ring.MyApplication;
import com.music.ring.activity.PayActivity;
import com.music.ring.bean.OrderInofBean;
import com.music.ring.net.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayWxObserver implements Observer {
    public final PayActivity activity;

    public PayWxObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        ResponseHolder orderInofBeanResponse = (ResponseHolder) o;
        if (orderInofBeanResponse != null && orderInofBeanResponse.response != null && ((Response) orderInofBeanResponse.response).getData() != null && ((OrderInofBean) ((Response) orderInofBeanResponse.response).getData()).getOrder_info() != null) {
            OrderInofBean.OrderInfoBean infoBean = ((OrderInofBean) ((Response) orderInofBeanResponse.response).getData()).getOrder_info();
            // Each signed field comes straight from the server's order info, because the sign
            // covers these exact values; changing any of them breaks the WeChat signature check.
            PayReq req = new PayReq();
            req.appId = infoBean.getAppid();
            req.partnerId = infoBean.getPartnerid();
            req.prepayId = infoBean.getPrepayid();
            req.nonceStr = infoBean.getNoncestr();
            req.timeStamp = infoBean.getTimestamp();
            req.packageValue = infoBean.getPackageX();
            req.sign = infoBean.getSign();
            req.extData = "app data";
            MyApplication.wechatApi.sendReq(req);
            // sendReq hands the request to the WeChat app and returns, so orderId is set before
            // any payment result can arrive.
            activity.orderId = ((OrderInofBean) ((Response) orderInofBeanResponse.response).getData()).getOrder_no();
        } else {
            DeviceUtils.showToast(activity, "获取订单信息失败");
        }
    }
}

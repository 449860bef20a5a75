/*
 * Takes the order the server returns for a VIP purchase and starts payment with the method chosen
 * on the purchase screen. A payType of 0 builds a WeChat pay request from the order fields and
 * sends it through the shared API object. Any other value runs the Alipay task on a new thread.
 * The Alipay result reaches the activity through its payHandler as a message.
 */
package app.listener;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.music.ring.MyApplication;
import com.music.ring.activity.BecomeVipNewActivity;
import com.music.ring.bean.OrderInofBean;
import com.music.ring.net.interceptors.OnResponseListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.util.DeviceUtils;

import java.util.Map;

/**
 * 支付宝、微信支付订单获取监听
 */
public class OrderPayListener implements OnResponseListener {

    private final BecomeVipNewActivity activity;

    public OrderPayListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg, String code, String url) {
        DeviceUtils.showToast(activity, "\u521b\u5efa\u8ba2\u5355\u5931\u8d25\uff01");
    }

    @Override
    public void onSuccess(Object data) {
        OrderInofBean.OrderInfoBean orderInfo = (OrderInofBean.OrderInfoBean) data;
        // Only 0 selects WeChat; every other payType value falls to the Alipay branch.
        if (activity.payType == 0) {
            PayReq request = new PayReq();
            request.appId = orderInfo.getAppid();
            request.partnerId = orderInfo.getPartnerid();
            request.prepayId = orderInfo.getPrepayid();
            request.nonceStr = orderInfo.getNoncestr();
            request.timeStamp = orderInfo.getTimestamp();
            request.packageValue = orderInfo.getPackageX();
            request.sign = orderInfo.getSign();
            request.extData = "app data";
            MyApplication.wechatApi.sendReq(request);
        } else {
            // 开启一个线程调用支付接口
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(activity);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo.getOrderString(), true);
                    // The raw result map is logged before it is handed on.
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    // The receiving handler tells this payment result apart by what == 1; the
                    // result map travels as obj.
                    msg.what = 1;
                    msg.obj = result;
                    activity.payHandler.sendMessage(msg);
                }
            };

            // payV2 blocks until the user finishes paying, so it runs off the main thread. The
            // result goes back through the handler instead of touching views from this thread.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}

/*
 * Runs an Alipay payment for an OrderAliBean and hands the SDK's result map back to the paying
 * activity. The map goes to the activity's handler as a Message with what 1. PayAliObserver builds
 * this runnable and starts it on a new thread.
 */
package app.listener;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.music.ring.bean.OrderAliBean;

import java.util.Map;

public class AliPayRunnable implements Runnable {
    public final PayAliObserver host;
    public final OrderAliBean bean;

    public AliPayRunnable(PayAliObserver host, OrderAliBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public void run() {
        // The PayTask is created on the host's activity and payV2 blocks until the payment flow
        // ends, so run must stay off the UI thread.
        PayTask alipay = new PayTask(host.activity);
        Map<String, String> result = alipay.payV2(bean.getOrder_info(), true);
        Log.i("msp", result.toString());

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        host.activity.handler.sendMessage(msg);
    }
}

/*
 * Lets the user pick a price package and a payment method, then starts an Alipay or WeChat payment
 * request for the chosen package and confirms the order with the server once a success signal
 * arrives. setupViews registers with EventBus, sets up the grid and requests the packages, and
 * onDestroy unregisters. clickPay reads payType and the adapter's selectedIndex. Success can reach
 * queryOrder two ways: a handler message whose status is "9000", or an EB_PayResult event with
 * code 0. queryOrder then stores the returned v_t on the shared login bean and closes the screen.
 */
package com.music.ring.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.ring.MyApplication;
import com.music.ring.R;
import com.music.ring.adapter.PriceAdapter;
import com.music.ring.base.BaseActivity;
import com.music.ring.bean.EB_PayResult;
import com.music.ring.bean.LoginBean;
import com.music.ring.bean.PackageBean;
import com.music.ring.bean.PayResult;
import com.music.ring.bean.PayRulsetBean;
import com.music.ring.net.Repositories.AudioClipRepo;
import com.music.ring.net.Response;

import app.listener.PayAliObserver;
import app.listener.PayPriceObserver;
import app.listener.PayWxObserver;
import app.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.mvvm.live.data.ResponseHolder;

public class PayActivity extends BaseActivity {

    /**
     * Starting value of payType, so Alipay is the default, matching the Alipay icon that
     * setupViews selects.
     */
    public final static int defaultCode = 0;

    public PriceAdapter priceAdapter;

    @BindView(R.id.gv_product)
    public GridView gv_product;
    @BindView(R.id.img_chooseAli)
    public ImageView img_chooseAli;
    @BindView(R.id.img_chooseWx)
    public ImageView img_chooseWx;

    /**
     * Starts empty, so tapping pay only shows the "no product chosen" toast until the list has
     * entries.
     */
    public ArrayList<PackageBean.ConfigBean.PriceBean> priceList = new ArrayList<>();
    // 0 alipay 1 wechat
    public int payType = defaultCode;
    /**
     * queryOrder does nothing while this is empty, and nothing in this class assigns it, so it
     * must be set before a success signal arrives.
     */
    public String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @OnClick({R.id.btn_payAli, R.id.btn_payWx, R.id.payView})
    public void clickPay(View view) {
        switch (view.getId()) {
            case R.id.btn_payAli:
                payType = 0;
                // Both icons are derived from payType, so exactly one of the two shows as selected
                // after either button is tapped.
                img_chooseAli.setSelected(payType == 0);
                img_chooseWx.setSelected(payType == 1);
                break;
            case R.id.btn_payWx:
                payType = 1;
                img_chooseAli.setSelected(payType == 0);
                img_chooseWx.setSelected(payType == 1);
                break;
            case R.id.payView:
                if (priceList == null || priceList.size() == 0) {
                    DeviceUtils.showToast(this, "还未选择购买产品");
                    return;
                }
                switch (payType) {
                    case -1:
                        DeviceUtils.showToast(this, "请选择支付方式");
                        break;
                    case 0:
                        // The price id is turned into a String by concatenation. The adapter's
                        // selectedIndex must be a valid index into priceList, or get throws.
                        String str = "" + priceList.get(priceAdapter.selectedIndex).getId();
                        // The request result is handed to PayAliObserver, which is given this
                        // activity.
                        AudioClipRepo.Ali_Pay(this, MyApplication.loginBean.getMemberId(), str)
                                .observe(this, new PayAliObserver(this));
                        break;
                    case 1:
                        String myIdStr = "" + priceList.get(priceAdapter.selectedIndex).getId();
                        AudioClipRepo.Wechat_pay(this, MyApplication.loginBean.getMemberId(), myIdStr)
                                .observe(this, new PayWxObserver(this));
                        break;
                }
                break;
        }
    }

    @Override
    public void setupViews() {
        // Paired with the unregister in onDestroy. Without it, onEventMainThread would never
        // receive EB_PayResult.
        EventBus.getDefault().register(this);
        setTitleText("开通VIP");

        gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter only records the tapped position, and notifyDataSetChanged redraws
                // the grid so the highlight moves.
                priceAdapter.selectedIndex = position;
                priceAdapter.notifyDataSetChanged();
            }
        });

        // Mirrors payType's default of 0, so the screen opens with Alipay shown as chosen.
        img_chooseAli.setSelected(true);

        // Packages are requested with the member and open ids from the shared login bean.
        // PayPriceObserver, which gets this activity, handles the result.
        AudioClipRepo.getPackage(this, MyApplication.loginBean.getMemberId(),
                MyApplication.loginBean.getOpenId())
                .observe(this, new PayPriceObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void queryOrder() {
        if (TextUtils.isEmpty(orderId)) return;
        AudioClipRepo.QueryOrder(this, MyApplication.loginBean.getMemberId(), orderId)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        // A null response or null data falls to the error toast instead of the
                        // success path.
                        ResponseHolder holder = (ResponseHolder) o;
                        if (holder.response != null && ((Response) holder.response).getData() != null) {
                            LoginBean loginBean = MyApplication.loginBean;
                            // Long.parseLong throws NumberFormatException if v_t is not a decimal
                            // number. The same bean object is written back to MyApplication.
                            loginBean.setV_t(Long.parseLong(
                                    ((PayRulsetBean) ((Response) holder.response).getData()).getV_t()));
                            MyApplication.loginBean = loginBean;
                            DeviceUtils.showToast(PayActivity.this, "支付成功！");
                            // The screen closes only after a confirmed order. On error it stays
                            // open for another attempt.
                            finish();
                        } else {
                            DeviceUtils.showToast(PayActivity.this, "支付出错");
                        }
                    }
                });
    }

    /**
     * The handler is created with the activity, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only a status string equal to "9000" leads to the server check. Any other
                    // value, including null, shows the payment-failed toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        queryOrder();
                    } else {
                        DeviceUtils.showToast(PayActivity.this, "支付失败");
                    }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_PayResult isSuccess) {
        // Code 0 triggers the same server check as the handler path. Any other code shows the
        // failure toast.
        if(isSuccess.code == 0){
            queryOrder();
        }else {
            DeviceUtils.showToast(this, "支付失败");
        }
    }

}

package com.music.ring.net;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.music.ring.bean.LoginBean;
import com.music.ring.bean.OrderAliBean;
import com.music.ring.bean.OrderInofBean;
import com.music.ring.bean.PackageBean;
import com.music.ring.bean.PayRulsetBean;
import com.music.ring.net.interceptors.OnResponseListener;

import base.mvvm.live.data.ResponseHolder;

/**
 * Server calls of the pay screen. Each returns a LiveData that receives one ResponseHolder
 * whose Response carries the answer, or the error code and message with no data.
 */
public class Repositories {

    public static class AudioClipRepo {

        /** LoginBean of the WeChat user with this authorisation code. */
        public static LiveData<ResponseHolder> wx_login(Context context, String code) {
            return call("pay/wxLogin", LoginBean.class, "code", code);
        }

        /** PackageBean: the prices on sale. */
        public static LiveData<ResponseHolder> getPackage(Context context, String memberId, String openId) {
            return call("pay/package", PackageBean.class, "memberId", memberId, "openId", openId);
        }

        /** OrderAliBean: a new unpaid Alipay order of the price productId. */
        public static LiveData<ResponseHolder> Ali_Pay(Context context, String memberId, String productId) {
            return call("pay/ali", OrderAliBean.class, "memberId", memberId, "productId", productId);
        }

        /** OrderInofBean: a new unpaid WeChat order of the price productId. */
        public static LiveData<ResponseHolder> Wechat_pay(Context context, String memberId, String productId) {
            return call("pay/wechat", OrderInofBean.class, "memberId", memberId, "productId", productId);
        }

        /** PayRulsetBean once the order is paid; an unpaid order answers an error. */
        public static LiveData<ResponseHolder> QueryOrder(Context context, String memberId, String orderId) {
            return call("pay/query", PayRulsetBean.class, "memberId", memberId, "orderId", orderId);
        }

        private static LiveData<ResponseHolder> call(String path, Class<?> type, Object... params) {
            final MutableLiveData<ResponseHolder> result = new MutableLiveData<>();
            Net.get().call(true, path, params, type, new OnResponseListener() {
                @Override
                public void onSuccess(Object data) {
                    result.setValue(new ResponseHolder(new Response<>(0, null, data)));
                }

                @Override
                public void onError(String msg, String code, String url) {
                    result.setValue(new ResponseHolder(new Response<>(Integer.parseInt(code), msg, null)));
                }
            });
            return result;
        }
    }
}

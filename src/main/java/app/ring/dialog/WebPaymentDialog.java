/*
 * Shows a full-screen dialog with a WebView that loads the payment page for the given phone
 * number. The page talks back through a JsBridge registered as android. closePage closes the
 * dialog. notifyPayResult shows a result toast, closes the dialog, posts EB_UpdateUserInfo and,
 * when a PayResultListener is set, finishes the LoginMobileAfterActivity behind it. Links go
 * through OverrideUrlWebViewClient, which loads same-site links in place and sends other links to
 * the browser.
 */
package app.ring.dialog;

import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.util.DeviceUtils;
import com.music.ring.MyApplication;
import com.music.ring.activity.LoginMobileAfterActivity;
import com.music.ring.bean.EB_UpdateUserInfo;
import com.music.ring.R;

/**
 * 支付的对话框
 */
public class WebPaymentDialog {

    public Context context;
    public View view;
    public Dialog dialog;

    public String url;
    /**
     * Set by the caller after construction. It must be a LoginMobileAfterActivity.PayListener,
     * because the bridge casts it; when it is null, no activity is finished.
     */
    public PayResultListener payResultListener;

    public WebPaymentDialog(Context context,
                            String phoneNumber) {

        if (MyApplication.getUserInfo() == null) {
            // With no user info nothing is built and every field stays null, which is why both
            // bridge methods check dialog before dismissing.
            return;
        }
        url = "https://www.vendor.example/h5/test.html?telNum=" + phoneNumber + "&packageName=com.music.ring";
        this.context = context;
        dialog = new Dialog(this.context, R.style.LeavePadding_Dialog);
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_web_payment, null);
        WebView webView = view.findViewById(R.id.webView);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before the WebView is configured. The page starts loading only at
        // the end, after every setting and the bridge are in place.
        dialog.show();

        WebSettings webSettings = webView.getSettings();

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染优先级
        webSettings.setJavaScriptEnabled(true);//支持js
        //是否能够用JS添加窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);//启用内置的缩放控件
        webSettings.setUseWideViewPort(true);// 设定支持viewport
        webSettings.setDomStorageEnabled(true);//开启dom缓存，关闭的话H5自带的local storage将不可用
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//a secure page loads nothing over plain http
        // Exposed to page scripts as window.android, so the page calls android.closePage() and
        // android.notifyPayResult(n).
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new OverrideUrlWebViewClient(this));

        webView.loadUrl(url);
    }

    /**
     * 供网页调用的js接口
     */
    public class JsBridge {

        private JsBridge() {
        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void closePage() {

            System.out.println("webview调用 closePage");
            if (dialog != null) {
                dialog.dismiss();
            }
            if (payResultListener != null) {
                ((LoginMobileAfterActivity.PayListener) payResultListener).activity.finish();
            }


        }

        /**
         * 支付回调
         * @param flag code
         */
        @JavascriptInterface
        public void notifyPayResult(int flag) {
            System.out.println("webview调用 notifyPayResult");
            String msg = null;
            // Flag 0 means success, 1 failure and 2 already subscribed, and each of these finishes
            // the listener's activity. Any other flag leaves msg null, so the toast shows the text
            // null and no activity is finished.
            switch (flag) {
                case 0:
                    msg = "开通成功！";
                    if (payResultListener != null) {
                        LoginMobileAfterActivity.PayListener payListener = (LoginMobileAfterActivity.PayListener) payResultListener;
                        // Posted here and again at the end of the method, so a success sends two
                        // EB_UpdateUserInfo events, the first before the activity finishes.
                        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
                        payListener.activity.finish();
                    }
                    break;
                case 1:
                    msg = "开通失败！";
                    if (payResultListener != null) {
                        ((LoginMobileAfterActivity.PayListener) payResultListener).activity.finish();
                    }
                    break;
                case 2:
                    msg = "用户已开通";
                    if (payResultListener != null) {
                        ((LoginMobileAfterActivity.PayListener) payResultListener).activity.finish();
                    }
                    break;
            }
            DeviceUtils.showToast(context, "" + msg);
            if (dialog != null) {
                dialog.dismiss();
            }

            // Posted for every flag, failures and unknown values included.
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        }
    }

    /**
     * 支付结果回调
     */
    public interface PayResultListener {

    }


}

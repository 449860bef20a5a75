/*
 * Shows a web page chosen by the intent's "type" extra: 0 is the user agreement, 1 is the privacy
 * policy, and any other value loads the "url" extra. Link navigation is handled by
 * OverrideUrlWebViewClient.loadOnSite. Page scripts can reach a bridge named "android", which can
 * close the screen, start a download dialog and report a payment result.
 */
package com.music.ring.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.music.ring.base.BaseActivity;
import com.music.ring.bean.EB_UpdateUserInfo;
import com.music.ring.net.utils.AppUtils;
import com.music.ring.R;

import org.greenrobot.eventbus.EventBus;

import app.ring.dialog.DownloadDialog;
import app.ring.dialog.OverrideUrlWebViewClient;
import app.util.DeviceUtils;

public class WebViewActivity extends BaseActivity {
    public static final int TYPE_USER_AGREEMENT = 0; //用户协议
    @BindView(R.id.webView)
    public WebView webView;
    /**
     * Stays 0 when the intent has no extras; in that case nothing is loaded.
     */
    public int type = 0;

    @Override
    public int getLayoutId() {
        return 2131492928;
    }

    /**
     * Only the type is set here. Types other than 0 and 1 also need a "url" extra, which this
     * helper does not add.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void setupViews() {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        //设置是否可以阻止网络图片
        webView.getSettings().setBlockNetworkImage(false);
        //设置混合模式: a secure page loads nothing over plain http
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Page scripts call these methods as window.android.closePage() and so on.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Per WebViewClient, returning true means the load was handled here, and returning
                // false lets the WebView load the URL itself.
                return OverrideUrlWebViewClient.loadOnSite(view, url);
            }

        });

        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
            switch (type) {
                case TYPE_USER_AGREEMENT:
                    setTitleText("用户协议");
                    // The URL is the docs_url string resource, then the package name, then a fixed
                    // folder segment, then the page file. docs_url must end with a separator for
                    // the path to join correctly.
                    String yhxyUrl = new StringBuilder().append(getString(R.string.docs_url)).append(AppUtils.getPackageName(this)).append("/").append("xiaomi").append("/").append("yhxy.html").toString();
                    webView.loadUrl(yhxyUrl);
                    break;
                case 1:
                    setTitleText("隐私政策");
                    String ysxyUrl = new StringBuilder().append(getString(R.string.docs_url)).append(AppUtils.getPackageName(this)).append("/").append("xiaomi").append("/").append("ysxy.html").toString();
                    webView.loadUrl(ysxyUrl);
                    break;
                default:
                    // A missing "url" extra yields null, which is passed straight to loadUrl.
                    String url = getIntent().getExtras().getString("url");
                    webView.loadUrl(url);
                    break;
            }
        }
    }

    public class JsBridge {
        public JsBridge() {
        }

        /**
         * 调用窗口关闭
         */
        @JavascriptInterface
        public void closePage() {
            finish();
        }

        /**
         * html页面调用该方法下载文件
         *
         * @param url        下载地址
         */
        @JavascriptInterface
        public void downloadUrl(String url) {
            // The dialog is created on the UI thread because bridge calls arrive on another
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new DownloadDialog(WebViewActivity.this, url, new DownloadDialog.DownloadDialogListener() {
                        @Override
                        public void onSuccess(String path) {
                            // The toast is posted to the UI thread so it shows whichever thread
                            // reports success.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DeviceUtils.showToast(WebViewActivity.this, "下载完成！");
                                }
                            });
                        }

                        // A failed download shows no message.
                        @Override
                        public void error(String msg) {

                        }
                    });
                }
            });
        }

        /**
         * @param successCode 0代表成功
         */
        @JavascriptInterface
        public void notifyPayResult(int successCode) {
            // Only 0 counts as success; for example, 2 produces the "失败！" message.
            DeviceUtils.showToast(WebViewActivity.this, new StringBuilder().append("支付").append(successCode == 0 ? "成功！" : "失败！").toString());
            System.out.println("webview notifyPayResult successCode:" + successCode);
            // The event is posted for both outcomes, so subscribers refresh user info after any
            // payment attempt.
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        }
    }
}

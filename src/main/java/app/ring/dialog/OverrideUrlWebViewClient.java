package app.ring.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在当前webview中打开链接
 */
public class OverrideUrlWebViewClient extends WebViewClient {

    public OverrideUrlWebViewClient(WebPaymentDialog webPaymentDialog) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        System.out.println("shouldOverrideUrlLoading====="+url);
        return true;
    }
}

package app.ring.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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
        System.out.println("shouldOverrideUrlLoading====="+url);
        return loadOnSite(webView, url);
    }

    /**
     * Only a link on the shown page's own site loads in this view, where its script reaches the
     * page's bridge; any other link opens in the browser.
     */
    public static boolean loadOnSite(WebView webView, String url) {
        Uri link = Uri.parse(url), page = Uri.parse(webView.getUrl());
        if (TextUtils.equals(link.getScheme(), page.getScheme()) && TextUtils.equals(link.getAuthority(), page.getAuthority())) {
            webView.loadUrl(url);
        } else {
            webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, link));
        }
        return true;
    }
}

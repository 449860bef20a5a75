/*
 * A test screen: BaseActivity sets the layout from getLayoutId and binds the views before
 * setupViews runs. setupViews turns on JavaScript and, when the confirm view is tapped, loads the
 * trimmed text of the input field.
 */
package com.music.ring.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.music.ring.R;
import com.music.ring.base.BaseActivity;

/**
 * Test page: loads the typed address in the web view.
 */
public class WebViewTestActivity extends BaseActivity {
    public WebView webView;
    public EditText et_content;
    public TextView tv_sure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_test;
    }

    @Override
    public void setupViews() {
        setTitleText("网页测试");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(et_content.getText().toString().trim());
            }
        });
    }
}

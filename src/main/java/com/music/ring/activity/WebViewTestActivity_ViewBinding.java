/*
 * Binds WebViewTestActivity's web view, text input and text view by resource id, throwing if any
 * is missing from the layout. No click listeners are attached here. unbind sets all three fields
 * to null, and a second call throws IllegalStateException.
 */
package com.music.ring.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.music.ring.base.BaseActivity_ViewBinding;
import com.music.ring.R;

public class WebViewTestActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WebViewTestActivity target;

  @UiThread
  public WebViewTestActivity_ViewBinding(WebViewTestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.et_content = Utils.findRequiredViewAsType(source, 2131296537, "field 'et_content'", EditText.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, 2131297777, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind detectable.
    this.target = null;

    target.webView = null;
    target.et_content = null;
    target.tv_sure = null;

    super.unbind();
  }
}

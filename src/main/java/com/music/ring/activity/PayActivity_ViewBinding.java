/*
 * Connects PayActivity to its layout. It looks up the product grid and the two payment icons into
 * the activity's fields, and routes taps on the Alipay, WeChat and pay views to clickPay through
 * debouncing listeners. The click views are kept in fields so unbind can detach their listeners
 * and release every reference. A second unbind is rejected.
 */
package com.music.ring.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.ring.R;
import com.music.ring.base.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PayActivity target;

  public View payAliView;

  public View payWxView;

  public View payView;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    // The base binding runs first, then this class binds the views specific to the pay screen.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.gv_product = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gv_product'", GridView.class);
    target.img_chooseAli = Utils.findRequiredViewAsType(source, R.id.img_chooseAli, "field 'img_chooseAli'", ImageView.class);
    target.img_chooseWx = Utils.findRequiredViewAsType(source, R.id.img_chooseWx, "field 'img_chooseWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_payAli, "method 'clickPay'");
    payAliView = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_payWx, "method 'clickPay'");
    payWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payView, "method 'clickPay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // target is cleared before anything else, so a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_product = null;
    target.img_chooseAli = null;
    target.img_chooseWx = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the released activity.
    payAliView.setOnClickListener(null);
    payAliView = null;
    payWxView.setOnClickListener(null);
    payWxView = null;
    payView.setOnClickListener(null);
    payView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}

/*
 * Wires LoginMobileAfterActivity to its layout. The constructor looks up the two required fields
 * and the close and submit views, and routes their clicks to clickClose and clickCommit. The click
 * views are kept so unbind can detach their listeners; unbind works once, and a second call
 * throws.
 */
package com.music.ring.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.ring.R;

public class LoginMobileAfterActivity_ViewBinding implements Unbinder {
  public LoginMobileAfterActivity target;

  public View viewClose;

  public View viewCommit;

  @UiThread
  public LoginMobileAfterActivity_ViewBinding(final LoginMobileAfterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or has
    // another type, so a layout change shows up at bind time.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupons_close, "method 'clickClose'");
    viewClose = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'clickCommit'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMobileAfterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.et_phone = null;
    target.tv_tip = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}

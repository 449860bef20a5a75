/*
 * Binds LoginActivity's tv_login after the base activity binding and clears it on unbind, before
 * the base does. Unbinding twice throws, because the target has already been released.
 */
package com.music.ring.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.music.ring.R;
import com.music.ring.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if tv_login is missing or is not a TextView.
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Fails on a repeated unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;

    super.unbind();
  }
}

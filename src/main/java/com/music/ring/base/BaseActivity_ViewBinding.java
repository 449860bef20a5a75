/*
 * Binds the views of a BaseActivity, as ButterKnife.bind expects. The constructor looks up the
 * optional title in the given view tree, and unbind clears it and drops the target.
 */
package com.music.ring.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.ring.R;

/**
 * Binds the title of BaseActivity where the layout has one. unbind may run only once.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // An optional lookup: layouts without tv_title leave the field null, which setTitleText
    // checks.
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}

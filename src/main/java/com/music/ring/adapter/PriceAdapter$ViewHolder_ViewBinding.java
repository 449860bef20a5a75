/*
 * Butter Knife binding for PriceAdapter.ViewHolder. The constructor finds four views by id in the
 * row's view and stores them in the holder's fields, and unbind clears them again.
 * Utils.findRequiredViewAsType throws when an id is absent or the view has a different type, and
 * the quoted field name goes into that error message.
 */
package com.music.ring.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.ring.R;

public class PriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PriceAdapter.ViewHolder target;

  @UiThread
  public PriceAdapter$ViewHolder_ViewBinding(PriceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_priceName = Utils.findRequiredViewAsType(source, R.id.tv_priceName, "field 'tv_priceName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.tv_original = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tv_original'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_priceName = null;
    target.tv_price = null;
    target.rl_content = null;
    target.tv_original = null;
  }
}

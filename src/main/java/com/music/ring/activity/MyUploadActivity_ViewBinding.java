/*
 * Adds MyUploadActivity's tabLayout and viewPager to the base binding; unbind clears both,
 * throwing on a second call, before the base class clears its own bindings.
 */
package com.music.ring.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.music.ring.base.BaseActivity_ViewBinding;
import com.music.ring.R;

public class MyUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MyUploadActivity target;

  @UiThread
  public MyUploadActivity_ViewBinding(MyUploadActivity target, View source) {
    // The base constructor runs before these lookups, and the base unbind runs after the clears
    // below, mirroring that order.
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}

/*
 * Binds WallpaperDetailsActivity's views by id. The constructor finds four required views and
 * stores them in the activity's fields, then routes clicks on two more views to clickView through
 * debounced listeners. unbind reverses all of this, and calling it a second time throws.
 */
package com.music.ring.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.ring.base.BaseActivity_ViewBinding;

public class WallpaperDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is set to null by unbind, and that null is how a repeated unbind is detected.
   */
  public WallpaperDetailsActivity target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  public View setDesktopView;

  public View setLockView;

  @UiThread
  public WallpaperDetailsActivity_ViewBinding(final WallpaperDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, 2131297843, "field 'viewPager2'", ViewPager2.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131297587, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_setDesktop = Utils.findRequiredViewAsType(source, 2131297469, "field 'rl_setDesktop'", RelativeLayout.class);
    target.rl_setLock = Utils.findRequiredViewAsType(source, 2131297470, "field 'rl_setLock'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, 2131297769, "method 'clickView'");
    setDesktopView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow another too quickly, so
    // rapid taps call clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297770, "method 'clickView'");
    setLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WallpaperDetailsActivity target = this.target;
    // A second unbind fails instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.swipeRefreshLayout = null;
    target.rl_setDesktop = null;
    target.rl_setLock = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through the click callbacks.
    setDesktopView.setOnClickListener(null);
    setDesktopView = null;
    setLockView.setOnClickListener(null);
    setLockView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}

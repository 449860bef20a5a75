/*
 * Extends the base binding for MediaDetailsActivity. It confirms that the frameLayout container
 * exists and routes back clicks to onclickBack.
 */
package com.music.ring.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.ring.base.BaseActivity_ViewBinding;
import com.music.ring.R;

public class MediaDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MediaDetailsActivity target;

  public View viewBack;

  @UiThread
  public MediaDetailsActivity_ViewBinding(final MediaDetailsActivity target, View source) {
    // The base bindings are made first, before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // Only checks that the container exists; the activity keeps no field for it
    Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The back view is kept only so its listener can be detached here.
    viewBack.setOnClickListener(null);
    viewBack = null;

    // This class removes its own listener before the base class clears its bindings, the reverse
    // of the constructor's order.
    super.unbind();
  }
}

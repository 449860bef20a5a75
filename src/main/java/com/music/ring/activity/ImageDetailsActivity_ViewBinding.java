/*
 * Binds ImageDetailsActivity's rvPage2 field from the view tree and clears it again on unbind. The
 * binding holds its target until unbind, and a second unbind throws because the target is already
 * cleared.
 */
package com.music.ring.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.ring.R;

public class ImageDetailsActivity_ViewBinding implements Unbinder {
  public ImageDetailsActivity target;

  @UiThread
  public ImageDetailsActivity_ViewBinding(ImageDetailsActivity target, View source) {
    this.target = target;

    // Throws if no view with that id exists or it is not a RecyclerView; the quoted field name
    // appears in that error message.
    target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rvPage_2, "field 'rvPage2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailsActivity target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPage2 = null;
  }
}

/*
 * Adds cl_content and rv_music to what BaseActivity_ViewBinding binds: the constructor runs the
 * base bindings first, and unbind clears these two fields before the base unbind.
 */
package com.music.ring.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.music.ring.R;
import com.music.ring.base.BaseActivity_ViewBinding;

/**
 * Binds the popup anchor and the song list on top of the base bindings.
 */
public class RingListDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RingListDetailsActivity target;

  @UiThread
  public RingListDetailsActivity_ViewBinding(RingListDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // cl_content is bound as a plain View, so only its presence is checked, not its type.
    target.cl_content = Utils.findRequiredView(source, R.id.cl_content, "field 'cl_content'");
    target.rv_music = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rv_music'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RingListDetailsActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_content = null;
    target.rv_music = null;

    super.unbind();
  }
}

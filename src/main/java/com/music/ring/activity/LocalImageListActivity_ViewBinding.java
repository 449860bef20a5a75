/*
 * Extends the base binding: the base binds its own fields first, then recyclerView is bound. On
 * unbind this field is cleared before the base clears its own fields. A second unbind throws.
 */
package com.music.ring.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.music.ring.R;
import com.music.ring.base.BaseActivity_ViewBinding;

public class LocalImageListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LocalImageListActivity target;

  @UiThread
  public LocalImageListActivity_ViewBinding(LocalImageListActivity target, View source) {
    // Runs first, so the base activity's bound fields are set before this class's field.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalImageListActivity target = this.target;
    // A repeat unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Called last, after this class's field is cleared, so both levels are released.
    super.unbind();
  }
}

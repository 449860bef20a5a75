/*
 * Binds MineRingListActivity to its layout. It assigns rvRingList and routes clicks on btn_create
 * and ib_back to clickCreate and clickBack through debouncing listeners. The two click views are
 * held so unbind can detach them; unbind works once and throws if called again.
 */
package com.music.ring.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.ring.R;

public class MineRingListActivity_ViewBinding implements Unbinder {
  public MineRingListActivity target;

  public View viewCreate;

  public View viewBack;

  @UiThread
  public MineRingListActivity_ViewBinding(final MineRingListActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed rv_ring_list throws here with an exception naming the field,
    // before onCreate sets up the list.
    target.rvRingList = Utils.findRequiredViewAsType(source, R.id.rv_ring_list, "field 'rvRingList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'clickCreate'");
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCreate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing the views twice.
    this.target = null;

    target.rvRingList = null;

    viewCreate.setOnClickListener(null);
    viewCreate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

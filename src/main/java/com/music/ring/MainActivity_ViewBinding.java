/*
 * Binds MainActivity's views and click handlers from a layout root, and undoes every binding in
 * unbind. The constructor looks up each view by id in source, stores most of them in the
 * activity's fields, and attaches debouncing click listeners that forward to the activity's click
 * methods. The eight clickable views are also kept in this object's own fields, because unbind
 * needs them to detach the listeners after the activity's fields are cleared. unbind may run only
 * once per instance; a second call throws.
 */
package com.music.ring;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and its guard checks for that null, so a null target marks this
   * binding as spent.
   */
  public MainActivity target;

  /**
   * Each of these eight fields holds a view that got a click listener, so unbind can remove it; of
   * these views, only img_play is also stored on the activity.
   */
  public View viewGame;

  public View viewNext;

  public View viewPlay;

  public View viewDownload;

  public View viewHomeTab;

  public View viewUploadTab;

  public View viewRingTab;

  public View viewMineTab;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The description names both a field and a method, but only the click handler is wired; the
    // view itself is kept only in viewGame.
    view = Utils.findRequiredView(source, R.id.ll_game, "field 'll_game' and method 'clickGame'");
    // Only checks the view type; the view is not stored on the activity.
    Utils.castView(view, R.id.ll_game, "field 'll_game'", ConstraintLayout.class);
    viewGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGame(v);
      }
    });
    target.rl_controlContent = Utils.findRequiredViewAsType(source, R.id.rl_controlContent, "field 'rl_controlContent'", RelativeLayout.class);
    target.rl_musicControl = Utils.findRequiredViewAsType(source, R.id.rl_musicControl, "field 'rl_musicControl'", RelativeLayout.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_musicName = Utils.findRequiredViewAsType(source, R.id.tv_musicName, "field 'tv_musicName'", TextView.class);
    // img_next, img_play and img_download all forward to the same clickControl; the clicked view
    // passed as v is the only argument that differs between them.
    view = Utils.findRequiredView(source, R.id.img_next, "field 'img_next' and method 'clickControl'");
    Utils.castView(view, R.id.img_next, "field 'img_next'", ImageView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickControl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'img_play' and method 'clickControl'");
    target.img_play = Utils.castView(view, R.id.img_play, "field 'img_play'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickControl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_download, "field 'img_download' and method 'clickControl'");
    Utils.castView(view, R.id.img_download, "field 'img_download'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickControl(v);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
    // The four tab containers are bound by method only: no activity field refers to them, so the
    // fields on this object are the only references kept here.
    view = Utils.findRequiredView(source, R.id.ll_homeTab, "method 'clickHome'");
    viewHomeTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHome(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_uploadTab, "method 'clickUpload'");
    viewUploadTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUpload(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ringTab, "method 'clickRing'");
    viewRingTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRing(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mineTab, "method 'clickMine'");
    viewMineTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMine(v);
      }
    });
    // listFilteringNull drops null entries, but each element comes from a required lookup that
    // throws rather than returning null. Both lists therefore hold five views in the same id
    // order: home, upload, game, ring, mine.
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img_homeUnselect, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_uploadFile, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_game, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_ringUnselect, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mineSelect, "field 'imageViews'", ImageView.class));
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_homeUnselect, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_uploadFile, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_ringUnselect, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_mineUnselect, "field 'textViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call ends here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the activity from holding the views once unbound; views bound by method
    // only have no field to clear.
    target.ll_bottom = null;
    target.rl_controlContent = null;
    target.rl_musicControl = null;
    target.img_cover = null;
    target.tv_musicName = null;
    target.img_play = null;
    target.frameLayout = null;
    target.imageViews = null;
    target.textViews = null;

    // The listeners are anonymous classes that captured target, so removing them cuts the views'
    // path back to the activity.
    viewGame.setOnClickListener(null);
    viewGame = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewHomeTab.setOnClickListener(null);
    viewHomeTab = null;
    viewUploadTab.setOnClickListener(null);
    viewUploadTab = null;
    viewRingTab.setOnClickListener(null);
    viewRingTab = null;
    viewMineTab.setOnClickListener(null);
    viewMineTab = null;
  }
}

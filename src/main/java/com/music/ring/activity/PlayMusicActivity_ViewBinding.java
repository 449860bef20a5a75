/*
 * Binds PlayMusicActivity: the constructor writes twelve required views into the activity's
 * fields, then finds each id in CLICK_IDS and gives them all one DebouncingOnClickListener that
 * forwards to target.clickView. unbind undoes both, nulling the fields and removing the listeners.
 * target doubles as the flag for whether unbind has run.
 */
package com.music.ring.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.ring.R;

/**
 * Binds the player views and routes every button of the @OnClick list to clickView. unbind may
 * run only once.
 */
public class PlayMusicActivity_ViewBinding implements Unbinder {
  /**
   * Eleven ids; clickViews[i] holds the view for CLICK_IDS[i], and clickView must tell the buttons
   * apart by id. Some ids, such as img_play, are bound as fields as well.
   */
  public static final int[] CLICK_IDS = {R.id.btn_close, R.id.img_more, R.id.img_collect, R.id.btn_download
          , R.id.img_card, R.id.img_list, R.id.img_loop, R.id.btn_before
          , R.id.btn_next, R.id.btn_over, R.id.img_play};

  public PlayMusicActivity target;

  /**
   * Sized from CLICK_IDS so both arrays stay the same length for the loops in the constructor and
   * unbind.
   */
  public View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public PlayMusicActivity_ViewBinding(final PlayMusicActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, so a
    // layout without one of these views fails here.
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
    target.img_loop = Utils.findRequiredViewAsType(source, R.id.img_loop, "field 'img_loop'", ImageView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.img_read = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'img_read'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    target.tv_currentTime = Utils.findRequiredViewAsType(source, R.id.tv_currentTime, "field 'tv_currentTime'", TextView.class);
    target.tv_totalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tv_totalTime'", TextView.class);
    // A single instance serves every button; Butter Knife's debouncer ignores further clicks until
    // its posted reset runs, so a quick double tap reaches clickView once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'clickView'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayMusicActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_collect = null;
    target.img_play = null;
    target.img_loop = null;
    target.img_cover = null;
    target.img_read = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_author = null;
    target.seekBar = null;
    target.cl_content = null;
    target.tv_currentTime = null;
    target.tv_totalTime = null;

    // Removing the listeners stops the views from keeping this binding and the activity reachable.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}

/*
 * Connects a BecomeVipNewActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the activity, then attaches debounced
 * click listeners that all call clickButtons. The five clickable views are also kept in fields so
 * unbind can remove their listeners. unbind clears the activity's view fields and those listeners,
 * and it may run only once, since a second call throws IllegalStateException.
 */
package com.music.ring.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.ring.R;
import com.music.ring.widget.MyBarrageView;
import com.music.ring.widget.PayButtonView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class BecomeVipNewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind sets it to null; that null is how a repeated unbind is detected.
     */
    public BecomeVipNewActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners: viewSource is wxPayButton,
     * viewSource_ aliPayButton, viewSource_1 rl_discount, viewSource_2 rl_cheap and viewSource_3
     * tv_commit.
     */
    public View viewSource;
    public View viewSource_;
    public View viewSource_1;
    public View viewSource_2;
    public View viewSource_3;

    @UiThread
    public BecomeVipNewActivity_ViewBinding(final BecomeVipNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field when the id is absent or
        // the view has another type, so the layout must hold every id looked up here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.wxPayButton, "field 'wxPayButton' and method 'clickButtons'");
        target.wxPayButton = Utils.castView(view, R.id.wxPayButton, "field 'wxPayButton'", PayButtonView.class);
        viewSource = view;
        // DebouncingOnClickListener drops clicks on any bound view that arrive before its posted
        // re-enable runs, so a quick double tap reaches clickButtons once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButtons(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aliPayButton, "field 'aliPayButton' and method 'clickButtons'");
        target.aliPayButton = Utils.castView(view, R.id.aliPayButton, "field 'aliPayButton'", PayButtonView.class);
        viewSource_ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButtons(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'clickButtons'");
        // tv_commit is only type-checked and given a listener; no activity field receives it, so
        // unbind has nothing to null for it.
        Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        viewSource_3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButtons(p0);
            }
        });
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", DanmakuView.class);
        target.myBarrageView = Utils.findRequiredViewAsType(source, R.id.myBarrageView, "field 'myBarrageView'", MyBarrageView.class);
        view = Utils.findRequiredView(source, R.id.rl_discount, "field 'rl_discount' and method 'clickButtons'");
        target.rl_discount = Utils.castView(view, R.id.rl_discount, "field 'rl_discount'", RelativeLayout.class);
        viewSource_1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButtons(p0);
            }
        });
        target.tv_discountDistance = Utils.findRequiredViewAsType(source, R.id.tv_discountDistance, "field 'tv_discountDistance'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.img_discountChoose = Utils.findRequiredViewAsType(source, R.id.img_discountChoose, "field 'img_discountChoose'", ImageView.class);
        target.tv_payDiscount = Utils.findRequiredViewAsType(source, R.id.tv_payDiscount, "field 'tv_payDiscount'", TextView.class);
        target.img_cheapChoose = Utils.findRequiredViewAsType(source, R.id.img_cheapChoose, "field 'img_cheapChoose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_cheap, "field 'rl_cheap' and method 'clickButtons'");
        target.rl_cheap = Utils.castView(view, R.id.rl_cheap, "field 'rl_cheap'", RelativeLayout.class);
        viewSource_2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickButtons(p0);
            }
        });
        // ll_vipPower must still be present in the layout, since the required lookup throws when
        // it is missing.
        LinearLayout ll_vipPower = Utils.findRequiredViewAsType(source, R.id.ll_vipPower, "field 'll_vipPower'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BecomeVipNewActivity target = this.target;
        // The target is read and cleared first, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.wxPayButton = null;
        target.aliPayButton = null;
        target.videoView = null;
        target.danmakuView = null;
        target.myBarrageView = null;
        target.rl_discount = null;
        target.tv_discountDistance = null;
        target.tv_price = null;
        target.img_discountChoose = null;
        target.tv_payDiscount = null;
        target.img_cheapChoose = null;
        target.rl_cheap = null;

        // Each stored clickable view loses its listener so it no longer calls into the activity,
        // and then the reference is dropped.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource_.setOnClickListener(null);
        viewSource_ = null;
        viewSource_3.setOnClickListener(null);
        viewSource_3 = null;
        viewSource_1.setOnClickListener(null);
        viewSource_1 = null;
        viewSource_2.setOnClickListener(null);
        viewSource_2 = null;
    }
}

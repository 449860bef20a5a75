/*
 * Connects MediaFragment's view fields and click handler to its layout. The constructor looks up
 * four required views by id and puts debouncing listeners on rl_ring_to and rl_call that call
 * clickView. unbind reverses this by nulling the fields and removing the listeners, and it may run
 * only once.
 */
package com.music.ring.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.music.ring.R;

public class MediaFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    public MediaFragment target;

    /**
     * Kept so that unbind can remove their click listeners.
     */
    public View viewRingTo;
    public View viewCall;

    @UiThread
    public MediaFragment_ViewBinding(final MediaFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or has the wrong type; the string
        // names the field in that error.
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rl_setDesktop = Utils.findRequiredViewAsType(source, R.id.rl_setDesktop, "field 'rl_setDesktop'", RelativeLayout.class);
        target.rl_setLock = Utils.findRequiredViewAsType(source, R.id.rl_setLock, "field 'rl_setLock'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_ring_to, "method 'clickView'");
        viewRingTo = view;
        // DebouncingOnClickListener ignores a click that follows too soon after one it has passed
        // on, so a quick double tap reaches clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_call, "method 'clickView'");
        viewCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.viewPager2 = null;
        target.swipeRefreshLayout = null;
        target.rl_setDesktop = null;
        target.rl_setLock = null;

        // Removing the listeners drops the views' references back to target.
        viewRingTo.setOnClickListener(null);
        viewRingTo = null;
        viewCall.setOnClickListener(null);
        viewCall = null;
    }
}

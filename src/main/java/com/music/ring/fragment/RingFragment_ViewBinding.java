/*
 * Binds RingFragment's views from the inflated layout. Each of the four fields is looked up by id
 * and type. The search icon gets a debounced click that opens SearchActivity with the extra
 * fromType set to 2. unbind nulls those fields and removes the click listener, and a second call
 * throws.
 */
package com.music.ring.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.music.ring.R;
import com.music.ring.activity.SearchActivity;

public class RingFragment_ViewBinding implements Unbinder {

    public RingFragment target;

    public View viewSearch;

    @UiThread
    public RingFragment_ViewBinding(final RingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
        target.img_rightMore = Utils.findRequiredViewAsType(source, R.id.img_rightMore, "field 'img_rightMore'", ImageView.class);
        
        view = Utils.findRequiredView(source, R.id.img_rightSearch, "method 'clickSearch'");
        this.viewSearch = view;
        // The debouncing listener ignores extra clicks that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Context activity = target.getActivity();
                activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("fromType", 2));
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RingFragment target = this.target;
        // Clearing target first makes every later call fail at once with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.rv_recommend = null;
        target.img_rightMore = null;

        // Removing the listener drops the anonymous class's hold on the fragment.
        viewSearch.setOnClickListener(null);
        this.viewSearch = null;
    }
}

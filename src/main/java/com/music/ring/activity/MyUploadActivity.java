/*
 * Sets the title, fills the pager with one page per upload type code 0, 1 and 2, and makes the
 * tabs follow the pager.
 */
package com.music.ring.activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.ring.R;
import com.music.ring.adapter.MyUploadAdapter;
import com.music.ring.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * My uploads: dynamic wallpapers (type 0), static wallpapers (1) and ringtones (2).
 */
public class MyUploadActivity extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_upload;
    }

    @Override
    public void setupViews() {
        setTitleText("我的上传");
        // The list order sets the page order; copying Arrays.asList into an ArrayList gives the
        // adapter a resizable list.
        viewPager.setAdapter(new MyUploadAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(0, 1, 2))));
        // setupWithViewPager builds the tabs from the adapter's pages, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}

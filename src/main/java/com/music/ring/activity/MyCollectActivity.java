/*
 * Shows a tabbed pager used for both the collection and the download screens, chosen by the
 * fromHistory flag. start puts the tab index and the flag into the intent. initData reads them,
 * sets the title and background, and builds a MyCollectAdapter from fixed ids and the flag. It
 * then links the tabs and the pager and finally opens the requested tab.
 */
package com.music.ring.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.music.ring.adapter.MyCollectAdapter;
import com.music.ring.base.BaseActivity;
import com.music.ring.R;

import java.util.ArrayList;
import java.util.Arrays;

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.img_bg)
    public ImageView img_bg;
    public int currentIndex = 0;
    public MyCollectAdapter adapter;
    /**
     * Read from the isFromHistory extra, which start writes; false selects the collection title
     * and background.
     */
    public boolean fromHistory = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }


    public static void start(Context context, int index,boolean fromHistory) {
        context.startActivity(new Intent(context, MyCollectActivity.class)
                .putExtra("index", index)
                .putExtra("isFromHistory", fromHistory));
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            currentIndex = getIntent().getExtras().getInt("index");
            fromHistory = getIntent().getExtras().getBoolean("isFromHistory");
        }
        setTitleText(fromHistory?"我的下载":"我的收藏");
        img_bg.setImageResource(fromHistory?R.drawable.ic_my_download_bg:R.drawable.ic_my_collect_bg);

        // The ids 2 and 0 are passed to the adapter in this order, together with the flag.
        ArrayList<Integer> ids = new ArrayList<>(Arrays.asList(2, 0));
        adapter = new MyCollectAdapter(getSupportFragmentManager(),ids,fromHistory);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The background's selected state follows the second page: it is true only at
                // position 1.
                img_bg.setSelected(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setOffscreenPageLimit(2);
        // Set last, after the page listener exists, so opening at index 1 fires onPageSelected and
        // selects the background. At index 0 nothing changes, and the background stays unselected,
        // matching the first page.
        viewPager.setCurrentItem(currentIndex);
    }
}

/*
 * Supplies the pages of a collection or history screen to a ViewPager, with one fragment per entry
 * in the caller's type list. Each fragment receives its type code and the fromHistory flag as
 * arguments. When first created, page 0 is a ring fragment and later pages are wallpaper
 * fragments. Fragments are cached by position in a map, so repeated getItem calls for the same
 * position return the same instance.
 */
package com.music.ring.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.music.ring.fragment.MyCollectRingFragment;
import com.music.ring.fragment.MyCollectWallpaperFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import lib.outline.text.support.FileUtils;

public class MyCollectAdapter extends FragmentPagerAdapter {

    /**
     * Type codes supplied by the caller, one per page. The constructor replaces this list with the
     * caller's list itself, so later changes the caller makes to that list show up here.
     */
    public ArrayList<Integer> types = new ArrayList<Integer>();
    /**
     * getPageTitle indexes this list by page position, so titles exist only for positions 0 and 1.
     */
    public ArrayList<String> titles = new ArrayList<String>(
            Arrays.asList("", ""));
    public HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    public int count;
    public boolean fromHistory = false;

    public MyCollectAdapter(FragmentManager fm, ArrayList<Integer> typeList, boolean isFromHistory) {
        super(fm);
        fromHistory = isFromHistory;
        // The page count is taken once at construction. Items added to the type list later do not
        // change getCount.
        count = typeList.size();
        types = typeList;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        // The bundle is built on every call but only used when a new fragment is created. A cached
        // fragment keeps the arguments it got when first made.
        Bundle args = new Bundle();
        args.putInt("type", types.get(position));
        args.putBoolean("isFromHistory", fromHistory);
        // When no fragment is cached, position 0 gets the ring fragment and higher positions get
        // the wallpaper fragment; a cached one is kept. The result is stored back into the map.
        if (fragment == null && position < 1) {
            fragment = new MyCollectRingFragment();
            fragment.setArguments(args);
        } else if (fragment == null) {
            fragment = new MyCollectWallpaperFragment();
            fragment.setArguments(args);
        }

        fragments.put(position, fragment);
        return fragment;
    }


    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        StringBuilder sb = new StringBuilder();
        return FileUtils.joinTitle(sb, titles.get(position), "");
    }

}

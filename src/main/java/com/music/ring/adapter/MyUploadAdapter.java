/*
 * Feeds a ViewPager with upload pages, one per entry in the caller's type list, and gives each
 * fragment its type code as the "type" argument. Fragments are created on first request and cached
 * by position in a map, so the pager gets the same instance each time. Titles come from a fixed
 * three-entry list, so getPageTitle covers positions 0 to 2 only.
 */
package com.music.ring.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.music.ring.fragment.MyCollectRingFragment;
import com.music.ring.fragment.MyUploadResourcesFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import lib.outline.text.support.FileUtils;

public class MyUploadAdapter extends FragmentPagerAdapter {

    public ArrayList<Integer> types = new ArrayList<Integer>();
    public ArrayList<String> titles = new ArrayList<String>(
            Arrays.asList("动态壁纸", "静态壁纸", "铃声"));
    public HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    public int count;

    public MyUploadAdapter(FragmentManager fm, ArrayList<Integer> typeList) {
        super(fm);
        // The page count is read once from the list's size. Adding to the list afterwards does not
        // grow the pager.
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
        // A fresh bundle is built on every call, but only a newly created fragment receives it. A
        // cached fragment keeps the arguments from its first creation.
        Bundle args = new Bundle();
        args.putInt("type", types.get(position));
        // Positions 0 and 1 (the two wallpaper tabs) get the upload resources fragment, the
        // others MyCollectRingFragment; a cached fragment is kept.
        if (fragment == null) {
            fragment = position < 2 ? new MyUploadResourcesFragment() : new MyCollectRingFragment();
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

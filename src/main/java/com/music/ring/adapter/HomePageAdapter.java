/*
 * Pages one HomeChildFragment per entry in types and passes that entry as the page's type
 * argument. Each page is cached by position. Titles come from a fixed two-entry list indexed by
 * position.
 */
package com.music.ring.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.music.ring.fragment.HomeChildFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HomePageAdapter extends FragmentPagerAdapter {

    public int pageCount = 0;
    public ArrayList<Integer> types = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>(Arrays.asList("动态壁纸", "静态壁纸"));
    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    public HomePageAdapter(FragmentManager fm, ArrayList<Integer> types) {
        super(fm);
        // The count is fixed from the list's size at construction, so entries added to types later
        // do not add pages.
        pageCount = types.size();
        this.types = types;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle p = new Bundle();
        p.putInt("type", types.get(position));
        // Arguments are set only when a page is first made, so a cached page keeps the type it was
        // created with.
        if (fragment == null) {
            fragment = new HomeChildFragment();
            fragment.setArguments(p);
            fragments.put(position, fragment);
        }

        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position) + "";
    }
}

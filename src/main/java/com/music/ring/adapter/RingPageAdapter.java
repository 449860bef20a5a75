/*
 * Supplies a ViewPager with one RingChildFragment per type code, passing the code as the "type"
 * argument. Page titles come from a parallel list supplied by the caller. Each fragment is created
 * on the first request for its position and cached in a map, and later requests return the same
 * instance.
 */
package com.music.ring.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.music.ring.fragment.RingChildFragment;

import java.util.ArrayList;
import java.util.HashMap;

import lib.outline.text.support.FileUtils;

public class RingPageAdapter extends FragmentPagerAdapter {

    public ArrayList<Integer> types =  new ArrayList<Integer>();
    public ArrayList<String> titles = new ArrayList<String>();
    public HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    public int count;

    public RingPageAdapter(FragmentManager fm, ArrayList<Integer> typeList, ArrayList<String> titles) {
        super(fm);
        // The page count is fixed here from typeList. titles must have at least as many entries as
        // typeList, because getPageTitle looks up titles using the same position.
        count = typeList.size();
        types = typeList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        // A bundle is built on every call, but it is attached only to a newly created fragment.
        Bundle args = new Bundle();
        args.putInt("type", types.get(position));
        if (fragment == null) {
            fragment = new RingChildFragment();
            fragment.setArguments(args);
            fragments.put(position, fragment);
        }
        return fragment;
    }


    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        StringBuilder sb = new StringBuilder();
        return FileUtils.joinTitle(sb, titles.get(position), "");
    }
}

/*
 * Provides search result pages to a ViewPager. For each type code a fragment is chosen by value:
 * code 2 gives SearchMusicFragment and any other code gives SearchVideoFragment. The chosen
 * fragment is handed its code as "type". Fragments are created once per position and cached in a
 * map. Page titles come from the caller's list at the same index.
 */
package com.music.ring.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.music.ring.fragment.SearchMusicFragment;
import com.music.ring.fragment.SearchVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;

import lib.outline.text.support.FileUtils;

public class SearchResultAdapter extends FragmentPagerAdapter {

    public ArrayList<Integer> types = new ArrayList<Integer>();
    public ArrayList<String> titles = new ArrayList<String>();
    public HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    public int count;

    public SearchResultAdapter(FragmentManager fm, ArrayList<Integer> typeList,
                               ArrayList<String> title) {
        super(fm);
        count = typeList.size();
        types = typeList;
        // The caller's title list is kept as is. It must have an entry for every page, because
        // getPageTitle indexes it by position.
        titles = title;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle args = new Bundle();
        args.putInt("type", types.get(position));
        if (fragment == null) {
            // intValue() makes this a comparison by value, not by Integer identity. For example,
            // types [2, 5] give a music fragment on page 0 and a video fragment on page 1.
            if (types.get(position).intValue() == 2) {
                fragment = new SearchMusicFragment();
            }  else {
                fragment = new SearchVideoFragment();
            }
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

/*
 * Reports zero pages, so a pager using it shows none. getItem and getPageTitle throw
 * NullPointerException if called, and the constructor passes a null FragmentManager.
 */
package com.music.ring.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class LocalVideosPageAdapter extends FragmentPagerAdapter {
    protected LocalVideosPageAdapter() {
        super(null);
    }

    @Override
    public Fragment getItem(int position) {
        throw null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        throw null;
    }

    @Override
    public int getCount() {
        return 0;
    }
}

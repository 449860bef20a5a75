/*
 * Supplies one CategoryChildFragment page per CategoryBean in the list it was given, titled with
 * that category's name. Each page gets the adapter's type and its own category's id as arguments.
 * Pages are cached by position in fragments and reused on later getItem calls.
 */
package com.music.ring.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.music.ring.bean.CategoryBean;
import com.music.ring.fragment.CategoryChildFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryAdapter extends FragmentPagerAdapter {

    /**
     * Maps each position to its page; getItem reuses the entry for a position instead of making a
     * new fragment.
     */
    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    public int type;

    public ArrayList<CategoryBean> categories;

    public CategoryAdapter(FragmentManager fm, ArrayList<CategoryBean> data, int type) {
        super(fm);
        this.type = type;
        this.categories = data;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A cached page still gets a fresh Bundle on every call, so its type and categoryId follow
        // whatever the categories list holds at that position now.
        Fragment fragment = fragments.get(position);
        Bundle p = new Bundle();
        p.putInt("type", type);
        p.putInt("categoryId", categories.get(position).getId());
        if (fragment == null) {
            fragment = new CategoryChildFragment();
        }
        fragment.setArguments(p);
        fragments.put(position, fragment);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}

/*
 * Lays out one wallpaper type as a row of category tabs over a ViewPager. The tabs are fixed here
 * as four categories with ids 0 to 3, and they are passed to CategoryAdapter together with the
 * type from the arguments.
 */
package com.music.ring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.ring.R;
import com.music.ring.adapter.CategoryAdapter;
import com.music.ring.bean.CategoryBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The wallpapers of one type ("type": 0 videos, 1 images) under category tabs.
 */
public class HomeChildFragment extends Fragment {
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public CategoryAdapter categoryAdapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_child, container, false);
		tabLayout = view.findViewById(R.id.tabLayout);
		viewPager = view.findViewById(R.id.viewPager);
		// Category 0 is every category.
		ArrayList<CategoryBean> categories = new ArrayList<>(Arrays.asList(new CategoryBean(0, "全部"),
				new CategoryBean(1, "风景"), new CategoryBean(2, "动漫"), new CategoryBean(3, "萌宠")));
		// The arguments must be set; a missing "type" reads as 0, videos.
		categoryAdapter = new CategoryAdapter(getChildFragmentManager(), categories, getArguments().getInt("type"));
		viewPager.setAdapter(categoryAdapter);
		tabLayout.setupWithViewPager(viewPager);
		// Scrollable tabs keep their natural width instead of being squeezed to fit the screen.
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		return view;
	}
}

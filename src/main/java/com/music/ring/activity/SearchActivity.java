/*
 * onCreate finds the views, loads the comma-joined search history from AppSettings, fills the
 * history and hot-word grids, and fills the discovery list from ServerApi.getRecommendMusicList
 * through SearchDiscoveryResponseListener. Keyword entry, grid taps and result taps go to
 * listeners given this activity; doSearch then swaps the home section for the results. The result
 * pager is made on the first search and kept, and later searches go to the fragments it already
 * holds.
 */
package com.music.ring.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.ring.R;
import com.music.ring.adapter.SearchRankMusicAdapter;
import com.music.ring.adapter.SearchResultAdapter;
import com.music.ring.adapter.SearchWordAdapter;
import com.music.ring.bean.MusicBean;
import com.music.ring.fragment.SearchMusicFragment;
import com.music.ring.fragment.SearchVideoFragment;
import com.music.ring.net.ServerApi;

import java.util.ArrayList;
import java.util.Arrays;

import app.listener.SearchDiscoveryResponseListener;
import app.listener.SearchEditorActionListener;
import app.listener.SearchHistoryItemClickListener;
import app.listener.SearchHotItemClickListener;
import app.listener.SearchResultClickListener;
import app.listener.SearchTabSelectedListener;
import app.music.ring.storage.AppSettings;

/**
 * Search screen, opened from the ring tab's search button: history, hot words and the discovery
 * list until a keyword is sent, then the result tabs (songs, videos, images).
 */
public class SearchActivity extends AppCompatActivity {
    public EditText editText;
    public View ll_history;
    public View ll_home;
    public View ll_result;
    public ArrayList<String> searchHistory;
    public SearchWordAdapter historyAdapter;
    public String[] hotWords;
    public SearchRankMusicAdapter resultAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SearchResultAdapter pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        editText = findViewById(R.id.editText);
        ll_history = findViewById(R.id.ll_history);
        ll_home = findViewById(R.id.ll_home);
        ll_result = findViewById(R.id.ll_result);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        editText.setOnEditorActionListener(new SearchEditorActionListener(this));

        // History is saved as one string joined by commas, so a word holding a comma comes back as
        // two; the isEmpty check keeps an empty value from becoming one blank entry.
        String saved = AppSettings.prefs(this).getString("SearchHistory", "");
        searchHistory = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) searchHistory.addAll(Arrays.asList(saved.split(",")));
        // The history section stays hidden while no words are saved.
        ll_history.setVisibility(searchHistory.isEmpty() ? View.GONE : View.VISIBLE);
        historyAdapter = new SearchWordAdapter(searchHistory);
        GridView historyGrid = findViewById(R.id.gv_history);
        historyGrid.setAdapter(historyAdapter);
        historyGrid.setOnItemClickListener(new SearchHistoryItemClickListener(this));

        // Hot words come from a string array resource, not from the server.
        hotWords = getResources().getStringArray(R.array.search_hot_words);
        GridView hotGrid = findViewById(R.id.gv_hot);
        hotGrid.setAdapter(new SearchWordAdapter(Arrays.asList(hotWords)));
        hotGrid.setOnItemClickListener(new SearchHotItemClickListener(this));

        RecyclerView discovery = findViewById(R.id.rv_discovery);
        discovery.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; the discovery response fills it.
        resultAdapter = new SearchRankMusicAdapter(new ArrayList<MusicBean>());
        resultAdapter.onItemClickListener = new SearchResultClickListener(this);
        discovery.setAdapter(resultAdapter);
        ServerApi.getRecommendMusicList(new SearchDiscoveryResponseListener(this));
    }

    /**
     * Shows the result tabs. The first search creates them and each page searches as it is
     * created; later searches run again on the pages that exist.
     */
    public static void doSearch(SearchActivity activity) {
        activity.ll_home.setVisibility(View.GONE);
        activity.ll_result.setVisibility(View.VISIBLE);
        // pageAdapter stays null until the first search, which builds the tabs.
        if (activity.pageAdapter == null) {
            activity.showResultTabs();
            return;
        }
        // A fragment without a view has not been created yet or has been torn down, so it is
        // skipped.
        for (Fragment fragment : activity.pageAdapter.fragments.values()) {
            if (fragment.getView() == null) continue;
            // Any fragment that is not a SearchMusicFragment is cast to SearchVideoFragment;
            // another type in the map would throw ClassCastException.
            if (fragment instanceof SearchMusicFragment) ((SearchMusicFragment) fragment).searchMusic();
            else ((SearchVideoFragment) fragment).searchVideos();
        }
    }

    public void showResultTabs() {
        // Types and titles pair by position: tab 0 is type 2 "铃声", tab 1 type 0 "视频", tab 2 type 1
        // "壁纸".
        pageAdapter = new SearchResultAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(2, 0, 1)),
                new ArrayList<>(Arrays.asList("铃声", "视频", "壁纸")));
        // With three pages and a limit of 2, all pages are created and kept, so doSearch finds a
        // view on each of them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_search_tab);
            TextView title = tab.getCustomView().findViewById(R.id.tv_search);
            title.setText(pageAdapter.getPageTitle(i));
            // Tab 0 starts selected, so it alone gets the selected style;
            // SearchTabSelectedListener handles later changes.
            title.setTextAppearance(this, i == 0 ? R.style.style_search_select : R.style.style_search_normal);
        }
        tabLayout.addOnTabSelectedListener(new SearchTabSelectedListener(this));
    }
}

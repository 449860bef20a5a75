/*
 * A full-screen vertical pager of media items, opened from an intent that supplies the list, the
 * starting index, the media type and, optionally, a page number and category for fetching more.
 * When a page is selected, the handler records the index and rebinds that item if it has no ad
 * loader. It also requests the next page when the last item is reached, preloads the next video
 * and reports a watch. Finally, it shows the two set buttons only for layout type 0. Those buttons
 * go through downloadMedia, which checks storage and then overlay permission before handing the
 * item to AdController. Videos are released on pause, and the current item is rebound on resume.
 */
package com.music.ring.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.music.ring.MyApplication;
import com.music.ring.adapter.HomeViewPager2Adapter;
import com.music.ring.base.BaseActivity;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.net.ServerApi;

import java.util.ArrayList;

import app.listener.WallpaperListListener;
import ad.reward.AdController;
import app.util.DeviceUtils;

/**
 * Describe:视频播放页面
 */
public class WallpaperDetailsActivity extends BaseActivity {
    /**
     * Media type from the "type" extra; it is passed to the adapter, to every ServerApi call and
     * to AdController.
     */
    public int type;
    @BindView(2131297843)
    public ViewPager2 viewPager2;
    public HomeViewPager2Adapter adapter;
    @BindView(2131297587)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The refresh handler clears this object in place rather than replacing it, so any holder of
     * this same reference sees it empty.
     */
    public ArrayList<MediaDetailsInfo> list = new ArrayList<>();

    /**
     * Index of the current page; it is set from the intent, updated by onPageSelected, and read by
     * clickView and onResume.
     */
    public int position = 0;
    /**
     * A value of -1 means no paging: pull-to-refresh only stops the spinner, and load-more never
     * runs. Otherwise it is the last page number requested.
     */
    public int page = -1;
    public int categoryId;
    /**
     * While true, reaching the last item requests nothing; a refresh resets it to false.
     */
    public boolean lastPage = false;

    @BindView(2131297469)
    public RelativeLayout rl_setDesktop;
    @BindView(2131297470)
    public RelativeLayout rl_setLock;

    /**
     * Both ids act on the item at the current position: 2131297769 sends action 2 and 2131297770
     * sends action 3. Position must be a valid index into adapter.items.
     */
    @OnClick({2131297769, 2131297770})
    public void clickView(View view) {
        switch (view.getId()) {
            case 2131297769:
                downloadMedia(adapter.items.get(position), 2, type);
                break;
            case 2131297770:
                downloadMedia(adapter.items.get(position), 3, type);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492926;
    }

    @Override
    public void setupViews() {
        if (getIntent().getExtras() != null) {
            // The "type" and "position" extras must be present, because casting a missing (null)
            // value to int throws NullPointerException.
            type = (int) getIntent().getExtras().get("type");
            list = (ArrayList<MediaDetailsInfo>) getIntent().getExtras().get("list");
            position = (int) getIntent().getExtras().get("position");
            // A missing "page" gives -1, which turns off both refresh and load-more.
            page = getIntent().getExtras().getInt("page", -1);
            categoryId = getIntent().getExtras().getInt("categoryId");
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (page == -1) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // Refresh always restarts from page 1 with an empty list;
                    // WallpaperListListener receives the new results.
                    lastPage = false;
                    list.clear();
                    page = 1;
                    ServerApi.getResourceListByCategoryId(type, 1, categoryId, new WallpaperListListener(WallpaperDetailsActivity.this));

                }
            }
        });

        // The adapter is built after the intent's list has replaced the default, so it receives
        // the caller's items.
        adapter = new HomeViewPager2Adapter(this, list, type);
        viewPager2.setAdapter(adapter);
        // ViewPager2 keeps up to three pages on each side of the current one attached.
        viewPager2.setOffscreenPageLimit(3);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        //监听处理
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The parameter shadows the field, so the field must be written through the
                // qualified name.
                WallpaperDetailsActivity.this.position = position;
                adapter.playingPosition = position;
                // Only items without a recorded ad loader are rebound, so a page showing an ad is
                // not reset.
                if (adapter.adLoaders.get(position) == null) {
                    adapter.notifyItemChanged(position);
                }

                //滑动到最后一个 就去加载更多
                System.out.println("onPageSelected===" + position);
                // Example: with 10 items and page 1, selecting index 9 raises page to 2 and
                // requests it for the same type and category.
                if (!lastPage && page != -1 && position == adapter.items.size() - 1) {
                    page++;
                    ServerApi.getResourceListByCategoryId(type, page, categoryId, new WallpaperListListener(WallpaperDetailsActivity.this));
                }

                // Preloading happens only when a next item exists, has layout type 0, and its
                // movie URL is non-empty and starts with "http".
                if (position + 1 < adapter.items.size() && adapter.items.get(position + 1).getLayoutType() == 0) {
                    String url = adapter.items.get(position + 1).getMovUrl();
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        MyApplication.getProxy(WallpaperDetailsActivity.this).preload(adapter.items.get(position + 1).getMovUrl(), 10);//缓存下一个
                    }
                }

                if (adapter.items.get(position).getLayoutType() == 0) {
                    // Watches are reported only for layout type 0 items, with the type sent as a
                    // string.
                    ServerApi.postServerWatch("" + type, adapter.items.get(position).getId());
                }

                // Both set buttons share the same condition, so either both are visible or neither
                // is.
                rl_setLock.setVisibility((adapter.items.get(position).getLayoutType() == 0) ? View.VISIBLE : View.GONE);
                rl_setDesktop.setVisibility((adapter.items.get(position).getLayoutType() == 0) ? View.VISIBLE : View.GONE);
            }
        });

        adapter.listener = new ActionHandler();


        // The pager opens on the item the caller had selected.
        viewPager2.setCurrentItem(position);
    }

    /** Takes the pager's like, save and share buttons to this screen. */
    public class ActionHandler implements HomeViewPager2Adapter.ActionListener {
        /**
         * Gives handler code access to the enclosing activity.
         */
        public final WallpaperDetailsActivity activity = WallpaperDetailsActivity.this;
    }

    /**
     * Three gates run in order. On Android M and later, missing storage permission triggers a
     * request (code 0) and stops. Next, missing overlay permission shows a toast and asks for it
     * (code 1001). Only when both are granted does AdController get the item. The requested action
     * is not resumed after a grant, so the user must tap again.
     */
    public final void downloadMedia(MediaDetailsInfo mediaInfo, int action, int currentType) {
        // Computed up front but read only once storage permission is in place.
        boolean isDraw = DeviceUtils.canDrawOverlays(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // 判断权限
            final String[] permission = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            requestPermissions(permission, 0);
        } else {
            if (!isDraw) {
                Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                DeviceUtils.requestOverlayPermission(this, 1001);
            } else {
                AdController adController = new AdController(this);
                adController.handleRequest(mediaInfo.getId(), mediaInfo.getImgUrl(), action, currentType);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // Only the first grant result is checked. An empty result array, such as after a
            // cancelled request, falls into the else branch.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", this.getPackageName(), null));
                // Starting settings from here needs no new task; the flag opens the app details
                // screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            } else {
                boolean isDraw = DeviceUtils.canDrawOverlays(this);
                if (!isDraw) {
                    Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    // This path asks for overlay permission with request code 0, while
                    // downloadMedia uses 1001.
                    DeviceUtils.requestOverlayPermission(this, 0);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every Jzvd player so no video keeps playing while the screen is hidden.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the onPageSelected steps for the current index so playback picks up again on
        // return.
        adapter.playingPosition = position;
        if (adapter.adLoaders.get(position) == null) {
            adapter.notifyItemChanged(position);
        }
    }

}

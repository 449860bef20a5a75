/*
 * Feeds a ViewPager2 with one MediaChildAdFragment per MediaDetailsInfo, keyed by item hash codes
 * so the pager can tell when items are removed. The host calls onPageSelected on each page change.
 * It starts the selected page's video, may load a feed ad into it once a stored page-view count
 * passes 5, and then counts the view. Created pages are kept in fragments by position so
 * onPageSelected can reach them.
 */
package com.music.ring.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.music.ring.R;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.fragment.MediaChildAdFragment;
import com.music.ring.widget.MyVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;

import ad.reward.FeedAdUtils;
import com.music.ring.MyApplication;

public class MediaAdFragmentAdapter extends FragmentStateAdapter {

    /**
     * A non-null list passed to the constructor is kept as the same object, so the caller's later
     * changes show up here; null leaves this new empty list.
     */
    public ArrayList<MediaDetailsInfo> items = new ArrayList<>();
    public Context context;

    /**
     * Holds the latest fragment created for each position; onPageSelected skips its page work for
     * positions with no entry.
     */
    public HashMap<Integer, MediaChildAdFragment> fragments = new HashMap<>();
    public int type;

    public MediaAdFragmentAdapter(Context context, @NonNull Fragment fragment, ArrayList<MediaDetailsInfo> data, int type) {
        super(fragment);
        this.context = context;
        if (data != null) {
            items = data;
        }
        this.type = type;
    }

    /**
     * The last selected position, -1 before the first onPageSelected; each new page also receives
     * it as currentPosition.
     */
    public int currentPosition = -1;

    public void onPageSelected(int position) {

        if (fragments.containsKey(position)) {

            if (fragments.get(position) != null) {

                System.out.println("play===========:");
                MediaChildAdFragment child = fragments.get(position);
                System.out.println("播放play");
                // Plays only when the page has its data and root view, is a content page with
                // layout type 0, and was created for type 0.
                if (child.mediaInfo != null && child.rootView != null && child.mediaInfo.getLayoutType() == 0 && child.type == 0) {
                    System.out.println("播放startVideo");
                    ((MyVideoPlayer) child.findView(R.id.video_player)).setUp(child.mediaInfo.getMovUrl(), child.mediaInfo.getTitle(), 0);
                    ((MyVideoPlayer) child.findView(R.id.video_player)).startVideo();
                }
            }
        }

        // Reads the count before this call adds to it. Starting from 0, six selections that each
        // change the position bring the count to 6, so the seventh such selection is the first
        // that may load an ad. The count lives in SharedPreferences, so it persists across
        // launches.
        if (context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getInt("feedUse", 0) > 5) {
            /**只要滑动就刷新**/
            if (fragments.containsKey(position)) {

                if (fragments.get(position) != null) {
                    MediaChildAdFragment child = fragments.get(position);
                    // Loads when the child has no context, or when the user is known and is not a
                    // member; at most one loader per child.
                    if (child.getContext() == null || (MyApplication.getUserInfo() != null && !"1".equals(MyApplication.getUserInfo().getMemberStatus()))) {

                        if (child.nativeAdLoader == null) {
                            if (child.mediaInfo != null && child.rootView != null && child.mediaInfo.getLayoutType() == 0 && child.nativeAdLoader == null) {
                                child.nativeAdLoader = new FeedAdUtils(child.context);
                                child.nativeAdLoader.loadAd((FrameLayout) child.findView(R.id.fl_ad), "FEED_AD_PLACEMENT_ID");
                            }
                        }
                    }
                }
            }
        }

        // Reselecting the same page does not add to the count; commit writes the new value
        // synchronously before the method returns.
        if (currentPosition != position) {
            int number = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getInt("feedUse", 0) + 1;
            SharedPreferences.Editor wallpaperEditor = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
            wallpaperEditor.putInt("feedUse", number);
            wallpaperEditor.commit();
        }

        currentPosition = position;
    }

    @Override
    public long getItemId(int position) {
        // Items whose hashCode values are equal share one id, and containsItem treats them as one.
        return items.get(position).hashCode();
    }

    /** Only an id of an item still in the list, so a removed item's page and state are dropped. */
    @Override
    public boolean containsItem(long itemId) {
        for (MediaDetailsInfo item : items) {
            if (item.hashCode() == itemId) return true;
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new page each time: the pager may still hold the one made before for this position.
        MediaChildAdFragment fragment = new MediaChildAdFragment();
        Bundle p = new Bundle();
        p.putSerializable("data", items.get(position));
        p.putInt("position", position);
        p.putInt("type", type);
        // Uses the value at creation time, so a page made before any selection receives -1.
        p.putInt("currentPosition", currentPosition);
        p.putString("iconUrl", items.get(position).getAhthorAvatar());
        p.putString("likeCount", items.get(position).getLikeCount());
        fragment.setArguments(p);

        // Replaces any earlier fragment for this position, so onPageSelected acts on the newest
        // one.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Exercises the wallpaper screens: the upload tab's category grids, reached through two nested
 * ViewPagers, and the full-screen pager they open. A grid is reached by tapping the upload tab,
 * then switching the outer pager to the type and the inner one to the category. Each fragment is
 * read from its pager's adapter only after the looper has run. The pager is built directly from a
 * fetched first page with the extras a grid sends, then laid out so its page views can be found
 * and clicked. Pull-to-refresh is fired through the layout's private listener.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.ring.activity.WallpaperDetailsActivity;
import com.music.ring.bean.ImageListBean;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.bean.VideoListBean;
import com.music.ring.fragment.CategoryChildFragment;
import com.music.ring.fragment.CategoryMiddleFragment;
import com.music.ring.fragment.HomeChildFragment;
import com.music.ring.net.ServerApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class WallpaperTest extends TestSupport {

    @Before
    public void playableVideos() {
        // Every media source reports a 2000 ms length with no preparation delay, so the video
        // players can prepare any URL the server gives.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** The category grid of the upload tab: tab index type (0 videos, 1 images), then category index. */
    private CategoryChildFragment category(MainActivity main, int type, int index) {
        main.findViewById(R.id.ll_uploadTab).performClick();
        idle();
        // Once the upload tab is tapped, the main screen's current fragment is expected to be the
        // CategoryMiddleFragment; the cast fails otherwise.
        CategoryMiddleFragment middle = (CategoryMiddleFragment) main.currentFragment;
        middle.viewPager.setCurrentItem(type);
        // The looper must run after each page switch, or the fragment read from the adapter's list
        // below may not be created yet.
        idle();
        HomeChildFragment child = (HomeChildFragment) middle.pageAdapter.fragments.get(type);
        child.viewPager.setCurrentItem(index);
        idle();
        CategoryChildFragment grid = (CategoryChildFragment) child.categoryAdapter.fragments.get(index);
        // The grid must both hold items and have laid-out children, because the tests read and
        // click view holders straight away.
        waitFor(() -> grid.list.size() > 0 && grid.recyclerView.getChildCount() > 0);
        return grid;
    }

    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout offers no public call that fires its listener, and
        // setRefreshing(true) only shows the spinner, so the private field is read. This breaks if
        // the library renames mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void categoryGridsLoadByTypeAndCategoryAndATapOpensThePager() throws Exception {
        MainActivity main = mainScreen().get();
        CategoryChildFragment all = category(main, 0, 0);
        // Six videos and, after the fifth, the server's draw-ad slot.
        assertEquals(7, all.list.size());
        // One page holds every item, so the grid asks for no more.
        assertFalse(all.adapter.loadMoreEnabled);
        // After a refresh the grid must hold the same seven entries again and stop its spinner, so
        // reloading replaces the list rather than appending to it.
        refresh(all.swipeRefresh);
        waitFor(() -> all.list.size() == 7 && !all.swipeRefresh.isRefreshing());

        // This is type 1, the images, and category 1, a single category of two pictures.
        CategoryChildFragment landscapes = category(main, 1, 1);
        assertEquals("雪山", landscapes.list.get(0).getTitle());
        assertEquals(2, landscapes.list.size());
        // Tapping position 1 must pass the type, the tapped position, the category and the whole
        // list, so the pager can open on that picture.
        landscapes.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pager = waitForStart(WallpaperDetailsActivity.class);
        assertEquals(1, pager.getIntExtra("type", -1));
        assertEquals(1, pager.getIntExtra("position", -1));
        assertEquals(1, pager.getIntExtra("categoryId", -1));
        assertEquals(2, ((ArrayList<?>) pager.getSerializableExtra("list")).size());
    }

    @Test
    public void theUploadTabsAdSlotAsksForADrawAdAndTheGridStaysUsableWithoutOne() {
        CategoryChildFragment all = category(mainScreen().get(), 0, 0);
        assertEquals(1, all.list.get(5).getLayoutType());
        // The tall layout binds rows down to position 6, so both the ad slot and the item after it
        // have view holders.
        all.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        all.recyclerView.layout(0, 0, 1080, 4000);
        FrameLayout slot = all.recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.fl_draw_ad);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // Once the loader has used up its retries no ad is coming, and the slot stays visible but
        // empty.
        waitFor(() -> all.adapter.adLoader != null && all.adapter.adLoader.retryLimit == 0);
        assertEquals(0, slot.getChildCount());
        all.recyclerView.findViewHolderForAdapterPosition(6).itemView.performClick();
        // The position passed is the adapter position counting the ad slot, so the item after the
        // slot opens as 6, not 5.
        assertEquals(6, waitForStart(WallpaperDetailsActivity.class).getIntExtra("position", -1));
    }

    /** The pager as the grid opens it: the first page of every category of the type. */
    private WallpaperDetailsActivity pager(int type) {
        Object page = answer(l -> ServerApi.getResourceListByCategoryId(type, 1, 0, l));
        // Video pages carry their items under list and image pages under photoList, so the cast
        // follows the type.
        ArrayList<MediaDetailsInfo> list = type == 0 ? ((VideoListBean) page).getList() : ((ImageListBean) page).getPhotoList();
        Intent intent = new Intent(app, WallpaperDetailsActivity.class);
        // Page 1 and category 0 match what was fetched, so the pager's next load asks for page 2
        // of every category.
        intent.putExtra("type", type).putExtra("list", list).putExtra("position", 0).putExtra("page", 1).putExtra("categoryId", 0);
        WallpaperDetailsActivity activity = Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup().get();
        // Without this layout the ViewPager2 has no page views, and the findViewById calls in the
        // tests would return null.
        activity.viewPager2.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.viewPager2.layout(0, 0, 1080, 1920);
        idle();
        return activity;
    }

    @Test
    public void pagerLikesLoadsMoreUntilTheLastPageAndRefreshes() throws Exception {
        // Liking needs a signed-in user.
        signIn();
        WallpaperDetailsActivity activity = pager(0);
        MediaDetailsInfo first = activity.adapter.items.get(0);
        // findViewById returns the first match, which is the heart of page 0, the item kept in
        // first.
        activity.viewPager2.findViewById(R.id.fl_heart).performClick();
        waitFor(first::isLike);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());

        // The last page asks for the next one, which is empty and the last: no more requests.
        activity.viewPager2.setCurrentItem(6, false);
        idle();
        assertEquals(2, activity.page);
        waitFor(() -> activity.lastPage);
        // Page 2 brings nothing, so the count stays at 7.
        assertEquals(7, activity.adapter.getItemCount());
        // The ad page, shown beside this one, bound again into another holder asks for its ad there.
        assertNotNull(activity.adapter.adLoaders.get(5));
        RecyclerView.ViewHolder other = activity.adapter.onCreateViewHolder(activity.viewPager2, 0);
        activity.adapter.onBindViewHolder(other, 5);
        // The loader kept for position 5 follows the newest bind, so its container is now the ad
        // slot of the holder just bound.
        assertSame(other.itemView.findViewById(R.id.fl_draw_ad), activity.adapter.adLoaders.get(5).container);

        refresh(activity.swipeRefreshLayout);
        // The refresh resets the page to 1 at once. The reload then clears lastPage and brings
        // seven items again, and the like is read back from the server.
        assertEquals(1, activity.page);
        waitFor(() -> !activity.lastPage && activity.adapter.getItemCount() == 7);
        assertTrue(activity.adapter.items.get(0).isLike());
    }

    @Test
    public void pagerSaveAndSetAsDesktopReachTheRewardedDownload() throws Exception {
        WallpaperDetailsActivity activity = pager(1);

        // Without storage permission the screen asks for it and stops.
        activity.findViewById(R.id.tv_setDesktop).performClick();
        idle();
        // Without storage permission the click must not show the setting dialog; it only asks for
        // the permission.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without the overlay permission it opens that setting.
        activity.findViewById(R.id.tv_setDesktop).performClick();
        idle();
        assertEquals("请打开悬浮窗权限", ShadowToast.getTextOfLatestToast());
        // The overlay setting is opened for a result, so the screen can act when the user comes
        // back.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // With both permissions in place, saving must reach a dialog that is showing.
        activity.viewPager2.findViewById(R.id.fl_save).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}

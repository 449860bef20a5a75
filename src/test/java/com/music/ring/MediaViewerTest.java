/*
 * Drives the media detail viewer under Robolectric. Each test runs a video search, taps the first
 * hit, builds the MediaDetailsActivity that the tap started, and then inspects the paged
 * MediaFragment inside it. Pages are read straight from the fragment adapter's list. Button taps
 * go through tap, so the main looper is idled after each click, and started polls the
 * application's started-activity queue for an intent with a given action. openViewer must run
 * first, since it stores the viewer and waits until page 0 has a root view.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.RingtoneManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.ring.activity.MediaDetailsActivity;
import com.music.ring.activity.SearchActivity;
import com.music.ring.fragment.MediaChildAdFragment;
import com.music.ring.fragment.MediaFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.jzvd.Jzvd;

public class MediaViewerTest extends TestSupport {
    /**
     * Set by openViewer. The back-button test reads it after the viewer has been created.
     */
    private MediaDetailsActivity viewer;

    /** Searches videos for the keyword and taps the first result. */
    private MediaFragment openViewer(String keyword) {
        SearchActivity search = SearchTest.open(null);
        SearchTest.send(search, keyword);
        // Tab 1 of the search screen is the list the video hit is read from. The wait covers both
        // the loaded data and a bound view holder, because clicking row 0 needs its itemView to
        // exist.
        waitFor(() -> SearchTest.tab(search, 1) != null && SearchTest.tab(search, 1).videoList.size() > 0
                && SearchTest.tab(search, 1).recyclerView.findViewHolderForAdapterPosition(0) != null);
        SearchTest.tab(search, 1).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only records an intent. waitForStart returns it, and
        // buildActivity(...).setup() runs the viewer through create, start and resume.
        viewer = Robolectric.buildActivity(MediaDetailsActivity.class, waitForStart(MediaDetailsActivity.class)).setup().get();
        MediaFragment media = viewer.mediaFragment;
        // The adapter may not have created page 0, or given it a view, right after setup, so both
        // are polled.
        waitFor(() -> page(media, 0) != null && page(media, 0).rootView != null);
        return media;
    }

    private static MediaChildAdFragment page(MediaFragment media, int position) {
        // Reads the adapter's fragment list directly. The waits in the tests compare its result
        // with null before using it.
        return media.adapter.fragments.get(position);
    }

    private void tap(MediaChildAdFragment page, int id) {
        // Idling after the click lets work posted by the click run before the caller's assertions.
        page.rootView.findViewById(id).performClick();
        idle();
    }

    private Intent started(String action) {
        Intent found = null;
        // Polls for up to 20 seconds of wall-clock time. Intents with other actions are popped
        // from the queue and dropped, so the first matching one is returned. The assertTrue fails
        // the test once the deadline passes instead of looping forever.
        for (long end = System.currentTimeMillis() + 20000; found == null; ) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && action.equals(next.getAction())) found = next;
            assertTrue(System.currentTimeMillis() < end);
        }
        return found;
    }

    @Test
    public void videoResultOpensTheViewerOnItsPageAndPlaysIt() {
        MediaFragment media = openViewer("风景");
        MediaChildAdFragment first = page(media, 0);
        assertEquals("v11", first.mediaInfo.getId());
        assertEquals("@小蓝", ((TextView) first.rootView.findViewById(R.id.tv_author_name)).getText().toString());
        // Playback starts asynchronously, so the test waits until the player library's static
        // current player is this page's player.
        waitFor(() -> Jzvd.CURRENT_JZVD == first.videoPlayer);
        assertEquals(first.mediaInfo.getMovUrl(), first.videoPlayer.jzDataSource.getCurrentUrl().toString());

        viewer.findViewById(R.id.back).performClick();
        idle();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void swipePlaysTheNewPageRefreshReloadsAndAFeedAdIsAskedForAfterSixChanges() throws Exception {
        mainScreen();
        MediaFragment media = openViewer("风景");
        // Passing false turns smooth scrolling off, so the page change is applied without
        // animation.
        media.viewPager2.setCurrentItem(1, false);
        waitFor(() -> page(media, 1) != null && Jzvd.CURRENT_JZVD == page(media, 1).videoPlayer);
        assertEquals(1, media.position);
        // After only one page change, page 1 has no feed ad loader yet.
        assertNull(page(media, 1).nativeAdLoader);
        // i % 2 gives 0, 1, 0, 1, 0, 1, so starting from page 1 each step is a real change, six in
        // all. After them, page 1 must hold an ad loader.
        for (int i = 0; i < 6; i++) {
            media.viewPager2.setCurrentItem(i % 2, false);
            idle();
        }
        assertNotNull(page(media, 1).nativeAdLoader);

        // SwipeRefreshLayout keeps its refresh listener in a private field. Reading it by
        // reflection lets the test fire the same callback a pull gesture would, without simulating
        // touch.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(media.swipeRefreshLayout)).onRefresh();
        // The reload must end with 7 items and the spinner off. The adapter must then hold the
        // very same list instance, not a copy.
        waitFor(() -> media.dataList.size() == 7 && !media.swipeRefreshLayout.isRefreshing());
        assertSame(media.dataList, media.adapter.items);
    }

    @Test
    public void viewerButtonsReachTheAdGatedActions() {
        // Grants the runtime permissions, overlay access and a notification-listener entry before
        // any action runs, so checks for them find them granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS);
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/.Listener");
        signIn();
        MediaFragment media = openViewer("风景");
        MediaChildAdFragment page = page(media, 0);

        // The call button and the wallpaper button sit on the MediaFragment's own view, not on a
        // page.
        media.getView().findViewById(R.id.rl_call).performClick();
        waitFor(() -> "设置来电秀成功！".equals(ShadowToast.getTextOfLatestToast()));
        tap(page, R.id.ll_favorite);
        waitFor(() -> page.mediaInfo.isLike() && page.rootView.findViewById(R.id.btn_like).isSelected());
        tap(page, R.id.ll_download);
        waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        tap(page, R.id.ll_set_ring);
        // Setting the ring is detected by the system default ringtone URI becoming non-null.
        waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);
        tap(page, R.id.ll_share);
        started(Intent.ACTION_CHOOSER);

        // Drains pending main-looper work left by the share action before the next click.
        idle();
        media.getView().findViewById(R.id.rl_ring_to).performClick();
        // The wallpaper button is confirmed by the live-wallpaper change action it starts.
        started("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
    }
}

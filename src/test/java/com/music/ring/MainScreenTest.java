/*
 * Robolectric tests of MainActivity's bottom tabs and back-key exit, the ring tab's paged lists
 * and recommended strip, a song row's more menu, and the mini player. Each test takes the screen
 * from mainScreen() into the main field that the helpers read. It then drives the screen through
 * clicks, broadcasts and idle() calls so that posted work runs. Storage permissions are granted
 * before each test, and downloads are checked as <id>.wav files in the app's external files
 * directory.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.bean.MusicBean;
import com.music.ring.fragment.CategoryMiddleFragment;
import com.music.ring.fragment.MyFragment;
import com.music.ring.fragment.RingChildFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import app.music.ring.storage.AppSettings;

public class MainScreenTest extends TestSupport {
    /**
     * Set at the start of each test; tap, page, more and the tests read it, so none of them work
     * before that.
     */
    private MainActivity main;

    @Before
    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // idle() after the click lets the work the click posted run before the test checks the
        // screen.
        idle();
    }

    private long interstitialRequests() {
        // Counts interstitial requests by the error line each one logs under the Wallpaper tag.
        // Tests compare against a count taken earlier, since starting the main screen may already
        // have logged some.
        return ShadowLog.getLogsForTag("Wallpaper").stream().filter(l -> l.msg.startsWith("load interaction ad error")).count();
    }

    private RingChildFragment page(int index) {
        // Reads the page straight from the ring fragment's pager adapter list; the cast fails if
        // that entry is not a RingChildFragment.
        return (RingChildFragment) main.ringFragment.pageAdapter.fragments.get(index);
    }

    /** Picks an option of the row's more menu. */
    private void more(int row, int option) {
        // The menu is the latest popup window, opened by the row's iv_playing view.
        page(0).recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_playing).performClick();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        int[] options = {R.id.element_vip, R.id.element_term, R.id.restore_vip, R.id.about_us, R.id.eu_vip};
        // option indexes the ids array, so 0 clicks element_vip, 1 element_term and 3 about_us.
        // The tests expect 0 to set the ringtone, 1 to share and 3 to like the song.
        menu.findViewById(options[option]).performClick();
    }

    @Test
    public void tabsSwitchScreensAskForInterstitialsAndBackGoesHomeThenExits() {
        main = mainScreen().get();
        // Baseline, so that only the requests made by the three tab taps below are counted.
        long asked = interstitialRequests();
        tap(R.id.ll_uploadTab);
        assertTrue(main.currentFragment instanceof CategoryMiddleFragment);
        tap(R.id.ll_mineTab);
        assertTrue(main.currentFragment instanceof MyFragment);
        assertTrue(main.findViewById(R.id.tv_mineUnselect).isSelected());
        tap(R.id.ll_ringTab);
        assertSame(main.ringFragment, main.currentFragment);
        // Each of the three tab switches must ask for one interstitial, hence at least three more
        // than the baseline.
        waitFor(() -> interstitialRequests() >= asked + 3);

        tap(R.id.ll_game);
        // The game entry only shows an unavailable toast.
        assertEquals("游戏中心暂不可用", ShadowToast.getTextOfLatestToast());

        tap(R.id.ll_mineTab);
        // The first back from the Mine tab returns to the ring tab and does not leave. The second
        // back, at home, only warns with a toast, and the third finishes the activity. A null
        // KeyEvent is passed, so onKeyDown has to go by the key code alone.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertSame(main.ringFragment, main.currentFragment);
        assertTrue(main.findViewById(R.id.tv_homeUnselect).isSelected());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertFalse(main.isFinishing());
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void ringTabPagesCategoriesRefreshesAndPlaysFromTheRecommendedStrip() throws Exception {
        main = mainScreen().get();
        RingChildFragment hot = page(0);
        // The first page holds 10 songs, and scrolling to the last one (position 9) loads the next
        // page, making 20.
        assertEquals(10, hot.musicList.size());
        hot.recyclerView.scrollToPosition(9);
        waitFor(() -> hot.musicList.size() == 20);

        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(hot.swipeRefresh)).onRefresh();
        // A scroll while the first page is on its way finds the list as emptied.
        hot.recyclerView.scrollBy(0, -400);
        // After the refresh the list is back to the first page of 10, not 20 or 30.
        waitFor(() -> hot.musicList.size() == 10);

        main.ringFragment.viewPager.setCurrentItem(3);
        // page(3) is checked for null because that pager item may not exist yet. That category
        // must load two songs, the first of them described with the given prefix.
        waitFor(() -> page(3) != null && page(3).musicList.size() == 2);
        assertTrue(page(3).musicList.get(0).getMuDesc().startsWith("古风"));

        waitFor(() -> main.ringFragment.recommendAdapter.getItemCount() > 0);
        // Tapping the first recommended item must start PlayMusicActivity with that song's id
        // under the data extra.
        main.ringFragment.rv_recommend.findViewHolderForAdapterPosition(0).itemView.performClick();
        MusicBean played = (MusicBean) waitForStart(PlayMusicActivity.class).getSerializableExtra("data");
        assertEquals(main.ringFragment.recommendAdapter.items.get(0).getId(), played.getId());
    }

    @Test
    public void songRowLikeSetRingtoneShareAndPlay() {
        main = mainScreen().get();
        MusicBean song = page(0).musicList.get(0);
        // Option 3 likes the first song of the hot page.
        more(0, 3);
        waitFor(song::isLike);
        // The same song in the recommended strip follows.
        for (MusicBean recommended : main.ringFragment.recommendAdapter.items) {
            if (recommended.getId().equals(song.getId())) assertTrue(recommended.isLike());
        }

        more(0, 0);
        // Option 0 ends with a default ringtone set and the song saved as <id>.wav in external
        // files.
        waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);
        assertTrue(new File(app.getExternalFilesDir(null), song.getId() + ".wav").exists());

        more(0, 1);
        Intent share = null;
        // Drains started activities until the share chooser appears, skipping any others. The loop
        // fails after 20 seconds of wall time instead of spinning forever.
        for (long end = System.currentTimeMillis() + 20000; share == null; ) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) share = next;
            assertTrue(System.currentTimeMillis() < end);
        }

        // Tapping the row itself plays the same song.
        page(0).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(song.getId(), ((MusicBean) waitForStart(PlayMusicActivity.class).getSerializableExtra("data")).getId());
    }

    @Test
    public void miniPlayerShowsTheTrackSendsControlsAndDownloadsIt() {
        main = mainScreen().get();
        MusicBean song = page(0).musicList.get(2);
        // setPackage makes each broadcast explicit to this app. The first carries the new song,
        // and the second a progress of 0 and a duration of 3000.
        app.sendBroadcast(new Intent("MUSIC_AUTO_PLAY_NEW").setPackage(app.getPackageName()).putExtra("MUSIC_PARAMS_CURRENT_DATA", song));
        app.sendBroadcast(new Intent("MUSIC_AUTO_PLAYING").setPackage(app.getPackageName())
                .putExtra("MUSIC_PARAMS_CURRENT_PROGRESS", 0).putExtra("MUSIC_PARAMS_CURRENT_DURATION", 3000));
        waitFor(() -> main.playing);
        assertEquals(View.VISIBLE, main.rl_musicControl.getVisibility());
        // The mini player appears and names the track as title, dash, singer.
        assertEquals(song.getMuTitle() + "-" + song.getSigner(), main.tv_musicName.getText().toString());

        // While playing, the play button sends the pause control and the next button sends the
        // go-next control.
        tap(R.id.img_play);
        assertEquals("MUSIC_CONTROL_PAUSE", lastBroadcast());
        tap(R.id.img_next);
        assertEquals("MUSIC_CONTROL_PLAY_GO_NEXT", lastBroadcast());

        tap(R.id.img_download);
        // Downloading from the mini player saves <id>.wav and puts the song at index 0 of the
        // stored download list.
        waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(app.getExternalFilesDir(null), song.getId() + ".wav").exists());
        assertEquals(song.getId(), AppSettings.getDownloadMusicList(app).get(0).getId());
    }

    private String lastBroadcast() {
        java.util.List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Includes the broadcasts the test sent itself, and throws on an empty list.
        return sent.get(sent.size() - 1).getAction();
    }
}

/*
 * Drives the player screen end to end under Robolectric against the test backend. openPlayer
 * builds the main screen and then creates the PlayerService from the intent the main screen
 * started. It then taps the first song row and builds the PlayMusicActivity that the tap starts.
 * That sets the main, service and player fields, which the other helpers and every test read, so
 * each test calls openPlayer first. The tests tap player views and check that the service's
 * MediaPlayer, the player's fields and the main screen's fields agree. The @Before hook makes
 * every song three seconds long, so moving the looper clock by seconds plays a song to its end.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.ring.activity.MineRingListActivity;
import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.adapter.RingListPopAdapter;
import com.music.ring.bean.MusicBean;
import com.music.ring.bean.MusicListBean;
import com.music.ring.fragment.RingChildFragment;
import com.music.ring.net.ServerApi;
import com.music.ring.service.PlayerService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import app.music.ring.storage.AppSettings;

public class PlayerTest extends TestSupport {
    private MainActivity main;
    /**
     * Created by the test rather than by the system, so its fields (player, currentMusic,
     * loopType, autoCloseAt) can be read directly.
     */
    private PlayerService service;
    private PlayMusicActivity player;

    @Before
    public void songsLastThreeSeconds() {
        // Every data source reports a duration of 3000 ms and no preparation delay. That is why
        // the seek bar's max is 3000 and a four-second idle passes one song end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** The main screen, the service it starts (created as the system does), and the player opened from the first song row. */
    private void openPlayer() {
        main = mainScreen().get();
        Intent started;
        // Skips other started services until PlayerService's intent comes up. If none was started,
        // getNextStartedService returns null and the loop fails on getComponent.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!PlayerService.class.getName().equals(started.getComponent().getClassName()));
        // Robolectric records started services but does not run them, so the service is created
        // here from the same intent.
        service = Robolectric.buildService(PlayerService.class, started).create().get();
        RingChildFragment page = (RingChildFragment) main.ringFragment.pageAdapter.fragments.get(0);
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // setup runs create, start and resume, so the player is showing and playing when this
        // returns.
        player = Robolectric.buildActivity(PlayMusicActivity.class, waitForStart(PlayMusicActivity.class)).setup().get();
    }

    private void tap(View view, int id) {
        view.findViewById(id).performClick();
        // Idling 50 ms after the click lets the work the click posted to the main looper run
        // before the next assertion.
        idle();
    }

    /** Taps a row of a popup's or dialog's list, laid out as the screen shows it. */
    private void tapRow(View content, int list, int position) {
        RecyclerView rows = content.findViewById(list);
        // A popup or dialog list is never drawn in the test, so it has no child views until
        // measured and laid out. Without this, findViewHolderForAdapterPosition returns null.
        // Width is exactly 1080 and height is at most 1920.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private View popup() {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private List<MusicBean> songs() {
        // The first ring page's list, in the order the player steps through: next goes to index 1
        // and previous goes back to 0.
        return ((RingChildFragment) main.ringFragment.pageAdapter.fragments.get(0)).musicList;
    }

    @Test
    public void songRowPlaysTheListThroughTheServiceAndBothScreensFollow() {
        openPlayer();
        // The row tap stores the page's whole list, so the stored list has the same size as the
        // page's.
        assertEquals(songs().size(), AppSettings.getMusicList(app).size());
        waitFor(() -> player.isPlaying && service.player.isPlaying());
        assertEquals(songs().get(0).getId(), service.currentMusic.getId());
        // 3000 comes from the media info set in songsLastThreeSeconds.
        assertEquals(3000, player.seekBar.getMax());
        assertTrue(main.playing);
        assertEquals(View.VISIBLE, main.rl_musicControl.getVisibility());

        // The play button toggles: the first tap pauses the service and clears the main screen's
        // playing flag, and the second tap resumes.
        tap(player.cl_content, R.id.img_play);
        waitFor(() -> !service.player.isPlaying() && !main.playing);
        tap(player.cl_content, R.id.img_play);
        waitFor(() -> service.player.isPlaying());

        tap(player.cl_content, R.id.btn_next);
        waitFor(() -> songs().get(1).getId().equals(player.music.getId()));
        assertEquals(songs().get(1).getMuTitle(), player.tv_title.getText().toString());
        tap(player.cl_content, R.id.btn_before);
        waitFor(() -> songs().get(0).getId().equals(service.currentMusic.getId()));

        tap(player.cl_content, R.id.img_loop);
        // One tap on the loop button moves loopType to 1. The next test relies on this mode to go
        // on to the following song at a song's end.
        assertEquals(1, service.loopType);

        waitFor(() -> service.player.isPlaying());
        player.seekBar.setProgress(2000);
        // setProgress alone does not seek. Calling the listener's onStopTrackingTouch, as
        // releasing a drag would, sends the position to the service.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
        idle();
        assertTrue(service.player.getCurrentPosition() >= 2000);
    }

    @Test
    public void songEndRepeatsOrGoesOnByLoopTypeAndABadSourceShowsTheError() {
        openPlayer();
        waitFor(() -> player.isPlaying);
        // Four seconds passes the end of the three-second song. With the starting loop type, the
        // same song is current again and playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(songs().get(0).getId(), service.currentMusic.getId());
        assertTrue(service.player.isPlaying());

        tap(player.cl_content, R.id.img_loop);
        // Setting the next song's URL as a data source now throws an IOException. The move to that
        // song therefore ends with the error toast and the player stopped.
        ShadowMediaPlayer.addException(DataSource.toDataSource(songs().get(1).getAudioUrl()), new IOException("gone"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // player.music already points at the next song even though it failed to load.
        assertEquals(songs().get(1).getId(), player.music.getId());
        assertEquals("播放出错，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isPlaying);
    }

    @Test
    public void likeFromThePlayerReachesTheServerAndTheMainList() {
        openPlayer();
        // The like goes to the server first. Only after it succeeds is the button selected, the
        // success toast shown and the song in the main list marked as liked.
        tap(player.cl_content, R.id.img_collect);
        waitFor(() -> player.img_collect.isSelected());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(songs().get(0).isLike());
    }

    @Test
    public void playQueueTapSwitchesTheSong() {
        openPlayer();
        tap(player.cl_content, R.id.btn_over);
        // The queue popup opens with the playing song, index 0, selected.
        assertEquals(0, player.musicListPopup.adapter.selectedPosition);
        tapRow(popup(), R.id.recycler_view, 2);
        // Tapping row 2 switches the service to the third song and moves the popup's selection to
        // 2.
        waitFor(() -> songs().get(2).getId().equals(service.currentMusic.getId()) && service.player.isPlaying());
        assertEquals(songs().get(2).getMuTitle(), player.tv_title.getText().toString());
        assertEquals(2, player.musicListPopup.adapter.selectedPosition);
    }

    @Test
    public void sleepTimerCountsDownAndStopsPlayback() {
        openPlayer();
        // Robolectric moves its clock on by the cover's 10-minute spin when the spin starts.
        waitFor(() -> player.isPlaying);
        tap(player.cl_content, R.id.img_list);
        View timer = popup();
        // Row 1 of the timer list is chosen and then confirmed, which stores autoClose as true.
        tapRow(timer, R.id.recycler_view, 1);
        tap(timer, R.id.confirm_btn);
        assertTrue(AppSettings.prefs(app).getBoolean("autoClose", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds into a thirty-minute countdown, the popup's title shows the remaining time
        // as 29:5x.
        assertTrue(((TextView) timer.findViewById(R.id.title)).getText().toString().startsWith("离自动关闭音乐时间还剩：29:5"));
        assertEquals(1, player.timerDialog.adapter.selectedPosition);

        // Once thirty minutes pass, both the service and the player stop, and autoCloseAt goes
        // back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        waitFor(() -> !service.player.isPlaying() && !player.isPlaying);
        assertEquals(0, service.autoCloseAt);
    }

    @Test
    public void setAsRingtoneGoesToTheAdGateAndChargingSoundIsStored() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPlayer();
        MusicBean song = player.music;
        tap(player.cl_content, R.id.img_more);
        // Row 0 of the more dialog sets the song as ringtone. Confirming hands the downloader
        // source type 7 and the song's URL, and the system's default ringtone is set once the
        // download finishes.
        tapRow(dialog(), R.id.rv_tips, 0);
        tap(dialog(), R.id.tv_confirm);
        assertEquals(7, player.downloader.sourceType);
        assertEquals(song.getAudioUrl(), player.downloader.mediaUrl);
        waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);

        tap(player.cl_content, R.id.img_more);
        // Row 3 sets the charging sound, which stores the song id in the ChargeMusic string of
        // that preferences file.
        tapRow(dialog(), R.id.rv_tips, 3);
        tap(dialog(), R.id.tv_confirm);
        assertTrue(app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).getString("ChargeMusic", "").contains(song.getId()));
    }

    @Test
    public void ringListsFromThePlayerCreateAddTheSongAndOpenMine() {
        openPlayer();
        MusicBean song = player.music;
        tap(player.cl_content, R.id.btn_over);
        View queue = popup();
        tap(queue, R.id.new_list_button);
        // Confirming with an empty name is refused with a prompt toast. After a name is typed, the
        // list is created.
        tap(dialog(), R.id.tv_confirm);
        assertEquals("请输入铃单名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.edt_nickname)).setText("睡前");
        tap(dialog(), R.id.tv_confirm);
        waitFor(() -> "新建铃单成功！".equals(ShadowToast.getTextOfLatestToast()));

        tap(queue, R.id.show_list_button);
        View picker = dialog();
        RecyclerView lists = picker.findViewById(R.id.rv_tips);
        // The picker fills from the server, so the wait is for the single new list to arrive.
        waitFor(() -> lists.getAdapter().getItemCount() == 1);
        tapRow(picker, R.id.rv_tips, 0);
        tap(picker, R.id.tv_confirm);
        waitFor(() -> "已添加到睡前".equals(ShadowToast.getTextOfLatestToast()));
        // The list's id comes from the picker's adapter. The server's details for that list start
        // with the song that was playing.
        String listId = ((RingListPopAdapter) lists.getAdapter()).items.get(0).getId();
        MusicListBean details = (MusicListBean) answer(l -> ServerApi.getRingListDetails(listId, 1, l));
        assertEquals(song.getId(), details.getList().get(0).getId());

        // The mine button on the queue popup opens the user's ring lists screen.
        tap(queue, R.id.mine_button);
        waitForStart(MineRingListActivity.class);
    }
}

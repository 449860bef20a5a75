package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.music.ring.activity.PlayMusicActivity;
import com.music.ring.bean.MusicBean;
import com.music.ring.fragment.RingChildFragment;
import com.music.ring.service.PlayerService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import app.music.ring.storage.AppSettings;

public class PlayerTest extends TestSupport {
    private MainActivity main;
    private PlayerService service;
    private PlayMusicActivity player;

    @Before
    public void songsLastThreeSeconds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** The main screen, the service it starts (created as the system does), and the player opened from a song row. */
    private PlayMusicActivity openPlayer(int row) {
        main = mainScreen().get();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!PlayerService.class.getName().equals(started.getComponent().getClassName()));
        service = Robolectric.buildService(PlayerService.class, started).create().get();
        RingChildFragment page = (RingChildFragment) main.ringFragment.pageAdapter.fragments.get(0);
        page.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        player = Robolectric.buildActivity(PlayMusicActivity.class, waitForStart(PlayMusicActivity.class)).setup().get();
        return player;
    }

    private void tap(View view, int id) {
        view.findViewById(id).performClick();
        idle();
    }

    private List<MusicBean> songs() {
        return ((RingChildFragment) main.ringFragment.pageAdapter.fragments.get(0)).musicList;
    }

    @Test
    public void songRowPlaysTheListThroughTheServiceAndBothScreensFollow() {
        openPlayer(0);
        assertEquals(songs().size(), AppSettings.getMusicList(app).size());
        waitFor(() -> player.isPlaying && service.player.isPlaying());
        assertEquals(songs().get(0).getId(), service.currentMusic.getId());
        assertEquals(3000, player.seekBar.getMax());
        assertTrue(main.playing);
        assertEquals(View.VISIBLE, main.rl_musicControl.getVisibility());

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
        assertEquals(1, service.loopType);

        waitFor(() -> service.player.isPlaying());
        player.seekBar.setProgress(2000);
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
        idle();
        assertTrue(service.player.getCurrentPosition() >= 2000);
    }
}

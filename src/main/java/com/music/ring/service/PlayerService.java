/*
 * Keeps one MediaPlayer for the service's life and drives it from three places: the control
 * receiver, the player's prepared, completion and error callbacks, and a self-reposting one-second
 * tick. All three run on the main thread, so the shared fields need no locking. The flag prepared
 * is the gate: play clears it before loading, onPrepared sets it, onError clears it, and each
 * start, seek and progress read checks it first. Every song change goes through play, which both
 * loads the URL and announces the song, so step, completion and the controls stay in line.
 */
package com.music.ring.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.music.ring.bean.MusicBean;

import java.util.ArrayList;
import java.util.Random;

import app.music.ring.storage.AppSettings;

/**
 * Plays the app's songs. The screens drive it with MUSIC_CONTROL_* broadcasts, and it reports back
 * with MUSIC_AUTO_* broadcasts: the progress once a second while playing, a pause, an error, a new
 * song and the auto-close countdown. Previous and next walk the play list that
 * PlayMusicActivity.start stores.
 */
public class PlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Runnable {
    /**
     * Created in onCreate and released in onDestroy; reset and reused for every song rather than
     * created again.
     */
    public MediaPlayer player;
    /**
     * The last song handed to play, kept even if it failed to load, so MUSIC_CONTROL_PLAY can
     * retry it and step can find its place in the list.
     */
    public MusicBean currentMusic;
    public boolean prepared = false;
    /** 0 repeats the song, 1 loops the list, 2 picks at random: PlayMusicActivity.loopTypes. */
    public int loopType = 0;
    /** The chosen auto-close delay in ms, and the uptime at which playing stops; 0 when off. */
    public long autoCloseDelay = 0;
    public long autoCloseAt = 0;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Random random = new Random();

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("MUSIC_CONTROL_PLAY_NEW".equals(action)) {
                play((MusicBean) intent.getSerializableExtra("MUSIC_PARAMS_CURRENT_DATA"));
            } else if ("MUSIC_CONTROL_PLAY".equals(action)) {
                // A prepared song resumes where it stopped; otherwise the current song is loaded
                // again from the start, and nothing happens if there is none.
                if (prepared) {
                    player.start();
                } else {
                    play(currentMusic);
                }
            } else if ("MUSIC_CONTROL_PAUSE".equals(action)) {
                pause();
            } else if ("MUSIC_CONTROL_PLAY_GO_FRONT".equals(action)) {
                step(-1);
            } else if ("MUSIC_CONTROL_PLAY_GO_NEXT".equals(action)) {
                step(1);
            } else if ("MUSIC_CONTROL_PLAY_LOOP_TYPE".equals(action)) {
                loopType = intent.getIntExtra("MUSIC_PARAMS_LOOP_TYPE", 0);
            } else if ("MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS".equals(action)) {
                // Seeks are dropped while a song is still loading, since seekTo needs a prepared
                // player.
                if (prepared) player.seekTo(intent.getIntExtra("MUSIC_PARAMS_SET_PROGRESS", 0));
            } else if ("MUSIC_CONTROL_SET_AUTO_CLOSE".equals(action)) {
                autoCloseDelay = intent.getLongExtra("MUSIC_PARAMS_AUTO_CLOSE", 0);
                // Example: a 600000 ms delay set at uptime 1000000 gives autoCloseAt 1600000; a
                // delay of 0 turns the countdown off.
                autoCloseAt = autoCloseDelay == 0 ? 0 : SystemClock.uptimeMillis() + autoCloseDelay;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_CONTROL_PLAY_NEW");
        filter.addAction("MUSIC_CONTROL_PLAY");
        filter.addAction("MUSIC_CONTROL_PAUSE");
        filter.addAction("MUSIC_CONTROL_PLAY_GO_FRONT");
        filter.addAction("MUSIC_CONTROL_PLAY_GO_NEXT");
        filter.addAction("MUSIC_CONTROL_PLAY_LOOP_TYPE");
        filter.addAction("MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS");
        filter.addAction("MUSIC_CONTROL_SET_AUTO_CLOSE");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Starts the tick at once; run reposts itself until onDestroy removes it.
        handler.post(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver and the tick are stopped before release so that no control or progress read
        // reaches a released player.
        unregisterReceiver(receiver);
        handler.removeCallbacks(this);
        player.release();
    }

    /** Starts a song from its URL and tells the screens which one it is. */
    public final void play(MusicBean music) {
        if (music == null) return;
        currentMusic = music;
        prepared = false;
        // reset returns the player to its idle state from any state, which setDataSource requires;
        // prepared was cleared just before so controls arriving during the load do not touch an
        // unready player.
        player.reset();
        send(new Intent("MUSIC_AUTO_PLAY_NEW").putExtra("MUSIC_PARAMS_CURRENT_DATA", music));
        try {
            player.setDataSource(music.getAudioUrl());
            // Loads without blocking: onPrepared starts playback when ready, onError reports a
            // failure.
            player.prepareAsync();
        } catch (Exception e) {
            // A bad URL or player state is reported through the same path as a playback failure.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public final void pause() {
        if (prepared && player.isPlaying()) player.pause();
        // The pause broadcast goes out even when nothing was playing, so the screens always show
        // the paused state.
        send(new Intent("MUSIC_AUTO_PAUSE"));
    }

    /** Moves back (-1) or on (1) in the play list, or to a random song in random mode. */
    public final void step(int direction) {
        ArrayList<MusicBean> list = AppSettings.getMusicList(this);
        if (list.isEmpty()) return;
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            // No break: with duplicate ids the last match wins, and index stays -1 when the song
            // is not in the list.
            if (currentMusic != null && TextUtils.equals(currentMusic.getId(), list.get(i).getId())) index = i;
        }
        if (loopType == 2) {
            index = random.nextInt(list.size());
        } else {
            // Adding the size keeps the sum non-negative before the modulo. Example with 3 songs:
            // index 0 and direction -1 gives (0-1+3)%3 = 2, the last song; index 2 and direction 1
            // gives 0; a song not in the list (-1) moving on gives 0.
            index = (index + direction + list.size()) % list.size();
        }
        play(list.get(index));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Repeat mode rewinds and replays the loaded song without fetching it again; the other
        // modes go through step, which picks at random in mode 2.
        if (loopType == 0) {
            mp.seekTo(0);
            mp.start();
        } else {
            step(1);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        send(new Intent("MUSIC_AUTO_PLAY_ERROR").putExtra("MUSIC_PARAMS_ERROR_MESSAGE", "播放出错，请稍后再试"));
        send(new Intent("MUSIC_AUTO_PAUSE"));
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion,
        // which would step on to the next song.
        return true;
    }

    /** Once a second: the progress while playing, and the auto-close countdown while it runs. */
    @Override
    public void run() {
        // Progress and duration go out in ms only while sound plays, so a paused or loading song
        // sends nothing.
        if (prepared && player.isPlaying()) {
            send(new Intent("MUSIC_AUTO_PLAYING")
                    .putExtra("MUSIC_PARAMS_CURRENT_PROGRESS", player.getCurrentPosition())
                    .putExtra("MUSIC_PARAMS_CURRENT_DURATION", player.getDuration()));
        }
        if (autoCloseAt != 0) {
            long left = autoCloseAt - SystemClock.uptimeMillis();
            // The deadline is cleared before pausing, so the pause happens once and the countdown
            // broadcasts stop. Example: with autoCloseAt 1600000, a tick at 1599500 sends 500 ms
            // left and the next tick pauses.
            if (left <= 0) {
                autoCloseAt = 0;
                pause();
            } else {
                send(new Intent("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN")
                        .putExtra("MUSIC_PARAMS_AUTO_CLOSE", autoCloseDelay)
                        .putExtra("MUSIC_PARAMS_AUTO_CLOSE_TIME", left));
            }
        }
        // Reposting after the work keeps the ticks one second apart for as long as the service
        // lives.
        handler.postDelayed(this, 1000);
    }

    /** Broadcasts to this app only, where the screens' receivers are registered not exported. */
    public final void send(Intent intent) {
        sendBroadcast(intent.setPackage(getPackageName()));
    }
}

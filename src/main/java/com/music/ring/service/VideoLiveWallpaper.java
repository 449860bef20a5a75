/*
 * Each wallpaper instance gets its own VideoEngine, whose MediaPlayer lives only as long as the
 * surface: created and started when the surface appears, released when it goes.
 */
package com.music.ring.service;

import android.media.MediaPlayer;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Live wallpaper that plays, looped and muted, the video that setting a live wallpaper copies to
 * <external storage>/wallpaper.mp4. It pauses while the wallpaper is hidden.
 */
public class VideoLiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            try {
                player.setSurface(holder.getSurface());
                player.setDataSource(Environment.getExternalStorageDirectory() + "/wallpaper.mp4");
                player.setLooping(true);
                player.setVolume(0, 0);
                // prepare blocks until the file is ready, so playback starts right away; a missing
                // or unreadable file throws instead.
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
                // Left null after a failure, so visibility changes do nothing until a new surface
                // tries again.
                player = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) return;
            if (visible) {
                player.start();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                player.release();
                // Nulled so a later visibility change skips the released player.
                player = null;
            }
        }
    }
}

/*
 * Keeps at most one overlay view attached to the window manager, held in windowView: each show
 * first removes the old view, and destroy removes the last one. A start intent can carry a new
 * file, a new transparency, or both, and the path is shown before the alpha is applied, so both
 * end up in effect. LockScreenWindowService reuses showWindow, removeWindow and alpha on its own
 * timing.
 */
package com.music.ring.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Shows a downloaded video or image (extra "path", "mediaType" 1 for an image) full screen over
 * other apps. The window takes no touches, so the apps below stay usable; its transparency comes
 * with the extra "alpha" (TransparentSettingActivity).
 */
public class FloatWindowService extends Service {
    public View windowView;
    /**
     * Given to each new window and changed by the alpha extra; at 0.3 a new window stays mostly
     * see-through.
     */
    public float alpha = 0.3f;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("path")) {
            showWindow(intent.getStringExtra("path"), intent.getIntExtra("mediaType", 0));
        }
        if (intent != null && intent.hasExtra("alpha")) {
            alpha = intent.getFloatExtra("alpha", alpha);
            // An alpha change reaches a window already on screen; with none shown it only waits
            // for the next one.
            if (windowView != null) windowView.setAlpha(alpha);
        }
        return START_NOT_STICKY;
    }

    public final void showWindow(String path, int mediaType) {
        // Removing first keeps one view attached, so a new file replaces the old window instead of
        // stacking over it.
        removeWindow();
        if (mediaType == 1) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(BitmapFactory.decodeFile(path));
            windowView = image;
        } else {
            VideoView video = new VideoView(this);
            video.setVideoPath(path);
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    mp.setVolume(0, 0);
                }
            });
            video.start();
            windowView = video;
        }
        windowView.setAlpha(alpha);
        // From Android O, TYPE_APPLICATION_OVERLAY is the type allowed to draw over other apps;
        // the not-touchable and not-focusable flags send touches and keys to the apps below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(windowView, params);
    }

    public final void removeWindow() {
        if (windowView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(windowView);
            // Cleared so that a second call, as from onDestroy, does not remove the same view
            // twice.
            windowView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeWindow();
    }
}

package com.music.ring.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Lock-screen video: keeps the video of extra "path" and shows it full screen, untouchable and
 * opaque, while the screen is locked (from screen off until the user unlocks).
 */
public class LockScreenWindowService extends FloatWindowService {
    public String path;

    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (path != null) showWindow(path, 0);
            } else {
                removeWindow();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        alpha = 1f;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("path")) path = intent.getStringExtra("path");
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
    }
}

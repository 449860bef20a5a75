/*
 * Reaches the floating window only through Intents: each slider change starts FloatWindowService
 * again with an "alpha" extra, and a service that is already running receives each such Intent in
 * onStartCommand. The confirm button only finishes this screen.
 */
package com.music.ring.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.music.ring.R;
import com.music.ring.service.FloatWindowService;

/**
 * Shown over the new floating window (extra "mediaType"): a slider sets how visible the window is,
 * and "完成" closes this screen while the window stays.
 */
public class TransparentSettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent_setting);
        ((SeekBar) findViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // If the bar's max is 100, progress 35 sends 0.35f; dividing by 100f keeps the
                // fraction that integer division would drop to 0. fromUser is not checked, so
                // changes made in code send an Intent too.
                startService(new Intent(TransparentSettingActivity.this, FloatWindowService.class)
                        .putExtra("alpha", progress / 100f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Sends seek requests from the player screen's progress bar. When the user releases the thumb, the
 * bar's progress is saved as the activity's selectedIndex. That value is broadcast under action
 * MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS with extra MUSIC_PARAMS_SET_PROGRESS.
 */
package app.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.music.ring.activity.PlayMusicActivity;

public class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {



    public final PlayMusicActivity activity;

    public SeekBarProgressListener(PlayMusicActivity activity) {
        this.activity = activity;
    }
    //当拖动条拖动完毕的时候会触发该方法
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //获取拖动条的刻度
        activity.selectedIndex = seekBar.getProgress();
        // Only the final value is sent, because onProgressChanged does nothing, so one drag
        // produces one broadcast.
        Intent seek = new Intent();
        seek.setAction("MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS");
        seek.putExtra("MUSIC_PARAMS_SET_PROGRESS", activity.selectedIndex);
        activity.sendBroadcast(seek);
    }

    //当拖动条刻度改变的时候会触发该方法
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    //当拖动条开始拖动的时候会触发该方法
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
}

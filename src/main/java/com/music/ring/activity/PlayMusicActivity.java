/*
 * Shows the now-playing screen and steers a player that it reaches only through broadcasts. Taps
 * send MUSIC_CONTROL_* actions (play, pause, loop type, previous, next, and play new on open).
 * PlayerReceiver turns MUSIC_AUTO_* replies into seek bar and time updates, play or pause state,
 * track changes and the auto-close countdown. play and pause share the isPlaying flag and drive
 * the arm and cover animations. start saves the playlist as JSON in SharedPreferences before
 * opening the screen.
 */
package com.music.ring.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.ring.R;
import com.music.ring.bean.AudioHistoryData;
import com.music.ring.bean.MusicBean;
import com.music.ring.net.ServerApi;

import app.listener.CoverWidthRunnable;
import app.listener.MusicLikeListener;
import app.listener.SeekBarProgressListener;
import app.util.DeviceUtils;
import app.ring.dialog.AutoClosePopup;
import app.ring.dialog.MusicListPopup;
import app.ring.dialog.RingtoneTypeDialog;
import ad.reward.AdController;

import java.util.ArrayList;
import java.util.Arrays;

import support.screen.common.util.DisplayUtils;
import app.music.ring.storage.AppSettings;

public class PlayMusicActivity extends AppCompatActivity{

    @BindView(R.id.img_collect)
    public ImageView img_collect;
    @BindView(R.id.img_play)
    public ImageView img_play;
    @BindView(R.id.img_loop)
    public ImageView img_loop;
    @BindView(R.id.img_cover)
    public ImageView img_cover;
    @BindView(R.id.img_read)
    public ImageView img_read;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;
    @BindView(R.id.tv_author)
    public TextView tv_author;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.cl_content)
    public ConstraintLayout cl_content;
    @BindView(R.id.tv_currentTime)
    public TextView tv_currentTime;
    @BindView(R.id.tv_totalTime)
    public TextView tv_totalTime;

    public PlayerReceiver receiver;
    public MusicBean music;
    /**
     * When true, onCreate skips broadcasting MUSIC_CONTROL_PLAY_NEW for the passed track.
     */
    public boolean isFromControl = false;
    public static final int defaultPosition = 0;

    public int selectedIndex = 0;
    /**
     * Local mirror of the player state. It guards play and pause, and updateView resets it to
     * false.
     */
    public boolean isPlaying = false;
    public MusicListPopup musicListPopup;
    public AutoClosePopup timerDialog;
    public RotateAnimation coverAnimation;
    /**
     * Created lazily on the first tap handled by clickView and reused afterwards.
     */
    public AdController downloader;
    /**
     * loopTypes and loopIcons are parallel lists indexed by loopIndex, so their lengths and order
     * must match.
     */
    public ArrayList<Integer> loopTypes = new ArrayList<>(Arrays.asList(0, 1, 2));
    public ArrayList<Integer> loopIcons = new ArrayList<>(Arrays.asList(
            R.drawable.playview_icon_play_single
            , R.drawable.playview_icon_loop
            , R.drawable.playview_icon_play_loop_random));
    public int loopIndex = defaultPosition;

    /**
     * commit writes the JSON synchronously, so the saved list is in place before the screen
     * starts. Only the current track travels as the "data" extra.
     */
    public static void start(Context mContext, MusicBean musicBean, ArrayList<MusicBean> list) {
        AudioHistoryData history = new AudioHistoryData();
        history.list = list;
        SharedPreferences audioPreferences = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = audioPreferences.edit();
        edit.putString("audioPlayList", DeviceUtils.toJson(history));
        edit.commit();

        mContext.startActivity(new Intent(mContext, PlayMusicActivity.class)
                .putExtra("data", musicBean));
    }

    @OnClick({R.id.btn_close, R.id.img_more, R.id.img_collect, R.id.btn_download
            , R.id.img_card, R.id.img_list, R.id.img_loop, R.id.btn_before
            , R.id.btn_next, R.id.btn_over, R.id.img_play})
    public void clickView(View view) {
        if (downloader == null) downloader = new AdController(this);
        switch (view.getId()) {
            case R.id.btn_close:
                //关闭播放界面
                finish();
                break;
            case R.id.img_more:
                new RingtoneTypeDialog(this, new PlayMusicChargeListener(this));
                break;
            case R.id.img_collect:
                //用户自己添加或者取消喜欢歌曲
                ServerApi.addOperation(music.getId(), !music.isLike(), 2,
                        new MusicLikeListener(this));
                break;
            case R.id.btn_download:
                // If a permission is missing, a request is shown and this tap does nothing more.
                // The download only starts on a tap made after both permissions are granted.
                if(!checkStoragePermission()) return;

                // 下载铃声
                AppSettings.saveMusicInfo(this, music);
                downloader.handleRequest(music.getId(), music.getAudioUrl(), 5, 2);
                break;
            case R.id.img_card:
                if(!checkStoragePermission()) return;
                // Same request as the download branch but with 9 as the third argument, and
                // without saving the music info first.
                downloader.handleRequest(music.getId(), music.getAudioUrl(), 9, 2);
                break;
            case R.id.img_list:
                //定时弹窗
                timerDialog = new AutoClosePopup(this, cl_content, new PlayMusicAutoCloseListener(this));
                break;
            case R.id.img_loop:
                loopIndex++;
                // The index wraps around. Example: from index 2 it becomes 3, which equals the
                // size 3, so it resets to 0.
                if (loopIndex == loopTypes.size()) loopIndex = 0;
                img_loop.setImageResource(loopIcons.get(loopIndex));
                Intent intentPlayLoop = new Intent();
                intentPlayLoop.setAction("MUSIC_CONTROL_PLAY_LOOP_TYPE");
                intentPlayLoop.putExtra("MUSIC_PARAMS_LOOP_TYPE", loopTypes.get(loopIndex));
                sendBroadcast(intentPlayLoop);
                break;
            case R.id.btn_before:
                Intent intentGoFront = new Intent();
                intentGoFront.setAction("MUSIC_CONTROL_PLAY_GO_FRONT");
                sendBroadcast(intentGoFront);
                break;
            case R.id.btn_next:
                Intent intentGoNext = new Intent();
                intentGoNext.setAction("MUSIC_CONTROL_PLAY_GO_NEXT");
                sendBroadcast(intentGoNext);
                break;
            case R.id.btn_over:
                //播放列表弹窗
                musicListPopup = new MusicListPopup(this, cl_content, music, new MusicListListener(this));
                break;
            case R.id.img_play:
                Intent intent = new Intent();
                // The UI switches state before the broadcast goes out. The player's later
                // AUTO_PLAYING or AUTO_PAUSE replies call play or pause again, which then only
                // refresh the button because of the isPlaying guard.
                if (!isPlaying) {
                    //播放
                    intent.setAction("MUSIC_CONTROL_PLAY");
                    play();
                } else {
                    //暂停
                    intent.setAction("MUSIC_CONTROL_PAUSE");
                    pause();
                }
                sendBroadcast(intent);
                break;
        }
    }

    /**
     * Below API 23 it always returns true. On newer versions without write permission, it opens
     * the system settings page for this package and returns false.
     */
    public static boolean checkWriteSettings(PlayMusicActivity activity) {
        // Check if we can write to Settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.System.canWrite(activity)) {
            Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            i.setData(Uri.parse("package:" + activity.getPackageName()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            return false;
        }
        return true;
    }

    /**
     * Returns false and asks for both storage permissions with request code 10001 when either one
     * is missing. Below API 23 it is always true.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int re = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int we = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (re != PackageManager.PERMISSION_GRANTED
                    || we != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        10001);
                return false;
            }
            return true;
        }
        return true;
    }

    public final void updateView() {
        // Resets the flag without touching the animations or the play button, so the next play
        // call starts the animations again.
        isPlaying = false;
        if (music != null) {
            // Empty fields are skipped, so the previous track's title, author or description stays
            // on screen.
            if (!TextUtils.isEmpty(music.getMuTitle())) {
                tv_title.setText(music.getMuTitle());
            }
            if (!TextUtils.isEmpty(music.getSigner())) {
                tv_author.setText(music.getSigner());
            }
            if (!TextUtils.isEmpty(music.getMuDesc())) {
                tv_desc.setText(music.getMuDesc());
            }
            img_collect.setSelected(music.isLike());
            DeviceUtils.loadRoundImage(this, music.getMuImg(), img_cover);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_play_music);
        // Views must be bound before updateView, the post on img_cover and the seek bar setup
        // below, which all use them.
        ButterKnife.bind(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_AUTO_PLAYING");
        filter.addAction("MUSIC_AUTO_PLAY_NEW");
        filter.addAction("MUSIC_AUTO_PLAY_ERROR");
        filter.addAction("MUSIC_AUTO_PAUSE");
        filter.addAction("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN");
        receiver = new PlayerReceiver();
        // Unregistered in onDestroy. It must be registered before the play request below so that
        // the first replies are received. Not exported: only the app's own player service reaches it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Without extras, music stays null and updateView is not called.
        if (getIntent().getExtras() != null) {
            music = (MusicBean) getIntent().getExtras().get("data");
            isFromControl = getIntent().getExtras().getBoolean("isFromControl", false);
            updateView();
        }

        // Posting defers CoverWidthRunnable to a later main-thread pass, after the first layout
        // has given img_cover its size.
        img_cover.post(new CoverWidthRunnable(this));

        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));

        if (!isFromControl) {
            Intent intent = new Intent();
            intent.setAction("MUSIC_CONTROL_PLAY_NEW");
            intent.putExtra("MUSIC_PARAMS_CURRENT_DATA", music);
            sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is only unregistered if it was created in onCreate.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    public final void pause() {
        if (isPlaying) {
            // The arm turns from 0 to -40 degrees around a pivot at 14dp by 14dp, and fillAfter
            // keeps it there. This happens only when leaving the playing state.
            RotateAnimation rotate = new RotateAnimation(0, -40f
                    , Animation.ABSOLUTE, DisplayUtils.dpToPx(this, 14)
                    , Animation.ABSOLUTE, DisplayUtils.dpToPx(this, 14));
            rotate.setDuration(1000);//设置动画持续时间
            rotate.setFillAfter(true);
            img_read.startAnimation(rotate);

            if (coverAnimation != null) {
                coverAnimation.cancel();
            }
        }
        isPlaying = false;
        // The play button's selected state means paused: it becomes true here and false in play.
        img_play.setSelected(!isPlaying);
    }

    public final void play() {
        if (!isPlaying) {
            // The arm turns back from -40 to 0 degrees around the same pivot used by pause.
            RotateAnimation rotate = new RotateAnimation(-40f, 0f
                    , Animation.ABSOLUTE, DisplayUtils.dpToPx(this, 14)
                    , Animation.ABSOLUTE, DisplayUtils.dpToPx(this, 14));
            rotate.setDuration(1000);//设置动画持续时间
            rotate.setFillAfter(true);
            img_read.startAnimation(rotate);

            // 36000 degrees over 600000 ms is 100 turns in ten minutes, one turn every 6 seconds,
            // repeated without end around the cover's center.
            coverAnimation = new RotateAnimation(0, 36000,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            coverAnimation.setFillAfter(true);
            coverAnimation.setDuration(600000);
            coverAnimation.setRepeatCount(Animation.INFINITE);
            img_cover.startAnimation(coverAnimation);
        }
        isPlaying = true;
        img_play.setSelected(!isPlaying);
    }

    /**
     * An inner class, so it can reach the activity's views and fields. Since it is registered
     * without a handler, onReceive runs on the main thread.
     */
    public class PlayerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("MUSIC_AUTO_PLAYING".equals(action)) {
                //播放
                int progress = intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_PROGRESS");
                int totalTime = intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_DURATION");
                //更新进度条
                seekBar.setMax(totalTime);
                seekBar.setProgress(progress);
                tv_currentTime.setText(AppSettings.formatTime(progress));
                tv_totalTime.setText(AppSettings.formatTime(totalTime));
                // Called on every progress update. After the first one, the isPlaying guard limits
                // it to refreshing the play button.
                play();
            } else if ("MUSIC_AUTO_PAUSE".equals(action)) {
                //播放暂停
                pause();
            } else if ("MUSIC_AUTO_PLAY_ERROR".equals(action)) {
                //出错
                String message = (String) intent.getExtras().get("MUSIC_PARAMS_ERROR_MESSAGE");
                // A missing or empty message shows no toast.
                if (!TextUtils.isEmpty(message)) {
                    DeviceUtils.showToast(context, message);
                }
            } else if ("MUSIC_AUTO_PLAY_NEW".equals(action)) {
                // musicListPopup is told first so its list highlights the new track, then the view
                // refreshes.
                music = (MusicBean) intent.getExtras().get("MUSIC_PARAMS_CURRENT_DATA");
                if (musicListPopup != null)
                    musicListPopup.selectMusic(music);
                updateView();
            } else if ("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN".equals(action)) {
                // Both extras must be present and hold Long values, or the unboxing cast throws.
                long autoCloseSecond = (long) intent.getExtras().get("MUSIC_PARAMS_AUTO_CLOSE");
                long autoCloseTime = (long) intent.getExtras().get("MUSIC_PARAMS_AUTO_CLOSE_TIME");
                //设置选中自动关闭时间，并且更新横幅
                if (timerDialog == null) {
                    return;
                }
                // Finds the dialog entry equal to the reported duration. With no match,
                // positionCount stays 0 and the first entry is highlighted.
                int positionCount = 0;
                for (int i = 0; i < timerDialog.durationMillis.size(); i++) {
                    if (autoCloseSecond == timerDialog.durationMillis.get(i)) {
                        positionCount = i;
                        break;
                    }
                }
                timerDialog.adapter.selectedPosition = positionCount;
                timerDialog.adapter.notifyDataSetChanged();
                // The remaining time is converted from milliseconds to seconds and shown as mm:ss.
                // Example: 125000 ms gives 125 s, shown as 02:05. Minutes are not capped, so 3700
                // s shows as 61:40.
                autoCloseTime = autoCloseTime / 1000;
                int second = (int) (autoCloseTime % 60);
                int minute = (int) (autoCloseTime / 60);
                timerDialog.titleView.setText("离自动关闭音乐时间还剩：" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second));
            }
        }
    }

    /** The listener of the play list popup; MusicItemClickListener acts on its activity. */
    public static class MusicListListener implements MusicListPopup.MusicListCallback {
        /**
         * Holds a strong reference to the activity for as long as the popup keeps this listener.
         */
        public final PlayMusicActivity activity;

        public MusicListListener(PlayMusicActivity activity) {
            this.activity = activity;
        }
    }
}

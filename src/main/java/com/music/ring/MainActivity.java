/*
 * Runs the app's main screen: a five-tab bottom bar that swaps fragments in one container, plus a
 * mini player bar that mirrors PlayerService. The home fragment is made in onCreate and the others
 * on their first tap. Playback buttons send broadcasts, and PlayerReceiver turns the service's
 * broadcasts back into the shared playing flag, currentMusic and the spinning cover. EventBus
 * events from other screens refresh the home and mine lists, or start ring, download and VIP
 * actions through AdController after permission checks. A permission request ends the current
 * action, and the user must start it again after granting.
 */
package com.music.ring;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.ring.adapter.RingPageAdapter;
import com.music.ring.bean.EB_BackToFront;
import com.music.ring.bean.EB_Download;
import com.music.ring.bean.EB_FunFromVip;
import com.music.ring.bean.EB_SetRing;
import com.music.ring.bean.EB_UpdateCollectStatus;
import com.music.ring.bean.EB_UpdateRingListDetails;
import com.music.ring.bean.EB_UpdateUserInfo;
import com.music.ring.bean.MusicBean;
import com.music.ring.bean.MyAppServerConfigInfo;
import com.music.ring.call.fragment.PermissionFragment;
import com.music.ring.fragment.CategoryMiddleFragment;
import com.music.ring.fragment.MyFragment;
import com.music.ring.fragment.RingChildFragment;
import com.music.ring.fragment.RingFragment;
import com.music.ring.net.ServerApi;
import com.music.ring.service.PlayerService;

import core.app.main.ControlContentRunnable;
import core.app.main.MainUserInfoCallback;
import core.app.main.UploadCallback;
import ad.reward.AdController;
import app.music.ring.storage.AppSettings;
import core.app.main.user.MyFragmentUserCallback;
import app.util.DeviceUtils;
import core.game.sdk.api.GameLauncher;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Field lifetimes follow onCreate: views are bound there and the home fragment is added there, and
 * the receiver and EventBus subscription registered there are released in onDestroy.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.fl_content)
    public FrameLayout frameLayout;
    /**
     * Index i of this list and of textViews is tab position i (0 home, 1 upload, 2 game, 3 ring, 4
     * mine); selectTab relies on this to mark exactly one tab.
     */
    @BindViews({R.id.iv_home,R.id.iv_upload,R.id.iv_game,R.id.iv_ring,R.id.iv_mine})
    public List<ImageView> imageViews;
    @BindViews({R.id.tv_home,R.id.tv_upload,R.id.tv_game,R.id.tv_ring,R.id.tv_mine})
    public List<TextView> textViews;

    @BindView(R.id.iv_cover)
    public ImageView img_cover;
    @BindView(R.id.iv_play)
    public ImageView img_play;
    @BindView(R.id.rl_controlContent)
    public RelativeLayout rl_controlContent;
    @BindView(R.id.tv_musicName)
    public TextView tv_musicName;
    @BindView(R.id.rl_musicControl)
    public RelativeLayout rl_musicControl;

    /**
     * Time of the last back press that reached the exit check, compared by onKeyDown against a
     * 2000 ms window; starting at 0 means the first press only shows the toast.
     */
    public long lastExitClickTime = 0;
    /**
     * 当前选中的tab
     */
    public int selectedTab = -1;
    public int tabState = 0;
    public int modeState = 0;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    public RotateAnimation coverAnimation;
    public static final int defaultValue = 0;
    /**
     * True while playback is shown as running; startPlayback and pausePlayback set it,
     * refreshMusicView clears it, and clickControl reads it to choose between play and pause.
     */
    public boolean playing = false;
    public PlayerReceiver playerReceiver;
    /**
     * Track shown in the mini player, replaced from the service's broadcast extras; the download
     * button reads its id and audio URL.
     */
    public MusicBean currentMusic;

    /**
     * Called by PlayerReceiver when a new track is announced. Clearing playing makes the next play
     * broadcast build a fresh cover animation rather than keep the old one. The text becomes
     * title-singer only when a title exists, a missing image URL falls back to the default cover
     * drawable, and the bar is made visible even when currentMusic is null.
     */
    public static void refreshMusicView(MainActivity activity){
        activity.playing = false;
        if (activity.currentMusic != null) {
            if (!TextUtils.isEmpty(activity.currentMusic.getMuTitle())) {
                activity.tv_musicName.setText(activity.currentMusic.getMuTitle() + "-" + activity.currentMusic.getSigner());
            }
            if (!TextUtils.isEmpty(activity.currentMusic.getMuImg())) {
                DeviceUtils.loadRoundImage(activity, activity.currentMusic.getMuImg(), activity.img_cover);
            }else {
                activity.img_cover.setImageResource(R.drawable.bg_controller_img);
            }
        }
        activity.rl_musicControl.setVisibility(View.VISIBLE);
    }

    /**
     * The UI changes at once and the broadcast asks PlayerService to follow; PlayerReceiver later
     * confirms with MUSIC_AUTO_PLAYING or MUSIC_AUTO_PAUSE.
     */
    @OnClick({R.id.iv_play,R.id.iv_next,R.id.iv_download})
    public void clickControl(View view) {
        int id = view.getId();
        if (id == R.id.img_download) {
            // Without storage permission the request dialog is shown and this tap ends; the user
            // taps download again after granting.
            if (!checkStoragePermission()) return;
            AppSettings.saveMusic(this, currentMusic);
            if (mineFragment != null) {
                mineFragment.refreshDownloadList();
            }

            AdController adController = new AdController(this);
            adController.handleRequest(currentMusic.getId(), currentMusic.getAudioUrl(), 5, 2);

        } else if (id == R.id.img_next) {
            Intent intent = new Intent();
            intent.setAction("MUSIC_CONTROL_PLAY_GO_NEXT");
            sendBroadcast(intent);
        } else if (id == R.id.img_play) {
            Intent intent = new Intent();
            if (!playing) {
                intent.setAction("MUSIC_CONTROL_PLAY");
                // Runs before the broadcast, so the cover starts spinning and the button changes
                // without waiting for the service.
                startPlayback();
            } else {
                intent.setAction("MUSIC_CONTROL_PAUSE");
                pausePlayback();
            }
            sendBroadcast(intent);
        }
    }

    /**
     * Needs storage permission, reports the launch to the server, then starts the game for the
     * current user; selectTab is not called, so the bottom bar keeps its previous highlight.
     */
    @OnClick(2131297300)
    public void clickGame(View view){
        if(!checkStoragePermission()) return;
        ServerApi.postGame();
        GameLauncher gameLauncher = GameLauncher.getInstance();
        gameLauncher.startGame(this, MyApplication.getUserId(), 0);
    }

    /**
     * The home and ring tabs share the single RingFragment and differ only in the highlighted tab
     * (0 here, 3 in clickRing).
     */
    @OnClick(2131297303) public void clickHome(View view) {
        if (ringFragment == null) {
            ringFragment = new RingFragment();
        }
        switchFragment(currentFragment, ringFragment);

        selectTab(0);
     }

    /**
     * The mine fragment is created on the first tap and reused afterwards, so refreshes from
     * events reach it only once it exists.
     */
    @OnClick(2131297308)
    public void clickMine(View view){
        if (mineFragment == null) {
            mineFragment = new MyFragment();
        }
        switchFragment(currentFragment, mineFragment);

        selectTab(4);
    }


    @OnClick(2131297318)
    public void clickRing(View view){
        if (ringFragment == null) {
            ringFragment = new RingFragment();
        }
        switchFragment(currentFragment, ringFragment);

        selectTab(3);
    }

    /**
     * The upload tab shows the category fragment, created on the first tap and highlighted as
     * position 1.
     */
    @OnClick(2131297329)
    public void clickUpload(View view){
        if(categoryFragment==null){
            categoryFragment=new CategoryMiddleFragment();
        }
        switchFragment(currentFragment,categoryFragment);

        selectTab(1);
    }

    /**
     * Highlights tab pos and shows an interstitial when moving between two different tabs.
     * selectedTab starts at -1, so the selectTab(0) in onCreate shows none; going from 0 to 4
     * shows one, and tapping the current tab again does not.
     */
    public final void selectTab(int pos){
        if(selectedTab!=-1 && selectedTab!=pos) {
            AdController adController = new AdController(this);
            adController.showInterstitial("YOUR_AD_CODE_ID");
        }
        selectedTab=pos;
        ll_bottom.setBackgroundColor(getResources().getColor(pos==4?R.color.white:R.color.eff1f5));
        // This branch sets the final bar colour: transparent on the home tab, white on every other
        // tab.
        if(pos==0){
            ll_bottom.setBackgroundColor(Color.TRANSPARENT);
        }else {
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // The loop bound comes from imageViews, so textViews must hold at least as many entries.
        for (int i = 0; i < imageViews.size(); i++) {
            textViews.get(i).setSelected(i==pos);
            imageViews.get(i).setSelected(i==pos);
        }
    }

    public RingFragment ringFragment;
    public CategoryMiddleFragment categoryFragment;
    public MyFragment mineFragment;

    public FragmentManager fragmentManager;
    public Fragment currentFragment;//当前显示的fragment

    public final static int REQUEST_WRITE_STORAGE = 100;
    public final static int REQUEST_WRITE_SETTINGS = 10001;

    /**
     * Below API 23 permissions are granted at install, so true is returned directly. Otherwise
     * both read and write storage must be held; if either is missing, both are requested under
     * REQUEST_WRITE_STORAGE, and false tells the caller to stop.
     */
    public final boolean checkStoragePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if(checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")   //判断是否有打开文件的权限，
                != PackageManager.PERMISSION_GRANTED||checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")   //判断是否有打开文件的权限，
                != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_WRITE_STORAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否有写入内部设置的权限
     */
    public final boolean checkWriteSettingsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the app can't modify system settings, the system screen for this package is
            // opened and false is returned; no result comes back here, so the calling action ends
            // and must be retried.
            if (!Settings.System.canWrite(MainActivity.this)) {
                //没有权限，去获得权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return false;
            }
        }
        return true;
    }

    /**
     * Request code handled in onActivityResult for a picked video that is read from MediaStore and
     * uploaded.
     */
    public static final int REQUEST_VIDEO_CODE = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super first, so that results for the fragments reach them whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_VIDEO_CODE: {
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // The returned content Uri is queried with all columns, and only the first row
                    // is read.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    String videoPath = null;
                    long videoSize=0;
                    if (cursor != null) {
                        int videoId=0,videoDuration=0,videoImageId;
                        String imagePath,videoTitle;
                        if (cursor.moveToFirst()) {
                            //视频id
                            videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            //视频名字
                            videoTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));
                            //视频路径
                            videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            //视频时长
                            videoDuration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                            //视频大小
                            videoSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                            imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            videoImageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            System.out.println("选取文件videoId\t" + String.valueOf(videoId));
                            System.out.println("选取文件title\t" + videoTitle);
                            System.out.println("选取文件videoPath\t" + videoPath);
                            System.out.println("选取文件size\t" + String.valueOf(videoSize));
                            System.out.println("选取文件duration\t" + String.valueOf(videoDuration));
                            System.out.println("选取文件imagePath\t" + imagePath);
                            System.out.println("选取文件imageId\t" + String.valueOf(videoImageId));
                        }

                        // The cursor is closed before the checks below, which use only the values
                        // already copied out.
                        cursor.close();
                        // The limit is 10 * 1024 * 1024 = 10485760 bytes, so a 12 MB file shows
                        // the toast and nothing is uploaded; when no row was read, videoSize stays
                        // 0 and passes.
                        if (videoSize > 10 * 1024 * 1024) {
                            DeviceUtils.showToast(this, "上传视频文件不能超过10M");
                            return;
                        }

                        // vType is 1 when the duration is 0, including when no row was read, and 0
                        // for any real duration; for example, 15000 ms gives 0.
                        int vType = videoDuration == 0?1:0;
                        //上传素材
                        if (!TextUtils.isEmpty(videoPath)) {
                            // The upload runs only when a path was found, and UploadCallback
                            // receives this activity for the server reply.
                            File videoFile = new File(videoPath);
                            ServerApi.uploadPicture(vType, videoFile, new UploadCallback(this));
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout extends under a transparent status bar and the action bar is hidden, so the
        // content layout covers the full screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(
                Color.TRANSPARENT);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_main2);
        // Binding must come before any use of the @BindView fields, including selectTab and the
        // receiver-driven methods.
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy; the @Subscribe methods below run on the
        // main thread.
        EventBus.getDefault().register(this);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The home fragment is shown first and becomes the starting currentFragment, which
        // switchFragment and onKeyDown compare against.
        currentFragment = ringFragment = new RingFragment();
        transaction.add(R.id.frame, currentFragment, currentFragment.getClass().getSimpleName()).commit();

        MyAppServerConfigInfo info = AppSettings.getServerConfig(this);
        if(info!=null){
            info.getShowBounced();
        }

        // Writes agree=true to this preferences file on every launch, committed synchronously.
        SharedPreferences sp= getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("agree",true);
        editor.commit();

        selectTab(0);
        ServerApi.getUserInfo(AppSettings.getUserId(this),new MainUserInfoCallback(this));

        // Reads the current default ringtone and logs its Uri, stream type and audio attributes;
        // getRingtone can return null, hence the check.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
        Log.d("铃声测试", "当前铃声URI：" + uri);
        Log.d("铃声测试", "当前铃声inferStreamType：" + new RingtoneManager((Context) this).inferStreamType());
        Ringtone ringtone = RingtoneManager.getRingtone(this,uri);
        if(ringtone!=null){
            Log.d("铃声测试", "当前铃声info ：" + ringtone.getAudioAttributes().toString());
        }

        Uri videoUri = Uri.parse("content://media/external/video/media/89714");

        startService(new Intent(this, PlayerService.class));
        // Posted to the view's queue, so ControlContentRunnable runs on a later main-thread pass
        // after onCreate returns.
        rl_controlContent.post(new ControlContentRunnable(this));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MUSIC_AUTO_PLAYING");//播放中
        intentFilter.addAction("MUSIC_AUTO_PAUSE");//暂停中
        intentFilter.addAction("MUSIC_AUTO_PLAY_ERROR");//播放异常
        intentFilter.addAction("MUSIC_AUTO_PLAY_NEW");//下首播放
        intentFilter.addAction("MUSIC_CONTROL_PLAY_NEW");//控制界面新播放
        playerReceiver = new PlayerReceiver();
        // RECEIVER_NOT_EXPORTED limits delivery to this app's own broadcasts, and the five actions
        // match the ones PlayerReceiver handles.
        ContextCompat.registerReceiver(this, playerReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The player bar stays hidden until a new-track broadcast makes refreshMusicView show it.
        rl_musicControl.setVisibility(View.GONE);

        AdController controller = new AdController(this);
        controller.showInterstitial("YOUR_AD_CODE_ID");
    }

    @Override
    public void onDestroy() {
        // Releases both registrations made in onCreate, so neither EventBus nor the receiver keeps
        // delivering to the destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (playerReceiver != null) {
            unregisterReceiver(playerReceiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EB_SetRing ring){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")   //判断是否有打开文件的权限，
                    != PackageManager.PERMISSION_GRANTED||checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")   //判断是否有打开文件的权限，
                    != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this, new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_WRITE_SETTINGS);
                return;
            }
        }
        if(!checkWriteSettingsPermission()) return;

        if(ring.type==8){
            if (!PermissionFragment.hasAllPermissions(this)) {
                Log.d("MainActivity::", "onEventMainThread: ");
                return;
            }
        }

            AdController adController = new AdController(this);
            // Type 7 passes 2 as the last argument and every other type passes 0.
            adController.handleRequest(ring.id, ring.audioUrl, ring.type, ring.type==7?2:0);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back on another tab goes to the home tab; on the home tab two backs within 2 s exit.
            if(currentFragment!=ringFragment){
                clickHome(null);
                return true;
            }
            // Both the home and ring tabs reach this check because they share ringFragment.
            // Example: a first press at 10000 ms stores the time and shows the toast, and a press
            // at 11500 ms is within 2000 ms and finishes the activity.
            if(System.currentTimeMillis()-lastExitClickTime>2000){

                lastExitClickTime=System.currentTimeMillis();
                DeviceUtils.showToast(this,"再点一次退出应用");
                return true;
            }else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] decides the outcome; it is the write-storage entry, because that
        // permission is requested first.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE: {
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case REQUEST_WRITE_SETTINGS: {
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                }else{
                    // Storage was granted for a ring request, so the write-settings check follows
                    // and may open the system screen; the ring event itself is not sent again.
                    if(!checkWriteSettingsPermission()) return;
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_FunFromVip vip){
        if(vip!=null){
            AdController controller = new AdController(this);
            controller.path = vip.path;
            controller.operationType = vip.operationType;
            controller.mediaType = vip.mediaType;
            controller.id = vip.id;
            controller.performOperation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_BackToFront front){
        if(front!=null){
            AdController adController = new AdController(this);
            adController.showInterstitial("YOUR_AD_CODE_ID");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateCollectStatus event){
        if(ringFragment!=null&&event!=null) {
            if (event.type == 2) {
                RingPageAdapter pageAdapter = ringFragment.pageAdapter;
                int curPos = ringFragment.viewPager.getCurrentItem();
                RingChildFragment fragment = (RingChildFragment) pageAdapter.fragments.get(curPos);
                if (fragment != null && fragment.adapter.items != null) {
                    if (event.type == 2) {
                        for (int i = 0; i < fragment.adapter.items.size(); i++) {
                            if (event.id.equals(fragment.adapter.items.get(i).getId())) {
                                fragment.adapter.items.get(i).setLike(event.isCollect);
                                fragment.adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
                if (ringFragment.recommendAdapter.items != null) {
                    for (int i = 0; i < ringFragment.recommendAdapter.items.size(); i++) {
                        if (ringFragment.recommendAdapter.items.get(i).getId().equals(event.id)) {
                            ringFragment.recommendAdapter.items.get(i).setLike(event.isCollect);
                            ringFragment.recommendAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
        refreshMineUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_Download event){
        if(mineFragment!=null){
            mineFragment.refreshDownloadList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo event){
        refreshMineUser();
    }

    /** Reloads the user from the server for the mine tab, once that tab exists. */
    public final void refreshMineUser(){
        if(mineFragment!=null)
            ServerApi.getUserInfo(AppSettings.getUserId(mineFragment.getActivity()),new MyFragmentUserCallback(mineFragment));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateRingListDetails event){
        if(mineFragment!=null){
            mineFragment.refreshRingList();
        }
    }

    /**
     * Cancels the cover spin only if playback was running, then marks it paused; the play button
     * is selected while paused.
     */
    public final void pausePlayback() {
        if(playing){
            if (coverAnimation != null) {
                coverAnimation.cancel();
            }
        }
        playing = false;
        img_play.setSelected(!playing);
    }

    public final void startPlayback() {
        // The control area is revealed on the first play, if it is still hidden.
        if(rl_controlContent.getVisibility()== View.GONE)
            rl_controlContent.setVisibility(View.VISIBLE);
        // Only a change from paused builds a new animation, so repeated MUSIC_AUTO_PLAYING
        // broadcasts don't restart the spin. 36000 degrees over 300000 ms is 100 turns, one every
        // 3 s, repeated without end.
        if(playing==false) {
            coverAnimation = new RotateAnimation(0, 36000f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            coverAnimation.setFillAfter(true);
            coverAnimation.setDuration(1000 * 60 * 5);
            coverAnimation.setRepeatCount(Animation.INFINITE);
            img_cover.startAnimation(coverAnimation);
        }
        playing = true;
        img_play.setSelected(!playing);
    }

    /**
     * Hides from, then adds to on its first display or shows it afterwards, so each fragment keeps
     * its views and state. commitAllowingStateLoss lets this run after state has been saved, and
     * such a change can be lost on restore. Switching to the fragment already shown does nothing.
     */
    public final void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.frame, to, to.getClass().getSimpleName()).commitAllowingStateLoss();
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
            currentFragment = to;
        }
    }

    /**
     * Maps service broadcasts to the UI: playing and pause drive the cover spin and the button, an
     * error shows its message when non-empty, and both new-track actions replace currentMusic and
     * refresh the bar.
     */
    public class PlayerReceiver extends  BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if("MUSIC_AUTO_PLAYING".equals(action)){
                int currentProgress=intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_PROGRESS");
                int maxProgress=intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_DURATION");
                startPlayback();
            }else if("MUSIC_AUTO_PAUSE".equals(action)){
                pausePlayback();
            }else if("MUSIC_AUTO_PLAY_ERROR".equals(action)){
                String message = (String) intent.getExtras().get("MUSIC_PARAMS_ERROR_MESSAGE");
                // An empty or missing error message shows no toast.
                if(!TextUtils.isEmpty(message)){
                    DeviceUtils.showToast(context, message);
                }
            }else if("MUSIC_AUTO_PLAY_NEW".equals(action)){
                currentMusic= (MusicBean) intent.getExtras().get("MUSIC_PARAMS_CURRENT_DATA");
                refreshMusicView(MainActivity.this);
            }else if("MUSIC_CONTROL_PLAY_NEW".equals(action)){
                currentMusic = (MusicBean) intent.getExtras().get("MUSIC_PARAMS_CURRENT_DATA");
                refreshMusicView(MainActivity.this);
            }
        }
    }
}

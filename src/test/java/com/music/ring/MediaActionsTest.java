/*
 * Robolectric tests of AdController.handleRequest and the effects behind it. They cover downloads
 * from the test server, gallery copies and media scans, live and static wallpapers, lock-screen
 * images and videos, a floating window, and notification and alarm sounds. They also cover the
 * call-show video, failure toasts, the VIP retry event, and the draw and feed ad cards. request
 * builds the main screen once per test and a new controller on every call, so each call's
 * loadingDialog and mediaUrl can be checked on their own. Tests wait for the toast, started
 * service or activity that marks an action's end, since the work finishes asynchronously.
 */
package com.music.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;


import com.music.ring.activity.TransparentSettingActivity;
import com.music.ring.bean.EB_FunFromVip;
import com.music.ring.bean.EB_SetRing;
import com.music.ring.bean.MyAppServerConfigInfo;
import com.music.ring.service.FloatWindowService;
import com.music.ring.service.LockScreenWindowService;
import com.music.ring.service.VideoLiveWallpaper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import ad.reward.AdController;
import ad.reward.DrawAdUtils;
import ad.reward.FeedAdUtils;
import app.call.util.SuperCallPrefs;
import app.music.ring.storage.AppSettings;

/**
 * The actions behind the reward-ad gate, asked for from the main screen: the stand-in ad SDK
 * answers no fill, so each action goes on to the download and then to its effect.
 */
public class MediaActionsTest extends TestSupport {
    /**
     * Built by request on first use, or set directly by tests that post events or build ad cards.
     */
    private MainActivity main;
    /**
     * The controller of the latest request only.
     */
    private AdController controller;

    @Before
    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String media(String name) {
        // Points at the local test server's port, with the name being the file asked for under
        // /media/.
        return "http://127.0.0.1:" + server.port + "/media/" + name;
    }

    /** Asks for an action on item id from the main screen, as its screens do. */
    private void request(String id, String url, int type, int action) {
        // As the tests below use them, action 0 goes with videos and 1 with images. Type 2 targets
        // the wallpaper, 3 the lock screen, 4 a floating window, 8 the call show, and 5 a gallery
        // save or download.
        if (main == null) main = mainScreen().get();
        controller = new AdController(main);
        controller.handleRequest(id, url, type, action);
    }

    private void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Intent waitForService(Class<?> service) {
        // Holds the result in a one-element array, because the lambda cannot assign a local.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // Takes started services off the queue until one for the given class appears, so any
            // services started before it are consumed and gone for later checks.
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && next.getComponent().getClassName().equals(service.getName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void anEmptyUrlIsRefused() {
        request("v11", "", 5, 0);
        assertEquals("资源有误", ShadowToast.getTextOfLatestToast());
        // The empty URL is refused before anything is stored in mediaUrl.
        assertNull(controller.mediaUrl);
    }

    @Test
    public void theRewardAdIsAskedForAndItsNoFillLetsTheDownloadGoOn() {
        request("i11", media("i11.png"), 5, 2);
        // The loading dialog shows while the reward ad is asked for, and it must be hidden by the
        // time the download succeeds.
        assertNotNull(controller.loadingDialog);
        assertTrue(controller.loadingDialog.dialog.isShowing());
        waitForToast("下载成功！");
        assertFalse(controller.loadingDialog.dialog.isShowing());
        assertTrue(new File(app.getExternalFilesDir(null), "i11.png").exists());
    }

    @Test
    public void adsSwitchedOffGoStraightToTheDownload() {
        main = mainScreen().get();
        MyAppServerConfigInfo config = AppSettings.getSettings(app);
        // With the server config's value set to "1" and saved, the request creates no loading
        // dialog and goes straight to the download.
        config.setValue("1");
        AppSettings.saveServerConfig(app, config);
        request("i12", media("i12.png"), 5, 2);
        assertNull(controller.loadingDialog);
        waitForToast("下载成功！");
    }

    @Test
    public void aVideoDownloadShowsItsProgressGoesToTheGalleryAndIsScanned() {
        request("v11", media("v11.mp4"), 5, 0);
        waitForToast("下载成功！");
        // The latest dialog is the download progress dialog, whose bar must have reached 100.
        ProgressBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.progress_bar);
        assertEquals(100, bar.getProgress());
        // Copied into the gallery, which is scanned, and the download's own file is gone.
        String scanned = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertTrue(scanned.contains("/DCIM/com.music.ring/v11") && new File(scanned).length() > 0);
        assertFalse(new File(app.getExternalFilesDir(null), "v11.mp4").exists());
    }

    @Test
    public void anImageDownloadGoesIntoTheGallery() {
        request("i21", media("i21.png"), 5, 1);
        waitForToast("下载成功！");
        boolean scanned = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // |= keeps the flag once any broadcast matches: a scan-file broadcast whose data path
            // ends in the file name.
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && sent.getData().getPath().endsWith("i21.png");
        }
        assertTrue(scanned);
    }

    @Test
    public void aLiveWallpaperCopiesTheVideoForTheWallpaperServiceThatPlaysIt() {
        request("v12", media("v12.mp4"), 2, 0);
        // The live wallpaper chooser is opened with the change-live-wallpaper action.
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && "android.service.wallpaper.CHANGE_LIVE_WALLPAPER".equals(next.getAction());
        });
        // The video is copied to wallpaper.mp4 at the external storage root.
        String stored = Environment.getExternalStorageDirectory() + "/wallpaper.mp4";
        assertTrue(new File(stored).length() > 0);

        // ShadowMediaPlayer needs media info for each data source it plays, so the copy is
        // registered with a duration of 3000 and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stored), new ShadowMediaPlayer.MediaInfo(3000, 0));
        VideoLiveWallpaper.VideoEngine engine = (VideoLiveWallpaper.VideoEngine) Robolectric.setupService(VideoLiveWallpaper.class).onCreateEngine();
        engine.onSurfaceCreated(new SurfaceView(main).getHolder());
        // The engine plays once its surface exists and pauses when it is hidden.
        assertTrue(engine.player.isPlaying());
        engine.onVisibilityChanged(false);
        assertFalse(engine.player.isPlaying());
    }

    @Test
    public void aStaticWallpaperAndALockScreenImageAreSet() {
        request("i22", media("i22.png"), 2, 1);
        waitForToast("设置壁纸成功！");
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        request("i31", media("i31.png"), 3, 1);
        waitForToast("设置锁屏成功！");
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void aLockScreenVideoShowsWhenTheScreenGoesOff() {
        request("v21", media("v21.mp4"), 3, 0);
        Intent start = waitForService(LockScreenWindowService.class);
        assertEquals("action_full_screen_touch_disable", start.getAction());
        // Started with the start intent, flags 0 and start id 1. Its window view exists only
        // between the screen going off and the user unlocking.
        LockScreenWindowService service = Robolectric.buildService(LockScreenWindowService.class, start).create().startCommand(0, 1).get();
        assertNull(service.windowView);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNotNull(service.windowView);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertNull(service.windowView);
    }

    @Test
    public void aFloatingWindowOpensWithItsTransparencySetting() {
        request("i32", media("i32.png"), 4, 1);
        Intent start = waitForService(FloatWindowService.class);
        // mediaType 1 reaches both the floating window service and the transparency screen.
        assertEquals(1, start.getIntExtra("mediaType", 0));
        assertEquals(1, waitForStart(TransparentSettingActivity.class).getIntExtra("mediaType", 0));
        FloatWindowService window = Robolectric.buildService(FloatWindowService.class, start).create().startCommand(0, 1).get();
        // A second start command that carries only alpha 0.8 must set that alpha on the window
        // view, within 0.001.
        window.onStartCommand(new Intent().putExtra("alpha", 0.8f), 0, 2);
        assertEquals(0.8f, window.windowView.getAlpha(), 0.001f);
    }

    @Test
    public void notificationAndAlarmSoundsAreSet() {
        main = mainScreen().get();
        EB_SetRing notification = new EB_SetRing("m201", media("m201.wav"));
        // The test expects type 10 to set the default notification sound, and type 11 the alarm.
        notification.type = 10;
        EventBus.getDefault().post(notification);
        waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION) != null);
        EB_SetRing alarm = new EB_SetRing("m201", media("m201.wav"));
        alarm.type = 11;
        EventBus.getDefault().post(alarm);
        waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM) != null);
        // The phone ringtone setting stays unset, so neither event touched it.
        assertNull(Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void aCallShowVideoIsStored() {
        request("v22", media("v22.mp4"), 8, 0);
        waitForToast("设置来电秀成功！");
        // The download went into the gallery; the stored path is the gallery's copy.
        String stored = SuperCallPrefs.getSp().getString("sp_video_key", "");
        assertTrue(stored.contains("/DCIM/com.music.ring/v22") && new File(stored).exists());
    }

    @Test
    public void aMissingFileGivesItsToast() {
        // A bare file path gives the storage-permission toast, and a server media name with
        // nothing behind it gives the plain failure toast. Each call builds a new controller.
        request("v31", "/no/such/v31.mp4", 2, 0);
        waitForToast("下载失败，请检查存储权限是否打开");
        request("v31", media("nothing.mp4"), 5, 0);
        waitForToast("下载失败！");
    }

    @Test
    public void anActionBlockedForVipRunsAgainWithoutAnAd() {
        main = mainScreen().get();
        EB_FunFromVip vip = new EB_FunFromVip();
        vip.path = media("i11.png");
        vip.operationType = 5;
        vip.mediaType = 2;
        vip.id = "i11";
        // Posting the VIP event with the path, operation type 5, media type 2 and id runs the
        // action again, ending in the download toast.
        EventBus.getDefault().post(vip);
        waitForToast("下载成功！");
    }

    @Test
    public void drawAndFeedAdCardsStayEmptyWhenNoAdFills() {
        main = mainScreen().get();
        FrameLayout drawCard = new FrameLayout(main);
        DrawAdUtils draw = new DrawAdUtils(main);
        // Draw ads are enabled explicitly, and the feed loader is left as constructed.
        draw.enabled = true;
        draw.loadAd(drawCard, "draw");
        FrameLayout feedCard = new FrameLayout(main);
        new FeedAdUtils(main).loadAd(feedCard, "FEED_AD_PLACEMENT_ID");
        // The draw loader retries until retryLimit counts down to 0, and idle() lets the last
        // callbacks log.
        waitFor(() -> draw.retryLimit == 0);
        idle();
        // Three draw errors against one feed error mean only the draw loader retries. Neither card
        // gets a child view.
        assertEquals(3, ShadowLog.getLogsForTag("DrawAdUtils").stream().filter(l -> l.msg.startsWith("load draw ad error")).count());
        assertEquals(1, ShadowLog.getLogsForTag("FeedAdUtils").stream().filter(l -> l.msg.startsWith("load feed ad error")).count());
        assertEquals(0, drawCard.getChildCount());
        assertEquals(0, feedCard.getChildCount());
    }
}

/*
 * Applies a downloaded file according to the source type and action chosen in AdController. The
 * outcome is a live or still wallpaper, a lock screen, a floating window, a gallery import or
 * media scan, a ringtone, notification or alarm tone, a call screen video, or a share sheet. run
 * first checks that the file exists, then switches on sourceType and, for some types, on
 * actionType. Type values with no case do nothing. All toasts, services and activities go through
 * the controller's context, which DownloadCallback reaches on the UI thread.
 */
package ad.reward;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.app.WallpaperManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.call.util.SuperCallPrefs;
import app.util.DeviceUtils;

import com.music.ring.activity.TransparentSettingActivity;
import com.music.ring.bean.EB_Download;
import com.music.ring.service.FloatWindowService;
import com.music.ring.service.LockScreenWindowService;
import com.music.ring.service.VideoLiveWallpaper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 执行多媒体操作
 */
public class MediaActionTask implements Runnable {
    public final DownloadCallback callback;
    public final String path;

    public MediaActionTask(DownloadCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Also covers a success report from DownloadDialog with no file on disk; nothing else runs
        // in that case.
        if (TextUtils.isEmpty(path) || !(new File(path).exists())) {
            DeviceUtils.showToast(callback.controller.context, "下载失败，请检查存储权限是否打开");
            return;
        }
        Uri uri;
        switch (callback.sourceType) {
            case 2: //壁纸
                switch (callback.actionType) {
                    case 0: //设为动态壁纸
                        new VideoLiveWallpaper();
                        Context wallpaperContext = callback.controller.context;
                        try {
                            // The current wallpaper is cleared first. An IOException here is only
                            // logged, and the copy still runs.
                            wallpaperContext.clearWallpaper();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The video is copied to a fixed name at the root of external storage,
                        // replacing any earlier copy.
                        String wallpaperFile = Environment.getExternalStorageDirectory() + "/wallpaper.mp4";
                        try {
                            if (new File(path).exists()) {
                                try (InputStream input = new FileInputStream(path);
                                     FileOutputStream output = new FileOutputStream(wallpaperFile)) {
                                    byte[] buffer = new byte[1444];
                                    while (true) {
                                        // Each pass writes exactly the bytes it read, so a short
                                        // last read is not padded; a return of -1 ends the copy.
                                        int read = input.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        output.write(buffer, 0, read);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DeviceUtils.showToast(wallpaperContext, "设置壁纸失败！");
                            // This break leaves the inner switch, so the chooser is not opened
                            // after a failed copy.
                            break;
                        }
                        // Opens the system live wallpaper chooser with VideoLiveWallpaper
                        // preselected, once the copy is whole.
                        Intent liveIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        liveIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                new ComponentName(wallpaperContext, VideoLiveWallpaper.class));
                        wallpaperContext.startActivity(liveIntent);
                        break;
                    case 1: //设为静态壁纸
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(callback.controller.context);
                        try {
                            wallpaperManager.setBitmap(BitmapFactory.decodeFile(path));
                            DeviceUtils.showToast(callback.controller.context, "设置壁纸成功！");
                        } catch (IOException e) {
                            e.printStackTrace();
                            DeviceUtils.showToast(callback.controller.context, "设置壁纸失败！");
                        }
                        break;
                }
                break;
            case 3: //锁屏
                switch (callback.actionType) {
                    case 0: //设为锁屏
                        // The lock screen service receives the file path and an action string; the
                        // toast reports success as soon as the service is started.
                        Intent intent = new Intent(callback.controller.context.getApplicationContext(), LockScreenWindowService.class);
                        intent.putExtra("path", path);
                        intent.setAction("action_full_screen_touch_disable");
                        callback.controller.context.startService(intent);
                        DeviceUtils.showToast(callback.controller.context, "设置锁屏成功！");
                        break;
                    case 1: //设为锁屏图片
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(callback.controller.context);
                        // On API 24 and up, FLAG_LOCK changes only the lock-screen wallpaper. On
                        // earlier versions this call is skipped.
                        if (sdkInt >= Build.VERSION_CODES.N) {
                            try {
                                wallpaperManager.setBitmap(BitmapFactory.decodeFile(path), null, true, WallpaperManager.FLAG_LOCK);
                            } catch (IOException e) {
                                e.printStackTrace();
                                DeviceUtils.showToast(callback.controller.context, "设置锁屏失败！");
                                // Leaves the switch before the success toast below.
                                break;
                            }
                        }
                        DeviceUtils.showToast(callback.controller.context, "设置锁屏成功！");
                        break;
                }
                break;
            case 4: //悬浮窗
                switch (callback.actionType) {
                    case 0: //分享
                        uri = DeviceUtils.getVideoUri(callback.controller.context, path);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("audio/*");
                        callback.controller.context.startActivity(Intent.createChooser(shareIntent, "分享到"));
                        break;
                    case 1: //设为悬浮窗
                        final Intent floatIntent = new Intent(callback.controller.context.getApplicationContext(), FloatWindowService.class);
                        floatIntent.putExtra("path", path);
                        // In this branch actionType is always 1, so the service and the activity
                        // both receive mediaType 1.
                        floatIntent.putExtra("mediaType", callback.actionType);
                        floatIntent.setAction("action_full_screen_touch_disable");
                        callback.controller.context.startService(floatIntent);
                        callback.controller.context.startActivity(new Intent(callback.controller.context, TransparentSettingActivity.class).putExtra("mediaType", callback.actionType));
                        break;
                }
                break;
            case 5: //下载
                // The event and the toast come before the action switch, so every type 5 download
                // gets them, whatever the action value.
                EventBus.getDefault().post(new EB_Download(true));
                DeviceUtils.showToast(callback.controller.context, "下载成功！");
                switch (callback.actionType) {
                    case 1: //图片加入相册
                        Context context = callback.controller.context;
                        File imageFile = new File(path);
                        String imageName =  imageFile.getName();
                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                        // Copies the decoded bitmap into MediaStore images with the file name as
                        // its title, then asks the media scanner to index the original file.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, imageName, null);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(imageFile));
                        context.sendBroadcast(intent);
                        break;
                    case 0: //扫描视频文件
                        // Indexes the video file so media apps can find it; no completion callback
                        // is registered.
                        MediaScannerConnection.scanFile(callback.controller.context, new String[]{new File(path).getPath()}, null, null);
                        break;
                }
                break;
            case 7: //设置铃声
                DeviceUtils.setRingtone(callback.controller.context, RingtoneManager.TYPE_RINGTONE, path, new File(path).getName());
                break;
            case 8: //设置来电秀
                // commit writes synchronously, so the new call screen path is stored before the
                // success toast appears.
                SuperCallPrefs.getSp().edit().putString("sp_video_key", path).commit();
                Log.d("铃声测试", "下载后path转URI：" + DeviceUtils.getVideoUri(callback.controller.context, path).toString() + ", path: " + path);
                DeviceUtils.showToast(callback.controller.context, "设置来电秀成功！");
                break;
            case 9: //分享
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (sdkInt >= Build.VERSION_CODES.N) {
                    //第二个参数为authorities
                    uri = FileProvider.getUriForFile(callback.controller.context, callback.controller.context.getApplicationInfo().packageName + ".provider", new File(path));
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("*/*");
                callback.controller.context.startActivity(Intent.createChooser(shareIntent, "分享到"));
                break;
            case 10: //设置通知铃声
                // Same as case 7, but for the notification tone; case 11 does the same for the
                // alarm tone.
                DeviceUtils.setRingtone(callback.controller.context, RingtoneManager.TYPE_NOTIFICATION, path, new File(path).getName());
                break;
            case 11: //设置闹钟铃声
                DeviceUtils.setRingtone(callback.controller.context, RingtoneManager.TYPE_ALARM, path, new File(path).getName());
                break;
        }
    }
}

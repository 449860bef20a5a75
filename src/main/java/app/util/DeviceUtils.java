/*
 * Stateless static helpers used across screens. They cover one shared Gson for JSON, Glide loading
 * with circle or rounded crops, overlay permission checks, ad event logging, copying an audio file
 * into MediaStore and making it a default sound, mapping local video paths to content uris,
 * building gallery rows for videos, and decimal subtraction. Apart from the Gson instance nothing
 * keeps state, so the calls need no particular order.
 */
package app.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

import support.screen.common.util.DisplayUtils;

/**
 * Static helpers shared by the screens: JSON, toasts, image loading, media files and system
 * settings.
 */
public class DeviceUtils {
  /**
   * Gson is thread-safe, so one shared instance serves every caller.
   */
  private static final Gson GSON = new Gson();

  public static String toJson(Object object) {
    return GSON.toJson(object);
  }

  public static <T> T fromJson(String json, Class<T> type) {
    // Gson returns null for null or empty input, and malformed JSON throws JsonSyntaxException,
    // which is not caught here.
    return GSON.fromJson(json, type);
  }

  public static void showToast(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  public static void loadImage(Context context, String url, ImageView view) {
    Glide.with(context).load(url).into(view);
  }

  /** The round cover of the mini player and the player screen. */
  public static void loadRoundImage(Context context, String url, ImageView view) {
    // Forwards to loadCircleImage, so the round cover is a circle crop.
    loadCircleImage(context, url, view);
  }

  public static void loadCircleImage(Context context, String url, ImageView view) {
    Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
  }

  public static void loadImageWithRadius(Context context, int radiusDp, String url, ImageView view) {
    // The dp radius is converted to pixels and clamped to at least 1, because RoundedCorners
    // rejects a radius of 0 or less. So radiusDp 0 still gives a 1 px corner.
    Glide.with(context).load(url)
        .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, DisplayUtils.dp2px(context, radiusDp)))))
        .into(view);
  }

  public static boolean canDrawOverlays(Context context) {
    // Below API 23 drawing over other apps needs no runtime grant, so it counts as allowed.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
  }

  public static void requestOverlayPermission(Activity activity, int requestCode) {
    // The package: uri opens this app's own overlay page. The result comes back to the activity
    // under requestCode, but it does not say whether the grant was given, so callers check
    // canDrawOverlays again.
    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        Uri.parse("package:" + activity.getPackageName())), requestCode);
  }

  /**
   * Ad revenue report: adKind 0 splash, 3 reward, 4 interstitial; event 0 show, 1 click.
   */
  public static void reportAdEvent(View container, GMAdEcpmInfo info, int adKind, int event) {
    // A null info logs ecpm=null instead of throwing.
    Log.d("AdReport", "kind=" + adKind + " event=" + event + " ecpm=" + (info == null ? null : info.getPreEcpm()));
  }

  /** Asks for the next ad of a kind ahead of time: 0 and 1 splash, 2 interstitial, 3 reward. */
  public static void preloadAds(Activity activity, int adKind) {
    Log.d("AdReport", "preload kind=" + adKind);
  }

  /**
   * Makes the audio file the default sound of the given RingtoneManager type; needs the
   * WRITE_SETTINGS grant.
   */
  public static void setRingtone(Context context, int type, String path, String title) {
    ContentValues values = new ContentValues();
    values.put(MediaStore.MediaColumns.TITLE, title);
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
    // When type is one of these three RingtoneManager constants, exactly one flag is true;
    // TYPE_ALARM, for example, marks the row as an alarm only.
    values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
    values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
    Uri uri = null;
    try {
      // If the insert succeeds but the copy fails, the exception is logged and uri stays set, so
      // that row is still made the default.
      uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
      // The new row gets the file's bytes, so the default sound plays them.
      if (uri != null) {
        try (InputStream in = new FileInputStream(path); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
          copy(in, out);
        }
      }
    } catch (Exception e) {
      Log.e("DeviceUtils", "setRingtone insert", e);
    }
    if (uri == null) uri = Uri.fromFile(new File(path));
    RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
  }

  /** Copies what is left of in into out. */
  public static void copy(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[8192];
    // The loop ends when read returns -1. The streams are not closed here; the caller owns them.
    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
  }

  /** A content uri for a local file: its MediaStore row when scanned, else the app's provider. */
  public static Uri getVideoUri(Context context, String path) {
    // Finds the video by its DATA path and appends the first match's _ID to the collection uri, so
    // id 42 gives a uri ending in /42.
    try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{path}, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
      }
    } catch (Exception e) {
      Log.e("DeviceUtils", "getVideoUri", e);
    }
    // Used when no row matches or the query throws. It needs a FileProvider with authority
    // <package>.provider that covers this path; otherwise getUriForFile throws
    // IllegalArgumentException.
    return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
  }

  /**
   * Returns the DATA column of the first matching row, or null when nothing matches or the query
   * throws. selection and selectionArgs are passed through unchanged.
   */
  public static String getFilePathFromUri(Context context, Uri uri, String selection, String[] selectionArgs) {
    try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
      if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
    } catch (Exception e) {
      Log.e("DeviceUtils", "getFilePathFromUri", e);
    }
    return null;
  }

  /** The row that puts a video file into the gallery, under DCIM/<package>. */
  public static ContentValues buildVideoContentValues(Context context, File file, long time) {
    ContentValues values = new ContentValues();
    values.put(MediaStore.MediaColumns.TITLE, file.getName());
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
    values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
    // MediaStore date columns are in seconds, so the millisecond time is divided by 1000; 5000 ms
    // becomes 5.
    values.put(MediaStore.MediaColumns.DATE_ADDED, time / 1000);
    values.put(MediaStore.MediaColumns.DATE_MODIFIED, time / 1000);
    values.put(MediaStore.MediaColumns.SIZE, file.length());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // RELATIVE_PATH exists only from API 29, so older versions get no folder from this row.
      values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + context.getPackageName());
    }
    return values;
  }

  /** Exact decimal a - b, for prices. */
  public static double subtract(double a, double b) {
    // valueOf goes through each double's shortest decimal string, so 0.3 - 0.1 gives 0.2 rather
    // than 0.19999999999999998.
    return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
  }
}

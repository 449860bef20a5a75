package app.music.ring.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.music.ring.R;
import com.music.ring.bean.AudioHistoryData;
import com.music.ring.bean.MediaDetailsInfo;
import com.music.ring.bean.MusicBean;
import com.music.ring.bean.MyAppServerConfigInfo;

import java.util.ArrayList;
import java.util.Locale;

import ads.config.AdnConfig;
import app.util.DeviceUtils;

/**
 * The app's stored settings and lists, all in the prefs file "JUZHEN_WALLPAPER_NEW_DATA" that the
 * activities also write directly. Each value has one key, whatever name its caller reads it by.
 */
public class AppSettings {
  public static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
  }

  /** Privacy consent, written by the privacy dialog's agree and by MainActivity. */
  public static boolean isAgree(Context context) {
    return prefs(context).getBoolean("agree", false);
  }

  public static boolean isAgreed(Context context) {
    return isAgree(context);
  }

  /** The login token that every server call carries. */
  public static String getToken(Context context) {
    return prefs(context).getString("Authorization", null);
  }

  public static String getSavedToken(Context context) {
    return getToken(context);
  }

  public static String getAuthorization(Context context) {
    return getToken(context);
  }

  public static void saveToken(Context context, String token) {
    prefs(context).edit().putString("Authorization", token).commit();
  }

  public static void setAuthorization(Context context, String token) {
    saveToken(context, token);
  }

  /** The user id that MyApplication.setUserId writes. */
  public static String getUserId(Context context) {
    return prefs(context).getString("userId", null);
  }

  public static String getSavedUserId(Context context) {
    return getUserId(context);
  }

  /** Logging out stores a null user, as MyApplication.setUserInfo does. */
  public static void saveUserInfo(Context context, Object userInfo) {
    prefs(context).edit().putString("userInfo", userInfo == null ? null : DeviceUtils.toJson(userInfo)).commit();
  }

  /** The server's system config: value "1" turns ads off, "0" leaves them on. Null until fetched. */
  public static MyAppServerConfigInfo getServerConfig(Context context) {
    String json = prefs(context).getString("serverConfig", null);
    return json == null ? null : DeviceUtils.fromJson(json, MyAppServerConfigInfo.class);
  }

  public static MyAppServerConfigInfo getSettings(Context context) {
    return getSplashConfig(context);
  }

  public static MyAppServerConfigInfo getServerConfigInfo(Context context) {
    return getServerConfig(context);
  }

  /** How often the VIP page was left; BecomeVipNewActivity counts it under "openVipPageCount". */
  public static int getOpenVipPageCount(Context context) {
    return prefs(context).getInt("openVipPageCount", 0);
  }

  public static void saveServerConfig(Context context, MyAppServerConfigInfo info) {
    prefs(context).edit().putString("serverConfig", DeviceUtils.toJson(info)).commit();
  }

  /** Ad unit ids come with the server config; an empty one makes the caller use its default. */
  public static MyAppServerConfigInfo getSplashConfig(Context context) {
    MyAppServerConfigInfo info = getServerConfig(context);
    return info == null ? new MyAppServerConfigInfo() : info;
  }

  public static MyAppServerConfigInfo getAppConfig(Context context) {
    return getSplashConfig(context);
  }

  public static AdnConfig getAdConfig(Context context) {
    String json = prefs(context).getString("adConfig", null);
    return json == null ? new AdnConfig(null, null) : DeviceUtils.fromJson(json, AdnConfig.class);
  }

  /** The server address; the shipped value points at this machine. */
  public static String getServerUrl(Context context) {
    return prefs(context).getString("serverUrl", context.getString(R.string.server_url));
  }

  /** The play list that PlayMusicActivity.start stores under "audioPlayList". */
  public static ArrayList<MusicBean> getMusicList(Context context) {
    return readMusic(context, "audioPlayList");
  }

  /** Songs the user downloaded or set, newest first, each once; MyFragment shows them. */
  public static ArrayList<MusicBean> getDownloadMusicList(Context context) {
    return readMusic(context, "downloadMusic");
  }

  public static void saveMusic(Context context, MusicBean music) {
    if (music == null) return;
    ArrayList<MusicBean> list = getDownloadMusicList(context);
    for (int i = list.size() - 1; i >= 0; i--) {
      if (TextUtils.equals(list.get(i).getId(), music.getId())) list.remove(i);
    }
    list.add(0, music);
    AudioHistoryData data = new AudioHistoryData();
    data.list = list;
    prefs(context).edit().putString("downloadMusic", DeviceUtils.toJson(data)).commit();
  }

  public static void handleMusicAction(Context context, MusicBean music) {
    saveMusic(context, music);
  }

  public static void saveRing(Context context, MusicBean music) {
    saveMusic(context, music);
  }

  public static void saveMusicInfo(Context context, MusicBean music) {
    saveMusic(context, music);
  }

  /** The last video or image downloaded from the full-screen viewer. */
  public static void saveMediaInfo(Context context, MediaDetailsInfo info) {
    prefs(context).edit().putString("mediaInfo", DeviceUtils.toJson(info)).commit();
  }

  private static ArrayList<MusicBean> readMusic(Context context, String key) {
    String json = prefs(context).getString(key, null);
    AudioHistoryData data = json == null ? null : DeviceUtils.fromJson(json, AudioHistoryData.class);
    return data == null || data.list == null ? new ArrayList<MusicBean>() : data.list;
  }

  /** Play timer of the player screen. */
  public static void setAutoCloseEnabled(Context context, boolean enabled) {
    prefs(context).edit().putBoolean("autoClose", enabled).commit();
  }

  /** 12000 listens show as "1.2w"; fewer than 10000 show as they are. */
  public static String formatCount(String count) {
    long n;
    try {
      n = Long.parseLong(count);
    } catch (NumberFormatException e) {
      return count == null ? "0" : count;
    }
    if (n < 10000) return String.valueOf(n);
    return String.format(Locale.CHINA, "%.1fw", n / 10000.0);
  }

  /** A song's length in milliseconds as "mm:ss". */
  public static String formatDuration(long millis) {
    return formatTime(millis);
  }

  /** Milliseconds as "mm:ss". */
  public static String formatTime(long millis) {
    long seconds = millis / 1000;
    return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
  }
}

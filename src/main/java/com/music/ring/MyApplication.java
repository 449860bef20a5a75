/*
 * Sets up process-wide state at startup: the singleton instance, user data cached in static fields
 * and backed by a preferences file, activity lifecycle tracking, third-party SDKs, and a lazily
 * built local HTTP cache proxy. onCreate records the instance and calls initSdks only when consent
 * is already stored. Otherwise the lifecycle callbacks show a consent dialog over the first
 * activity if it is the splash screen, and agreeing calls initSdks and sends a broadcast within
 * the app. The callbacks also detect background transitions and may send a returning non-member to
 * the splash screen. The static accessors use instance, so they work only after onCreate has run.
 */
package com.music.ring;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.music.ring.activity.HomeSplashActivity;
import com.music.ring.bean.LoginBean;
import com.music.ring.bean.MyAppServerConfigInfo;
import com.music.ring.bean.UserInfo;
import com.music.ring.call.receiver.PhoneStateReceiver;
import com.music.ring.call.service.CallListenerService;
import com.svkj.lib_trackx.AdChannel;
import com.svkj.lib_trackx.TrackManager;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import app.callshow.CallShow;
import app.util.DeviceUtils;
import app.call.task.CallTaskService;
import app.callshow.window.FloatingWindow;
import app.callshow.window.WindowHelper;
import app.ring.dialog.PrivacyDialog;
import app.ring.core.listener.PrivacyAgreementCallback;
import ringtone.app.main.page.ActivityCloser;
import app.music.ring.storage.AppSettings;

import com.danikula.videocache.Config;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.file.TotalCountLruDiskUsage;
import com.danikula.videocache.headers.EmptyHeadersInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends MultiDexApplication {
  public static UserInfo userInfo;
  public static String userId;
  public static String extraText;
  public HttpProxyCacheServer proxyCache;
  public static IWXAPI wechatApi;
  public static int appCount;
  /**
   * Updates the cached copy and writes it as JSON under "userInfo"; passing null writes a null
   * string, which SharedPreferences treats as removing the key. commit writes synchronously, so
   * the value is on disk when this returns.
   */
  public static void setUserInfo(UserInfo userInfo) {
    MyApplication.userInfo = userInfo;
    SharedPreferences sp = instance.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE);
    SharedPreferences.Editor ed = sp.edit();
    ed.putString("userInfo", userInfo == null ? null : DeviceUtils.toJson(userInfo));
    ed.commit();
  }
  /**
   * Reads the preferences only while the cache is null; when nothing is stored the result stays
   * null and the file is read again on the next call.
   */
  public static UserInfo getUserInfo() {
    if(userInfo == null){
      SharedPreferences sp = instance.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE);
      String userInfoStr = sp.getString("userInfo", null);
      userInfo = userInfoStr == null ? null : DeviceUtils.fromJson(userInfoStr, UserInfo.class);
    }
    return userInfo;
  }
  public static void setUserId(String userId) {
    MyApplication.userId = userId;
    SharedPreferences sp = instance.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE);
    SharedPreferences.Editor ed = sp.edit();
    ed.putString("userId", userId);
    ed.commit();
  }
  /**
   * A null or empty cached id makes each call fall back to AppSettings.getUserId, read with
   * instance as the context.
   */
  public static String getUserId() {
    if (TextUtils.isEmpty(userId)) {
      userId = AppSettings.getUserId(instance);
    }
    return userId;
  }

  /**
   * Set in onActivityStopped when the app leaves the foreground and cleared on the next pause or
   * resume; onActivityResumed uses it to detect a return from background.
   */
  public static boolean inBackground = false;

  public static LoginBean loginBean;
  public static MyApplication instance;

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  public static String oaid;

  public static Context getContext() {
    return instance;
  }

  public static MyApplication getInstance() {
    // Unlike getContext, which returns null before onCreate, this throws in that case.
    if (instance == null) throw new IllegalStateException("Not yet initialized");
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // A second onCreate in the same process would overwrite the static instance, so it throws
    // instead.
    if (instance != null) {
      throw new IllegalStateException("Not a singleton");
    }
    instance = this;
    // From Android P on, WebView refuses to share one data directory between processes. Giving
    // each non-main process (its name differs from the package name) its own suffix avoids that,
    // and the suffix must be set before any WebView use in that process.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      String processName = Application.getProcessName();
      String packageName = getPackageName();
      if (!packageName.equals(processName)) {
        WebView.setDataDirectorySuffix(processName);
      }
    }
    // Registered before the consent check so the callbacks, including the consent dialog, run even
    // when the SDKs have not started.
    registerActivityLifecycleCallbacks(new LifecycleCallbacks());
    if (AppSettings.isAgree(this)) {
      initSdks();
    }
  }

  public class LifecycleCallbacks implements ActivityLifecycleCallbacks {
    /**
     * Makes the startup branch in onActivityCreated run only for the first activity created in
     * this process.
     */
    public boolean firstActivityCreated = false;
    public boolean hotStart = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      Log.d("MyApplication::","onActivityCreated: "+activity.getClass().getName()+", firstActivityCreated: "+firstActivityCreated+", isAgree: "+AppSettings.isAgree(activity));
      // Every created activity is added here, and onActivityDestroyed removes it again by local
      // class name.
      ActivityCloser.add(activity);
      if (!firstActivityCreated) {
        firstActivityCreated = true;
        hotStart = savedInstanceState != null;
        if (hotStart) {
          System.out.println("MyApplication==========热启动");
        } else {
          System.out.println("MyApplication==========冷启动");
        }

        // The consent dialog appears only when the first activity is HomeSplashActivity; if
        // another activity starts first, this process never prompts.
        if (activity instanceof HomeSplashActivity) {
          if (!AppSettings.isAgree(activity)) {
            PrivacyDialog dialog = new PrivacyDialog(activity, new PrivacyAgreementCallback() {
              // Consent is stored, the SDKs start, and the waiting splash screen is told.
              @Override
              public void agree() {
                getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE).edit().putBoolean("agree", true).commit();
                initSdks();
                // setPackage limits the broadcast to receivers in this app.
                activity.sendBroadcast(new Intent("AGREE_SECRET").setPackage(getPackageName()));
              }

              @Override
              public void disagree() {
              }
            });
          }
        }
      }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    // Reset to 1 on every pause; still 1 at stop when no other activity was resumed in between.
    public int activityCount = 0;

    @Override
    public void onActivityResumed(Activity activity) {
      System.out.println("MyApplication==========onActivityResumed");
      activityCount++;
      // On returning from background, a non-member is sent to the splash screen. This requires the
      // mediation config to have loaded and the server config value not to be "1" (ads off). Membership means
      // status "1" with an end time, in milliseconds, still in the future.
      if (inBackground) {
        if (GMMediationAdSdk.configLoadSuccess()) {
          MyAppServerConfigInfo myAppServerConfigInfo = AppSettings.getServerConfig(activity);
          if (myAppServerConfigInfo != null && !"1".equals(myAppServerConfigInfo.getValue())) {
            // Example: memberStatus "1" with a memberEnd one second past the current time counts
            // as a member, so no redirect happens; status "0", or an end time already past,
            // triggers the redirect.
            boolean isMember = MyApplication.getUserInfo() != null && "1".equals(MyApplication.getUserInfo().getMemberStatus()) && System.currentTimeMillis() < MyApplication.getUserInfo().getMemberEnd();
            if (!isMember) {
              activity.startActivity(new Intent(activity, HomeSplashActivity.class).putExtra("backToFront", true));
            }
          }
        }
        // Cleared whether or not a redirect happened, so each return from background is checked
        // once.
        inBackground = false;
        System.out.println("MyApplication==========从后台到前台");
      }
    }

    @Override
    public void onActivityPaused(Activity activity) {
      System.out.println("MyApplication==========onActivityPaused");
      if (inBackground) inBackground = false;
      activityCount = 1;
    }

    @Override
    public void onActivityStopped(Activity activity) {
      System.out.println("MyApplication==========onActivityStopped");
      // Trace: pressing Home on activity A gives a pause (count 1), then a stop with count 1, so
      // the app is marked background. Moving from A to B gives a pause on A (1), a resume on B
      // (2), then a stop on A with count 2, so nothing is marked.
      if (activityCount == 1) {
        inBackground = true;
        System.out.println("MyApplication==========从前台到后台");
      }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      ActivityCloser.remove(activity.getLocalClassName());
    }
  }

  public static HashMap<String, Boolean> stateMap = new HashMap<>();
  public static String defaultText = "";
  public final void initSdks() {
    // The WeChat API object is created and registered before the date check, so it exists whenever
    // initSdks has run.
    wechatApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    wechatApi.registerApp("YOUR_WECHAT_APP_ID");
    // Analytics and social sharing are only set up once the start date has passed.
    boolean beforeStartDate;
    try {
      // If parsing fails, beforeStartDate falls back to false, so the setup below runs anyway.
      beforeStartDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2023-08-24 00:00:00").getTime() > System.currentTimeMillis();
    } catch (ParseException e) {
      e.printStackTrace();
      beforeStartDate = false;
    }
    if (!beforeStartDate) {
      // If the package lookup fails or the manifest has no meta-data, the analytics and sharing
      // setup is skipped without error. The analytics key comes from the UMENG_APPKEY meta-data
      // entry.
      ApplicationInfo ai = null;
      try {
        PackageManager pm = getPackageManager();
        ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      if (ai != null) {
        Bundle metaData = ai.metaData;
        if (metaData != null) {
          UMConfigure.preInit(this, metaData.getString("UMENG_APPKEY"), "xiaomi");
          UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
          UMConfigure.setLogEnabled(true);
          MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
          PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
          PlatformConfig.setQQFileProvider("com.music.ring.wechatShare");
          PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        }
      }
    }

    // These steps run whatever the date. MMKV.initialize must come before any MMKV use, so MMKV is
    // not ready until consent has been given.
    TrackManager.getInstance().setDebugMode(true);
    TrackManager.getInstance().init(this, AdChannel.XIAOMI);
    MMKV.initialize(this);
    r.g.b.a.a.c().b(this, "YOUR_SDK_APP_ID", "YOUR_SDK_APP_KEY", "xiaomi");

    // One-time initialisation of the helper singleton, guarded by a double-checked flag.
    if (!r.h.a.a.b.a) {
      synchronized (r.h.a.a.b.class) {
        if (!r.h.a.a.b.a) {
          r.h.a.a.a helper = r.h.a.a.a.b_2.a;
          helper.a = this;
          String storedId = r.h.a.a.a.f(this);
          if (!TextUtils.isEmpty(storedId)) {
            helper.b = storedId;
          } else {
            r.h.a.a.a.d(this, helper);
          }
          r.h.a.a.b.a = true;
        }
      }
    }

    Context c = this;
    Log.d(CallShow.TAG, "onCreate: ");
    CallShow.setContext(c);
    // Creates the lazily held window helper instance.
    WindowHelper.instanceDelegate.getValue();
    // Any exception from binding the call service or setting the floating window's context is
    // swallowed, so the phone-state receiver below is still registered.
    try {
      //启动通话后台服务
      CallTaskService.bindCallService(new Intent(c, CallListenerService.class));
      FloatingWindow floatingWindow = FloatingWindow.getInstance();
      floatingWindow.context = c;
    } catch (Exception e) {
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.PHONE_STATE");
    filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
    // Registered on the application context and not unregistered here, so it receives phone-state
    // and outgoing-call broadcasts for the life of the process.
    c.getApplicationContext().registerReceiver(new PhoneStateReceiver(), filter);
  }


  /**
   * Builds the proxy on the first call and stores it on the application, so later calls return the
   * same server. The context's application context must be a MyApplication, or the cast throws.
   */
  public static HttpProxyCacheServer getProxy(Context context) {
    MyApplication app = (MyApplication) context.getApplicationContext();
    HttpProxyCacheServer proxy = app.proxyCache;
    if (proxy == null) {
      DatabaseSourceInfoStorage sourceStorage = new DatabaseSourceInfoStorage(app);
      String storageState = "";
      try {
        // A NullPointerException leaves the state empty, which is then treated as not mounted.
        storageState = Environment.getExternalStorageState();
      } catch (NullPointerException e) {
      }
      File cacheDir;
      // The cache directory is chosen in three steps. First comes external
      // Android/data/<package>/cache, used when storage is mounted and the folder exists or can be
      // created. Next is the internal cache directory, then a fixed path under /data/data. For
      // example, with storage unmounted the video-cache folder ends up inside getCacheDir().
      if ("mounted".equals(storageState)) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        cacheDir = new File(new File(dataDir, app.getPackageName()), "cache");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
          Log.d("hapivideocache", "Unable to create external cache directory");
          cacheDir = null;
        }
      } else {
        cacheDir = null;
      }
      if (cacheDir == null) {
        cacheDir = app.getCacheDir();
      }
      if (cacheDir == null) {
        String cachePath = "/data/data/" + app.getPackageName() + "/cache/";
        Log.d("hapivideocache", "Can't define system cache directory! '" + cachePath + "%s' will be used.");
        cacheDir = new File(cachePath);
      }
      File videoCacheDir = new File(cacheDir, "video-cache");
      if (536870912L <= 0L) {
        throw new IllegalArgumentException("Max size must be positive number!");
      }
      // Cached files are named by the MD5 hash of their URL, and no extra request headers are
      // added.
      Md5FileNameGenerator nameGenerator = new Md5FileNameGenerator();
      EmptyHeadersInjector headerInjector = new EmptyHeadersInjector();
      // Keeps at most 30 cached files.
      TotalCountLruDiskUsage diskUsage = new TotalCountLruDiskUsage(30);
      Config config = new Config(videoCacheDir, nameGenerator, diskUsage, sourceStorage, headerInjector);
      proxy = new HttpProxyCacheServer(config, null);
      app.proxyCache = proxy;
    }
    return proxy;
  }
}

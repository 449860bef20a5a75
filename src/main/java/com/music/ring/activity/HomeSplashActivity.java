/*
 * Runs the launch screen: a progress bar ticks while a splash ad from the mediation ad SDK is
 * requested and shown, and then the activity moves on to MainActivity or finishes. The stage
 * counter drives the sequence. A normal launch starts at SPLASH (2) and may show a second ad in
 * the AD_APP stage after the first navigateNext; an intent flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT
 * or carrying backToFront starts at AD_APP and shows one ad. progressRunnable, adListener, the
 * lifecycle callbacks and the small-window listener all end in navigateNext and share adRequested,
 * adShown, adClicked and paused, while the small-window placement data travels through the
 * SplashEventSource singleton.
 */
package com.music.ring.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.music.ring.MainActivity;
import com.music.ring.MyApplication;
import com.music.ring.R;
import com.music.ring.bean.EB_BackToFront;
import com.music.ring.bean.LoginNewBean;
import com.music.ring.bean.MyAppServerConfigInfo;
import com.music.ring.net.Net;
import com.music.ring.net.ServerApi;
import com.music.ring.net.interceptors.OnResponseListener;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;

import app.listener.OaidCallback;
import app.listener.SplashCallback;
import ring.app.core.listener.SplashLoadListener;
import app.listener.SystemConfigListener;
import app.music.ring.storage.AppSettings;
import ring.app.core.splash.MinWindowAnimationListener;
import ad.reward.SplashEventSource;
import app.util.DeviceUtils;
import support.screen.common.util.DisplayUtils;
import ring.helper.device.utils.OaidHelper;

public class HomeSplashActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {


    public AgreeReceiver agreeReceiver;
    /**
     * True only on the FLAG_ACTIVITY_BROUGHT_TO_FRONT path; navigateNext then finishes without
     * starting MainActivity.
     */
    public boolean launchedFromIcon = false;
    public boolean backToFront = false;
    public FrameLayout adContainer;
    public ProgressBar progressBar;
    /**
     * Fallback unit id, used by loadSplashAd only when the stored splash config has an empty
     * screen id.
     */
    public String screenId = "YOUR_SPLASH_AD_UNIT_ID";
    public RelativeLayout splashLayout;
    /**
     * Set by loadSplashAd before the load starts; from then on progressRunnable stops issuing
     * loads and caps progress at the stage's limit.
     */
    public boolean adRequested = false;
    /**
     * Together with paused and adClicked, this makes onAdDismiss skip navigation and leaves it to
     * onResume.
     */
    public boolean pendingAdCheck = false;

    public boolean adClicked = false;
    public boolean paused = false;
    public MyAppServerConfigInfo serverConfig;
    /**
     * Set in onAdShow; once true, progressRunnable stops reposting itself and never navigates at
     * 100.
     */
    public boolean adShown = false;

    public GMSplashAd splashAd;
    public static final String TAG = "JUZHEN_WALLPAPER_TAG" + HomeSplashActivity.class.getSimpleName();
    /**
     * Counts down by one in each navigateNext: 2 (SPLASH) → 1 (AD_APP), which shows another ad, →
     * 0, which leaves the activity.
     */
    public int stage = 2;
    public SplashMinWindowListener minWindowListener;
    private interface StageValue{
        int AD_APP = 1;
        int SPLASH=2;
    }
    /**
     * Handles the ad shrinking into a small window once the splash ends, either inside this
     * activity (showInCurrent) or by just moving on.
     */
    public class SplashMinWindowListener implements GMSplashMinWindowListener {
        public SoftReference<Activity> activityRef;
        public GMSplashAd splashAd;
        public View adView;
        public boolean showInCurrent=false;

        public SplashMinWindowListener(Activity activity, GMSplashAd ad, View view, boolean showInCurrent) {
            // A soft reference, so get() may return null; each use checks it first.
            this.activityRef = new SoftReference<Activity>(activity);
            this.splashAd = ad;
            this.adView = view;
            this.showInCurrent=showInCurrent;
        }

        @Override
        public void onMinWindowStart() {
            Log.d(TAG, "onMinWindowStart");
            // Raises the shared flag that loadSplashAd clears again before each new request.
            SplashEventSource.getInstance().splashShowing=true;
            if (showInCurrent) {
                Log.d(TAG, "onMinWindowStart mShowInCurrent true");
                if (activityRef.get() != null && splashAd != null && adView != null) {
                    SplashEventSource source = SplashEventSource.getInstance();
                    ViewGroup content = activityRef.get().findViewById(android.R.id.content);
                    GMSplashAd ad = splashAd;
                    View view = adView;
                    SplashCallback callback = new SplashCallback(this);
                    // The manual animation below runs only when showWindowDirect returns false,
                    // that is, when the ad does not show the small window itself.
                    if (ad != null && view != null && content != null && !ad.showWindowDirect(source.windowRect, source.windowListener)) {
                        int[] minWindowSize = ad.getMinWindowSize();
                        if (minWindowSize != null && minWindowSize.length >= 2) {
                            // The SDK gives the small-window size in dp; it is stored in px,
                            // overwriting any earlier values in the singleton.
                            source.minWindowWidth = DisplayUtils.dp2px(MyApplication.getContext(), minWindowSize[0]);
                            source.minWindowHeight = DisplayUtils.dp2px(MyApplication.getContext(), minWindowSize[1]);
                        }
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        Context context = content.getContext();
                        int viewWidth = view.getWidth();
                        int viewHeight = view.getHeight();
                        int contentWidth = content.getWidth();
                        int contentHeight = content.getHeight();
                        // fall back to the decor size when the content view is not laid out yet
                        int parentWidth = contentWidth == 0 ? source.decorWidth : contentWidth;
                        int parentHeight = contentHeight == 0 ? source.decorHeight : contentHeight;
                        int windowWidth = source.minWindowWidth;
                        // Example: a 300 px window over a 1080 px wide ad view gives a scale of
                        // about 0.278; each axis is scaled on its own, so the aspect ratio can
                        // change.
                        float scaleX = (float) windowWidth / viewWidth;
                        int windowHeight = source.minWindowHeight;
                        float scaleY = (float) windowHeight / viewHeight;
                        // Position 0 pins the window to the left margin; any other value
                        // right-aligns it, e.g. 1080 − 16 − 300 = 764 for a 1080 px parent and a
                        // 16 px margin.
                        float targetX = source.position == 0 ? source.marginEdge : parentWidth - source.marginEdge - windowWidth;
                        // Always bottom-aligned, marginBottom above the parent's lower edge.
                        float targetY = parentHeight - source.marginBottom - windowHeight;
                        DisplayUtils.removeFromParent(view);
                        // Re-parents the ad view into the activity's content root at its current
                        // pixel size, so it can animate over the rest of the screen.
                        content.addView(view, new FrameLayout.LayoutParams(viewWidth, viewHeight));
                        FrameLayout windowContainer = new FrameLayout(context);
                        // Pivot at the top-left corner, so after scaling, x and y place the
                        // window's top-left corner exactly at the computed target.
                        view.setPivotX(0.0F);
                        view.setPivotY(0.0F);
                        // An overshoot tension of 0 gives a plain ease-out curve with no bounce
                        // past the target.
                        view.animate().scaleX(scaleX).scaleY(scaleY).x(targetX).y(targetY).setInterpolator(new OvershootInterpolator(0.0F))
                                .setDuration(source.animationDuration)
                                .setListener(new MinWindowAnimationListener(source, callback, view, content, targetX, location, targetY, windowContainer));
                    }
                }
            }else {
                Log.d(TAG, "onMinWindowStart mShowInCurrent false");
                // When the window is not shown here, the activity advances at once, as after a
                // dismiss.
                navigateNext();
            }
        }

        @Override
        public void onMinWindowPlayFinish() {
            Log.d(TAG, "onMinWindowPlayFinish");
            // Only the in-activity window ends the launch here; it clears the shared ad reference
            // and replaces this screen with MainActivity.
            if(showInCurrent) {
                SplashEventSource.getInstance().splashAdRef = null;
                if (activityRef.get() != null) {
                    Intent intent = new Intent(activityRef.get().getApplicationContext(), MainActivity.class);
                    activityRef.get().startActivity(intent);
                    activityRef.get().finish();
                }
            }
        }
    }

    public Handler handler = new Handler();

    /**
     * Ticks every 30 ms. Before any request it adds 1 per tick, so 100 is reached in about 3 s;
     * after a request it climbs only to 30 in SPLASH or 90 in AD_APP and then waits for the ad
     * callbacks.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar.getProgress() != 100) {
                if (!adRequested) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                } else {
                    if (progressBar.getProgress() < 30 && stage==StageValue.SPLASH) {
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    } else if (progressBar.getProgress() < 90 && stage == StageValue.AD_APP) {
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    }
                }
                // Reposts before the load check below, so the tick on which the ad is requested
                // still schedules the next one.
                if(!adShown)
                handler.postDelayed(progressRunnable, 30L);
                MyAppServerConfigInfo config = AppSettings.getServerConfig(HomeSplashActivity.this);
                // An ad is requested only when a server config exists, its value is not "1", the
                // SDK's config has loaded and no request is out yet; otherwise the bar keeps
                // ticking and this is retried on every tick.
                if (config != null && !"1".equals(config.getValue()) && GMMediationAdSdk.configLoadSuccess() && !adRequested) {
                    HomeSplashActivity.this.screenId = "YOUR_SPLASH_AD_UNIT_ID";
                    loadSplashAd(HomeSplashActivity.this);
                }
            } else {
                // Reaching 100 means no ad was requested in time, so the activity advances without
                // one.
                if(!adShown)
                    navigateNext();
            }
        }
    };

    public GMSplashAdListener adListener= new GMSplashAdListener() {
        @Override
        public void onAdClicked() {
            adClicked = true;
            Log.d(TAG, "onAdClicked");
            // Reports the click using the eCPM info of the shown ad; the last two arguments (0, 1)
            // differ from onAdShow's (0, 0).
            GMAdEcpmInfo adEcpmInfo = splashAd != null ?  splashAd.getShowEcpm() : null;
            if (adEcpmInfo != null) {
                DeviceUtils.reportAdEvent(adContainer, adEcpmInfo, 0, 1);
            }
        }

        @Override
        public void onAdDismiss() {
            Log.d(TAG, "onAdDismiss");
            // Preload argument 1 after the SPLASH ad and 0 after the AD_APP ad; onAdSkip uses the
            // same rule.
            if(stage==StageValue.SPLASH)
                DeviceUtils.preloadAds(HomeSplashActivity.this,1);
            else
                DeviceUtils.preloadAds(HomeSplashActivity.this,0);
            // After a click the user has left for the ad's target; navigation waits for onResume,
            // which checks the same three flags.
            if(pendingAdCheck&&paused&&adClicked)
                return;
            navigateNext();

        }

        @Override
        public void onAdShow() {
            // Hides the splash artwork so the ad is visible, and stops the progress loop from
            // navigating on its own.
            adShown=true;
            if (splashLayout != null)
                splashLayout.setVisibility(View.GONE);

            GMSplashAd splashAd = HomeSplashActivity.this.splashAd;
            if (splashAd == null) {
                return;
            }

            GMAdEcpmInfo adEcpmInfo = splashAd.getShowEcpm();
            if (adEcpmInfo != null) {
                DeviceUtils.reportAdEvent(adContainer, adEcpmInfo, 0, 0);
            }
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(TAG, "onAdShowFail");
            // Retries with a new request; loadSplashAd destroys splashAd and makes a new one.
            loadSplashAd(HomeSplashActivity.this);
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            if(stage==StageValue.SPLASH)
                DeviceUtils.preloadAds(HomeSplashActivity.this,1);
            else
                DeviceUtils.preloadAds(HomeSplashActivity.this,0);
            navigateNext();
        }

    };


    /**
     * Static, taking the activity explicitly. It rebuilds the request and replaces any earlier ad
     * object, so it can be called again for retries and for the second stage.
     */
    public static void loadSplashAd(HomeSplashActivity homeSplashActivity) {


        homeSplashActivity.splashLayout.setVisibility(View.VISIBLE);
        SplashEventSource.getInstance().splashShowing = false;
        // Prefers the screen id from the stored splash config and falls back to the screenId field
        // when it is empty.
        final String unitId = TextUtils.isEmpty(AppSettings.getSplashConfig(homeSplashActivity).getScreenId()) ? homeSplashActivity.screenId : AppSettings.getSplashConfig(homeSplashActivity).getScreenId();
        // 部分开屏广告需要传入实际尺寸
        Display display = ((WindowManager) homeSplashActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        //创建开屏广告请求参数AdSlot
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(homeSplashActivity.getResources().getDisplayMetrics().widthPixels, realMetrics.heightPixels)
                .setSplashPreLoad(true)
                .setMuted(false)
                .setVolume(1.0f)
                .setTimeOut(3000)//单位ms
                .setSplashButtonType(1)
                .setDownloadType(1)
                .setSplashShakeButton(true)
                .build();
        new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_SLOT_ID");
        // Marked before the ad object is created, so progressRunnable cannot start a second load
        // in the meantime.
        homeSplashActivity.adRequested = true;
        // The previous ad is destroyed before its replacement is assigned, so only one ad object
        // is held at a time.
        if (homeSplashActivity.splashAd != null) homeSplashActivity.splashAd.destroy();
        homeSplashActivity.splashAd = new GMSplashAd(homeSplashActivity, unitId); //此处传入activity对象
        homeSplashActivity.splashAd.setAdSplashListener(homeSplashActivity.adListener);
        homeSplashActivity.splashAd.loadAd(adSlot, null, new SplashLoadListener(homeSplashActivity));


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android 适配安全全面屏
        int version = Build.VERSION.SDK_INT;
        // Lets the layout draw behind the status bar; together with the transparent status bar
        // color, the splash fills the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 隐藏系统标题栏
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.splash_home);
        adContainer=findViewById(R.id.splashContainer);
        progressBar=findViewById(R.id.progress_bar);
        splashLayout=findViewById(R.id.splash_layout);
        agreeReceiver = new AgreeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("AGREE_SECRET");
        // Not exported, so only broadcasts sent from inside this app reach the receiver.
        ContextCompat.registerReceiver(this, agreeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        System.out.println("系统版本================" + version);

        // When the activity is brought to the front, one AD_APP-stage ad is shown if ads are
        // allowed; otherwise the activity just closes.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            serverConfig = AppSettings.getServerConfig(this);
            if (GMMediationAdSdk.configLoadSuccess()&& serverConfig!=null&& !"1".equals(serverConfig.getValue())){
                launchedFromIcon=true;
                System.out.println("点击APP启动图标");
                stage=StageValue.AD_APP;
                handler.postDelayed(progressRunnable, 30L);
                return;
            }
            finish();
            return;
        }

        if (getIntent() == null) return;
        if (getIntent().getExtras() != null) {
            backToFront=getIntent().getBooleanExtra("backToFront",false);
        }

        // A backToFront intent gets a single ad as well, and navigateNext then posts
        // EB_BackToFront instead of opening MainActivity.
        if(backToFront){
            serverConfig = AppSettings.getServerConfig(this);

            if (serverConfig != null && !"1".equals(serverConfig.getValue()) && GMMediationAdSdk.configLoadSuccess()) {
                HomeSplashActivity.this.screenId = "YOUR_SPLASH_AD_UNIT_ID";
                stage=StageValue.AD_APP;
                handler.postDelayed(progressRunnable, 30L);
                return;
            }
            finish();
            return;
        }
        // Without agreement nothing starts here; AgreeReceiver starts the same OAID step once the
        // agreement broadcast arrives.
        if(AppSettings.isAgreed(this))
            OaidHelper.getOAID(this,new OaidCallback(this));
    }

    public class AgreeReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("AGREE_SECRET".equals(action)){
                OaidHelper.getOAID(HomeSplashActivity.this,new OaidCallback(HomeSplashActivity.this));
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 30 ms loop, which would otherwise keep touching the progress bar after the
        // activity is destroyed.
        handler.removeCallbacks(progressRunnable);
        adContainer.removeAllViews();
        if(agreeReceiver!=null)
            unregisterReceiver(agreeReceiver);
        //建议在结束页面时，销毁开屏广告
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Before the user agrees, resuming never triggers navigation.
        if(!AppSettings.isAgreed(this)) {
            super.onResume();
            return;
        }
        // Returning after onStop, for example from a page opened by the ad, advances the flow.
        if (wasStopped)
            navigateNext();
        if (pendingAdCheck&&paused&&adClicked) {
            navigateNext();
        }
        super.onResume();

    }

    public boolean wasStopped;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Both branches call loginAndFetchConfig, so the launch continues whether or not
                // the permission was granted; other request codes are ignored.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    loginAndFetchConfig();
                } else {
                    loginAndFetchConfig();
                }
                break;
            default:
                break;
        }
    }


    public final void loginAndFetchConfig() {
        //第一次登录
        if(TextUtils.isEmpty(AppSettings.getToken(this))){
            ServerApi.login(new OnResponseListener() {
                @Override
                public void onSuccess(Object data) {
                    //获取返回的LoginBean
                    LoginNewBean loginBean = (LoginNewBean) data;
                    Net.get().clear();
                    // A null login result saves nothing and leaves the config unfetched.
                    if (loginBean != null) {
                        System.out.println("二次登录");
                        AppSettings.saveToken(HomeSplashActivity.this, loginBean.getAuthorization());//保存
                        MyApplication.setUserId(loginBean.getUserId());
                        ServerApi.getSystemConfig(new SystemConfigListener(HomeSplashActivity.this));
                    }

                }

                @Override
                public void onError(String errorMsg, String code, String url) {
                    DeviceUtils.showToast(HomeSplashActivity.this, "请先检查网络");
                }
            });
            return;


        }
        ServerApi.getSystemConfig(new SystemConfigListener(this));
    }



    public final void navigateNext() {
       // Decrementing first decides the branch below: from 2 it lands on AD_APP and shows another
       // ad, and from 1 it reaches 0 and leaves.
       stage--;

        // Only when an ad view is still attached does it record the ad, its screen position and
        // the decor size; the small-window listener later reads these, using decorWidth and
        // decorHeight when the content view reports a size of 0.
        if (splashAd != null && adContainer != null && adContainer.getChildCount() > 0) {
            // keep the splash ad and its on-screen position for the small-window transition
            SplashEventSource source = SplashEventSource.getInstance();
            View splashView = adContainer.getChildAt(0);
            View decorView = getWindow().getDecorView();
            source.splashAdRef = new SoftReference<>(splashAd);
            new SoftReference<>(splashView);
            splashView.getLocationOnScreen(source.originLocation);
            source.decorWidth = decorView.getWidth();
            source.decorHeight = decorView.getHeight();
            source.init(MyApplication.getContext());
        }
        // Disables the transition animation so the next screen replaces the splash without one.
        overridePendingTransition(0, 0);
        adContainer.removeAllViews();
        if (backToFront) {
            EventBus.getDefault().post(new EB_BackToFront(true));
            finish();
        } else {
            if(stage==StageValue.AD_APP){
                // Resets the request flags so that the next tick of progressRunnable requests the
                // second-stage ad; the progress value itself carries over.
                adRequested=false;
                adShown=false;
                handler.postDelayed(progressRunnable, 30L);
                return;
            }
            // When launched from the icon, MainActivity is already under this activity, so
            // finishing is enough; else it starts first, and back there leaves the app.
            if(!launchedFromIcon)
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Read by onResume to advance the flow when the activity comes back after being stopped.
        this.wasStopped = true;
    }
}

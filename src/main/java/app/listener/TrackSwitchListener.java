/*
 * Runs on the splash screen once the tracking switch is known. It maps the switch onto the
 * activity's serverConfig value. When that value is 0 and DisplayUtils.sdkInitialized is false, it
 * initialises the GroMore mediation ad SDK and sets the flag. It then requests the system config,
 * and SystemConfigListener reads serverConfig to override the server's value and continue startup.
 */
package app.listener;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.music.ring.MyApplication;
import com.music.ring.activity.HomeSplashActivity;
import com.music.ring.bean.MyAppServerConfigInfo;
import com.music.ring.net.ServerApi;
import com.music.ring.R;
import com.svkj.lib_trackx.TrackManager;

import ad.reward.PrivacyConfigImpl;
import app.music.ring.storage.AppSettings;
import support.screen.common.util.DisplayUtils;

import java.util.HashMap;
import java.util.Random;

/**
 * 获取广告上报开关结果
 */
public class TrackSwitchListener implements TrackManager.OnTrackSwitchCallback {

    private final HomeSplashActivity activity;

    public TrackSwitchListener(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String switchValue, String switchValue1) {
        System.out.println("\u83b7\u53d6\u5e7f\u544a\u4e0a\u62a5\u5f00\u5173s:" + switchValue);
        System.out.println("\u83b7\u53d6\u5e7f\u544a\u4e0a\u62a5\u5f00\u5173s1:" + switchValue1);
        // A new config object replaces any earlier one each time this callback fires.
        activity.serverConfig = new MyAppServerConfigInfo();
        // Only the first argument decides the value; when it is empty, the manager's stored switch
        // value is tried instead.
        if (TextUtils.isEmpty(switchValue)) {
            switchValue = TrackManager.getInstance().getSwitchValue();
        }
        // Mapping: an empty switch gives 1, 0 gives 1, and any other number gives 0. For example,
        // 1 or 7 gives 0. So 0 is the value that leads to ad SDK initialisation below.
        if (TextUtils.isEmpty(switchValue)) {
            activity.serverConfig.setValue("1");
        } else {
            // Non-numeric text such as 1.5 makes parseInt throw NumberFormatException out of
            // onFinish, and the system config request at the end is then not made.
            int value = Integer.parseInt(switchValue);
            boolean on = value != 0;
            if (on) {
                activity.serverConfig.setValue("0");
            } else {
                activity.serverConfig.setValue("1");
            }
        }
        if ("0".equals(activity.serverConfig.getValue())) {
            // The application context is passed to the SDK rather than the activity, so it
            // outlives the splash screen.
            Context context = MyApplication.getInstance().getApplicationContext();
            // The static flag stops initialize from running again when this callback fires a
            // second time.
            if (!DisplayUtils.sdkInitialized) {
                // 设置用户个性化信息（可选）
                GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
                // nextInt(1000) adds a suffix from 0 to 999, so the segment user id changes from
                // call to call.
                String name = "msdk-demo" + new Random().nextInt(1000);
                userInfoForSegment.setUserId(name);
                userInfoForSegment.setGender("male");
                userInfoForSegment.setChannel("xiaomi");
                userInfoForSegment.setSubChannel("sub-channelxiaomi");
                userInfoForSegment.setAge(999);
                userInfoForSegment.setUserValueGroup("msdk-demo-user-value-group");
                HashMap<String, String> userCustom = new HashMap<String, String>();
                userCustom.put("aaaa", "test111");
                userCustom.put("bbbb", "test222");
                userInfoForSegment.setCustomInfos(userCustom);
                // 设置 mediation 透传信息
                HashMap<String, Object> mediationConfigCustom = new HashMap<String, Object>();
                mediationConfigCustom.put("1111", "22222");
                mediationConfigCustom.put("22222", "33333");
                mediationConfigCustom.put("44444", "5555");

                // The app id comes from the saved ad config, falling back to the fixed placeholder
                // when that id is empty.
                GMAdConfig.Builder builder = new GMAdConfig.Builder()
                        .setAppId(TextUtils.isEmpty(AppSettings.getAdConfig(context).getAppId()) ?
                                "YOUR_GROMORE_APP_ID" : AppSettings.getAdConfig(context).getAppId())
                        .setAppName(context.getResources().getString(R.string.app_name))
                        .setDebug(false);

                // 获取设备id
                String androidId = null;
                try {
                    // Any exception here is only printed, leaving androidId null, and that null is
                    // what setPublisherDid receives.
                    androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 初始化
                GMMediationAdSdk.initialize(context, builder.setPublisherDid(androidId)
                        .setOpenAdnTest(false)
                        .setConfigUserInfoForSegment(userInfoForSegment)                    //设置用户个性化信息（可选）
                        .setPangleOption(                                       //穿山甲Adapter相关配置（可选）
                                new GMPangleOption.Builder()
                                        .setIsPaid(false)
                                        .setTitleBarTheme(1)
                                        .setAllowShowNotify(true)
                                        .setAllowShowPageWhenScreenLock(true)
                                        .setDirectDownloadNetworkType(4, 3)
                                        .setIsUseTextureView(true)
                                        .setNeedClearTaskReset()
                                        .setKeywords("")
                                        .build())
                        .setPrivacyConfig(new PrivacyConfigImpl())
                        .setLocalExtra(mediationConfigCustom)
                        .build());
                // The flag is set only after initialize returns, so an exception thrown there
                // leaves it false and a later callback tries again.
                DisplayUtils.sdkInitialized = true;
            }
        }
        // Reached whether or not the SDK was initialised, so startup always moves on to the system
        // config request unless parsing threw earlier.
        ServerApi.getSystemConfig(new SystemConfigListener(activity));
    }
}

/*
 * Decides whether a requested media download must first be earned by watching a rewarded video ad,
 * shows that ad, and starts the download once the reward is verified or the ad cannot play.
 * handleRequest stores the URL, type and action in fields. loadRewardAd, the listeners and
 * downloadMedia all read those fields later, so one controller serves one pending request at a
 * time. rewardVerified and rewardClosed are shared between the ad listener and the repeating hint
 * toast timer. downloadMedia reports the operation to the server and hands the file to
 * DownloadDialog, whose DownloadCallback carries the type and action on to the media action.
 */
package ad.reward;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.music.ring.storage.AppSettings;
import support.screen.common.util.DisplayUtils;
import app.ring.dialog.CountdownDialog;
import app.ring.dialog.DownloadDialog;
import app.util.DeviceUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.music.ring.MyApplication;
import com.music.ring.R;
import com.music.ring.net.ServerApi;

import java.util.HashMap;

public class AdController {
    /**
     * Must be an Activity: the listeners, loadRewardAd and showInterstitial cast it to Activity,
     * so any other Context throws ClassCastException there.
     */
    public Context context;
    public String mediaUrl;
    /**
     * Sent to ServerApi.postOperation with every download; set by handleRequest, or copied from id
     * by performOperation.
     */
    public String source;
    public String interstitialSlotId;
    public CountdownDialog loadingDialog;
    public AdSlotHolder interstitialAd;
    public RewardAdHolder rewardAdLoader;
    public GMInterstitialFullAdListener interstitialListener;
    /**
     * sourceType selects the MediaActionTask branch (for example 2 for wallpaper or 7 for
     * ringtone), and actionType selects the sub-action within it.
     */
    public int sourceType, actionType;
    /**
     * loadRewardAd clears both flags before each ad. onRewardVerify sets rewardVerified, which
     * onRewardedAdClosed requires before downloading. The close sets rewardClosed, and either flag
     * ends the hint toast loop.
     */
    public boolean rewardClosed = false;
    public boolean rewardVerified = false;
    public Toast toast;
    /**
     * Ticks are ignored; onFinish fires once, 3.5 s after start. Because showFloatingToast
     * restarts the timer, the hint reappears about every 3.5 s, the length of a LONG toast, until
     * the ad is closed or rewarded.
     */
    public CountDownTimer toastTimer = new CountDownTimer(3500, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            if (rewardClosed || rewardVerified) return;
            showFloatingToast();
        }
    };

    /**
     * Inflates the hint layout at the screen width minus 122 dp by 58 dp, and pins it 90 dp below
     * the top of the screen.
     */
    protected void showFloatingToast() {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        RelativeLayout layout = toastRoot.findViewById(R.id.rl_content);
        layout.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 122F), DisplayUtils.dpToPx(context, 58F)));
        // Built on the application context so the toast does not hold the activity that is showing
        // the ad.
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, DisplayUtils.dpToPx(context, 90F));
        toast.setView(toastRoot);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        // Restarting here is what keeps the loop going; the guard in onFinish is the only thing
        // that stops it.
        toastTimer.start();
    }

    /**
     * Handles the first play of the rewarded ad. It starts the hint toast, reports show and click
     * events, and decides on close whether the download is granted.
     */
    public GMRewardedAdListener rewardListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            Log.d("TAG", "onRewardedAdShow");
            DeviceUtils.preloadAds((Activity) context, 3);
            showFloatingToast();
            if (rewardAdLoader != null && rewardAdLoader.adManager != null) {
                GMRewardAd ad = rewardAdLoader.adManager.rewardAd;
                if (ad != null) {
                    // A missing eCPM skips reporting. The show callback passes 0 as the last
                    // argument and onRewardClick passes 1.
                    GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                    if (showEcpm == null) return;
                    DeviceUtils.reportAdEvent(null, showEcpm, 3, 0);
                }
            }
        }

        @Override
        public void onRewardClick() {
            Log.d("TAG", "onRewardClick");
            if (rewardAdLoader != null && rewardAdLoader.adManager != null) {
                GMRewardAd ad = rewardAdLoader.adManager.rewardAd;
                if (ad != null) {
                    GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                    if (showEcpm == null) return;
                    DeviceUtils.reportAdEvent(null, showEcpm, 3, 1);
                }
            }
        }

        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {
            // Only this callback can set the flag, so a close without verification never
            // downloads.
            rewardVerified = true;
        }

        @Override
        public void onRewardedAdShowFail(AdError error) {
            // A failed show still grants the download, because the user could not watch anything.
            if (loadingDialog != null) {
                loadingDialog.dialog.dismiss();
            }
            // With a null error the method returns here and no download is started.
            if (error == null) return;
            Log.d("TAG", "onRewardedAdShowFail, errCode: " + error.code + ", errMsg: " + error.message);
            if (!TextUtils.isEmpty(mediaUrl)) {
                downloadMedia(mediaUrl, sourceType, actionType);
            }
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d("TAG", "onRewardedAdClosed");
            // Both a URL and a verified reward are needed. Closing early shows the reward failure
            // toast instead.
            if (!TextUtils.isEmpty(mediaUrl) && rewardVerified) {
                downloadMedia(mediaUrl, sourceType, actionType);
            } else {
                DeviceUtils.showToast(context, "获取奖励失败");
            }
            // Setting the flag stops the timer from showing the hint again; the cancel removes a
            // toast that is already visible.
            rewardClosed = true;
            if (toast != null) toast.cancel();
        }

        //视频播放完毕
        @Override
        public void onVideoComplete() {
            Log.d("TAG", "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Log.d("TAG", "onVideoError");
            // A playback error grants the download, like a failed show.
            if (!TextUtils.isEmpty(mediaUrl)) {
                downloadMedia(mediaUrl, sourceType, actionType);
            }
            if (loadingDialog != null) {
                loadingDialog.dialog.dismiss();
            }
        }

        @Override
        public void onSkippedVideo() {
            Log.d("TAG", "onVideoSkip");
        }
    };

    /**
     * Handles the replay of the same ad. It reports show and click the same way but shows no hint,
     * and its verify and close callbacks neither touch the flags nor start a download.
     */
    public GMRewardedAdListener playAgainListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            Log.d("TAG", "onRewardedAdShow---play again");
            DeviceUtils.preloadAds((Activity) context, 3);
            if (rewardAdLoader != null && rewardAdLoader.adManager != null) {
                GMRewardAd ad = rewardAdLoader.adManager.rewardAd;
                if (ad != null) {
                    GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                    if (showEcpm == null) return;
                    DeviceUtils.reportAdEvent(null, showEcpm, 3, 0);
                }
            }
        }

        @Override
        public void onRewardClick() {
            Log.d("TAG", "onRewardClick---play again");
            if (rewardAdLoader != null && rewardAdLoader.adManager != null) {
                GMRewardAd ad = rewardAdLoader.adManager.rewardAd;
                if (ad != null) {
                    GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                    if (showEcpm == null) return;
                    DeviceUtils.reportAdEvent(null, showEcpm, 3, 1);
                }
            }
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d("TAG", "onRewardVerify---play again");
        }

        @Override
        public void onRewardedAdShowFail(AdError error) {
            if (error == null) return;
            Log.d("TAG", "onRewardedAdShowFail---play again, errCode: " + error.code + ", errMsg: " + error.message);
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d("TAG", "onRewardedAdClosed---play again");
        }

        @Override
        public void onVideoComplete() {
            Log.d("TAG", "onVideoComplete---play again");
        }

        @Override
        public void onVideoError() {
            Log.d("TAG", "onVideoError---play again");
        }

        @Override
        public void onSkippedVideo() {
        }
    };

    /**
     * An action that was waiting for a VIP purchase: it runs without an ad.
     */
    public String path, id;
    /**
     * performOperation passes operationType as the type and mediaType as the action to
     * downloadMedia.
     */
    public int operationType, mediaType;

    public AdController(Context context) {
        this.context = context;
    }

    /**
     * Runs the stored action with no ad. It copies id into source so that postOperation reports
     * it. An empty path does nothing.
     */
    public void performOperation() {
        source = id;
        downloadMedia(path, operationType, mediaType);
    }

    /**
     * 下载资源+展示奖励广告
     */
    public void handleRequest(String source, String mediaUrl, int type, int action) {
        // The check runs before any field is written, so a rejected request leaves the previous
        // request's state untouched.
        if (TextUtils.isEmpty(mediaUrl)) {
            DeviceUtils.showToast(context, "资源有误");
            return;
        }
        this.source = source;
        this.mediaUrl = mediaUrl;
        sourceType = type;
        actionType = action;
        // The ad is skipped when the settings value is "1" or the logged-in user's member status
        // is "1".
        if ("1".equals(AppSettings.getSettings(context).getValue()) || (MyApplication.getUserInfo() != null && "1".equals(MyApplication.getUserInfo().getMemberStatus()))) {
            downloadMedia(mediaUrl, type, action);
        } else {
            // 加载激励广告
            loadRewardAd();
        }
    }

    /**
     * Shows an ad only when the SDK config has loaded, video ads are allowed and the user is not a
     * member. Otherwise it falls through and downloads directly.
     */
    public void loadRewardAd() {
        boolean sdkInit = GMMediationAdSdk.configLoadSuccess();
        if (sdkInit && AppSettings.getSettings(context).canShowVideoAD() && (MyApplication.getUserInfo() == null || !"1".equals(MyApplication.getUserInfo().getMemberStatus()))) {
            // Reset per ad so a previous verification cannot unlock this download, nor a previous
            // close stop this ad's hint.
            rewardVerified = false;
            rewardClosed = false;
            // The old dialog is dismissed before it is replaced, so only one loading dialog is
            // ever left open.
            if (loadingDialog != null) loadingDialog.dialog.dismiss();
            loadingDialog = new CountdownDialog(context);
            Activity activity = (Activity) context;
            // Falls back to a fixed slot id when the app config supplies none.
            String rewardSlotId = TextUtils.isEmpty(AppSettings.getAppConfig(context).getEncourageId()) ? "102427359" : AppSettings.getAppConfig(context).getEncourageId();
            // From here on, only the load callbacks below lead to showing the ad or downloading.
            rewardAdLoader = new RewardAdHolder(activity, rewardSlotId, 1, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoAdLoad() {
                    Log.e("TAG", "load RewardVideo ad success !");
                }
                @Override
                public void onRewardVideoCached() {
                    Log.d("TAG", "onRewardVideoCached....缓存成功");
                    GMRewardAd ad = rewardAdLoader.adManager.rewardAd;
                    // The ad is shown as soon as it is cached and ready. A cached ad that cannot
                    // show grants the download, as a failed load does.
                    if (ad != null && ad.isReady()) {
                        RewardAdLoader manager = rewardAdLoader.adManager;
                        if (manager != null && manager.rewardAd != null) {
                            // Both listeners are attached before showRewardAd, so the very first
                            // show already reaches rewardListener.
                            manager.rewardAd.setRewardAdListener(rewardListener);
                            rewardAdLoader.adManager.rewardAd.setRewardPlayAgainListener(playAgainListener);
                            rewardAdLoader.adManager.rewardAd.showRewardAd((Activity) context);
                        }
                    } else {
                        if (!TextUtils.isEmpty(mediaUrl)) downloadMedia(mediaUrl, sourceType, actionType);
                        if (loadingDialog != null) loadingDialog.dialog.dismiss();
                    }
                }
                @Override
                public void onRewardVideoLoadFail(AdError error) {
                    // A failed load grants the download and closes the loading dialog.
                    Log.e("TAG", "load RewardVideo ad error : " + error.code + ", " + error.message);
                    if (!TextUtils.isEmpty(mediaUrl)) downloadMedia(mediaUrl, sourceType, actionType);
                    if (loadingDialog != null) {
                        loadingDialog.dialog.dismiss();
                    }
                }
            });
            // Returning here keeps the direct download below from also running while an ad is
            // pending.
            return;
        }
        // 不满足展示广告的条件时直接下载
        if (!TextUtils.isEmpty(mediaUrl)) downloadMedia(mediaUrl, sourceType, actionType);
    }

    public void showInterstitial(String unitId) {
        boolean sdkInit = GMMediationAdSdk.configLoadSuccess();
        if (sdkInit && AppSettings.getSettings(context).canShowInnerAD() && (MyApplication.getUserInfo() == null || !"1".equals(MyApplication.getUserInfo().getMemberStatus()))) {
            interstitialSlotId = unitId;
            // Unit 102427358 is shown at most once per activity class. MyApplication.stateMap,
            // keyed by local class name, records that, and the entry is written before the load
            // starts.
            if ("102427358".equals(unitId) && MyApplication.stateMap != null && MyApplication.stateMap.containsKey(((Activity) context).getLocalClassName()))
                return;
            if ("102427358".equals(interstitialSlotId)) {
                if (MyApplication.stateMap == null) {
                    MyApplication.stateMap = new HashMap<>();
                }
                MyApplication.stateMap.put(((Activity) context).getLocalClassName(), true);
            }
            // A delay of 0 loads at once. Otherwise the load is posted that many milliseconds
            // later on a Handler bound to the calling thread's Looper.
            if (AppSettings.getSettings(context).getDelayTime() == 0) {
                interstitialListener = new InterstitialListener(this);
                interstitialAd = new AdSlotHolder((Activity) context, unitId, new InterstitialLoadCallback(this));
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialListener = new InterstitialListener(AdController.this);
                        interstitialAd = new AdSlotHolder((Activity) context, unitId, new InterstitialLoadCallback(AdController.this));
                    }
                }, AppSettings.getSettings(context).getDelayTime());
            }
        }
    }

    public final void downloadMedia(String srcPath, int type, int action) {
        // An empty path returns quietly, with no server report and no dialog.
        if (TextUtils.isEmpty(srcPath)) {
            return;
        }
        // The report is sent before the download starts, so it is recorded even if the download
        // later fails.
        ServerApi.postOperation(source, type, action);
        new DownloadDialog(context, srcPath, new DownloadCallback(this, type, action));
    }
}

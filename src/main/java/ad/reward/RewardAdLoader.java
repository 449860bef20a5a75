/*
 * Builds a rewarded-video request and passes it to GMRewardAd. Each loadAd call creates a new
 * GMRewardAd in rewardAd, replacing any earlier one. It then builds a muted slot with per-network
 * custom data, a reward name, an amount of 3, the app's user id and the given orientation. It
 * starts the load with the callback given to the constructor. configCallback lets a load wait for
 * the SDK settings: configLoad reads the codeId and orientation fields, so both must be set before
 * it fires.
 */
package ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.music.ring.MyApplication;

import lib.outline.text.support.FileUtils;

import java.util.HashMap;

public class RewardAdLoader {
    /**
     * 激励ID
     */
    public String codeId;
    public GMRewardedAdLoadCallback loadCallback;
    public GMRewardAd rewardAd;
    public Activity activity;
    public int orientation;

    public RewardAdLoader(Activity activity, GMRewardedAdLoadCallback loadCallback){
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * Nothing in this class sets codeId or orientation, so this callback loads with whatever
     * values the caller stored; before that, codeId is null and orientation is 0.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd(codeId, orientation);
        }
    };

    public final void loadAd(String codeId, int orientation) {
        //初始化rewardAd
        rewardAd = new GMRewardAd(activity, codeId);

        // mapOf seeds two network keys and the four puts add the rest, giving six entries keyed by
        // ad network, plus a server-side verify entry.
        HashMap map = FileUtils.mapOf("pangle","pangle media_extra", "gdt","gdt custom data");
        map.put("ks", "ks custom data");
        map.put("sigmob", "sigmob custom data");
        map.put("mintegral", "mintegral custom data");
        map.put("gromoreExtra", "gromore serverside verify extra data");
        //Builder模式创建激励广告请求参数AdSlot
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)//控制激励视频默认是否静音
                .setVolume(0.f)//设置播放器音量
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(map)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(MyApplication.getUserId())//用户id
                .setUseSurfaceView(false)
                .setOrientation(orientation)
                .setBidNotify(true)
                .build();

        // The outcome goes to loadCallback; this method returns right after the request is sent.
        rewardAd.loadAd(adSlot, loadCallback);

    }

}

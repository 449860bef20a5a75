package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/**
 * Stand-in for GroMore's rewarded video show listener, as the app implements it.
 */
public interface GMRewardedAdListener {
    void onRewardedAdShow();

    void onRewardClick();

    void onRewardVerify(RewardItem rewardItem);

    void onRewardedAdShowFail(AdError error);

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();
}

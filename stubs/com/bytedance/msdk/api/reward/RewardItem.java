package com.bytedance.msdk.api.reward;

/**
 * Stand-in for GroMore's reward of a watched video. The stand-in SDK shows no video, so it gives
 * none.
 */
public interface RewardItem {
}

package com.bytedance.msdk.api;

/**
 * Stand-in for GroMore's eCPM info of a shown ad. The stand-in SDK shows no ad, so it hands out
 * none; the getters are those the app reads.
 */
public interface GMAdEcpmInfo {
    String getPreEcpm();

    String getAdnName();

    String getAdNetworkRitId();

    String getAdNetworkPlatformId();

    String getAdNetworkPlatformName();

    String getCustomAdNetworkPlatformName();

    String getReqBiddingType();

    String getLevelTag();

    String getErrorMsg();

    String getRequestId();
}

package com.bytedance.msdk.adapter.pangle;

/**
 * Stand-in for GroMore's Pangle fallback request info. The ad SDK is not here; this only carries
 * the app and slot ids that the splash request names.
 */
public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String slotId) {
    }
}

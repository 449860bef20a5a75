package com.svkj.lib_trackx;

/**
 * Stand-in for the ad-report SDK's app-store channels (see TrackManager).
 */
public enum AdChannel {
    XIAOMI
}

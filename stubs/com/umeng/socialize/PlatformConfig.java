package com.umeng.socialize;

/**
 * Stand-in for Umeng share's platform keys. The share service is not here: every call does
 * nothing.
 */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}

package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's common SDK set-up. The analytics service is not here: every call does
 * nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}

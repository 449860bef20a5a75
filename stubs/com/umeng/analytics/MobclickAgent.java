package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics. The analytics service is not here: every call does nothing.
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

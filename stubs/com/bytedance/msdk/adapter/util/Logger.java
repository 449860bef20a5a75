package com.bytedance.msdk.adapter.util;

import android.util.Log;

/**
 * Stand-in for GroMore's logger: writes to the Android log.
 */
public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

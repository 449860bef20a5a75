/*
 * Gives the package name the passed Context reports, with no change.
 */
package com.music.ring.net.utils;

import android.content.Context;

public class AppUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}

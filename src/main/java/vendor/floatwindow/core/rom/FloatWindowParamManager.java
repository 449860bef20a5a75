package vendor.floatwindow.core.rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.util.DeviceUtils;

/**
 * Which phone maker's system this is, and the screens where each one grants the overlay
 * (floating window) permission.
 */
public class FloatWindowParamManager {

    /** A system property such as ro.miui.ui.version.name, or "" when it is not set. */
    public static String getSystemProperty(String name) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return DeviceUtils.canDrawOverlays(context);
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isQiku() {
        return "qiku".equalsIgnoreCase(Build.MANUFACTURER) || "360".equals(Build.MANUFACTURER);
    }

    public static boolean isZte() {
        return "zte".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isCoolpad() {
        return "coolpad".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Starts the intent as a new task if some screen handles it; false when none does. */
    public static boolean startIntentSafely(Intent intent, Context context) {
        if (intent.resolveActivity(context.getPackageManager()) == null) return false;
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** The app's page in the system settings. */
    public static void openAppSettings(Context context) {
        startIntentSafely(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())), context);
    }

    public static void openVivoPermissionManager(Context context) {
        Intent intent = new Intent().setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
                .putExtra("packagename", context.getPackageName());
        if (!startIntentSafely(intent, context)) openAppSettings(context);
    }

    /** MIUI's permission editor of this app; false when it cannot be opened. */
    public static boolean miuiPermissionOpp(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.getPackageName());
        return startIntentSafely(intent, context);
    }
}

package lib.outline.text.support;

import android.util.Log;

import java.io.File;
import java.util.HashMap;

/**
 * Small shared helpers for files, log messages and titles.
 */
public class FileUtils {
  public static boolean exists(String path) {
    return path != null && new File(path).exists();
  }

  /** Appends the title and the suffix to the builder and returns the text. */
  public static String joinTitle(StringBuilder builder, String title, String suffix) {
    return builder.append(title).append(suffix).toString();
  }

  public static StringBuilder buildMessage(String message) {
    return new StringBuilder(message);
  }

  public static void logMessage(StringBuilder builder, String message, String tag) {
    Log.d(tag, builder.append(message).toString());
  }

  public static void logError(String message, Throwable error, String tag) {
    Log.e(tag, message + error, error);
  }

  /** A map of the given key, value pairs. */
  public static HashMap<String, String> mapOf(String... keysAndValues) {
    HashMap<String, String> map = new HashMap<>();
    for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
      map.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }
}

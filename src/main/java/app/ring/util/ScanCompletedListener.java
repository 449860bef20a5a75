package app.ring.util;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Logs the media scanner's answer for a video copied into the gallery. */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final ScanCompletedListener INSTANCE = new ScanCompletedListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("SaveUtils", "scanned " + path + " -> " + uri);
    }
}

package app.ring.util;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient that DownloadTask uses; DownloadTask creates the instance on first use.
 */
public class HttpClientHolder {

    public static HttpClientHolder instance;

    public OkHttpClient client;

    public HttpClientHolder() {
        client = new OkHttpClient();
    }

    /** Results of one download; they arrive on OkHttp's thread. */
    public interface DownloadCallback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onFailed(Exception error);
    }
}

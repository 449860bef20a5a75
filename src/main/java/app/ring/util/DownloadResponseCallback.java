/*
 * Runs on OkHttp's callback thread and turns the outcome into DownloadCallback calls. A network
 * failure, a non-2xx status or any exception while writing ends in onFailed, and only a fully
 * copied body reaches onSuccess.
 */
package app.ring.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the response body to dir/fileName, reporting the percentage while it goes. A failed or
 * unsuccessful request leaves no file behind, so a later download does not reuse a broken one.
 */
public class DownloadResponseCallback implements Callback {
    public final HttpClientHolder holder;
    public final HttpClientHolder.DownloadCallback callback;
    public final String dir;
    public final String fileName;

    public DownloadResponseCallback(HttpClientHolder holder, HttpClientHolder.DownloadCallback callback, String dir, String fileName) {
        this.holder = holder;
        this.callback = callback;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        File file = new File(dir, fileName);
        try (ResponseBody body = response.body()) {
            // Throwing here sends a bad status down the same catch path as a write error.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long sum = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sum += n;
                    // When the length is unknown (contentLength -1), progress stays 0. Otherwise
                    // 4096 of 8192 bytes gives 50, and a callback fires only for a new percentage,
                    // not for every 8 KB read.
                    int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        callback.onProgress(progress);
                    }
                }
            }
            // Runs after both streams are closed, so the file is fully flushed when the caller
            // sees it.
            callback.onSuccess(file);
        } catch (Exception e) {
            file.delete();
            callback.onFailed(e);
        }
    }
}

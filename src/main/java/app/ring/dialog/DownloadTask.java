/*
 * Starts the real download. It creates the shared HttpClientHolder on first use, builds a GET
 * request for the dialog's url, and enqueues it on the holder's OkHttp client. A
 * DownloadResponseCallback writes the body under fileName in the external files directory and
 * reports through DownloadTaskCallback.
 */
package app.ring.dialog;

import okhttp3.Request;

import app.ring.util.DownloadResponseCallback;
import app.ring.util.HttpClientHolder;

/**
 * 下载任务
 */
public class DownloadTask implements Runnable {
	public final DownloadDialog dialog;
	public final String fileName;
    public DownloadTask(DownloadDialog dialog, String fileName) {
    	this.dialog = dialog;
    	this.fileName = fileName;
	}
    @Override
    public void run() {
        // 实例化
        if (HttpClientHolder.instance == null){
            // The holder is created once and reused by later tasks through the static field.
            HttpClientHolder.instance = new HttpClientHolder();
        }

        HttpClientHolder httpClientHolder = HttpClientHolder.instance;

        // 下载地址
        String downloadUrl = dialog.url;
        // 保存目录
        String path = dialog.context.getExternalFilesDir(null).getPath();
		// The address itself comes from the dialog.
		String filename = this.fileName;

		// 下载回调
		HttpClientHolder.DownloadCallback callback = new DownloadTaskCallback(this);
		Request request = new Request.Builder().url(downloadUrl).build();
		// enqueue runs the call on OkHttp's own threads, so run returns at once even though it was
		// posted to the UI thread.
		httpClientHolder.client.newCall(request).enqueue(new DownloadResponseCallback(httpClientHolder, callback, path, filename));
    }
}

/*
 * Each result arrives on OkHttp's thread and is wrapped in a Runnable that the dialog's activity
 * runs on its UI thread. All three callbacks cast downloadTask.dialog.context to Activity, so the
 * dialog must have been built with an Activity context.
 */
package app.ring.dialog;

import android.app.Activity;

import java.io.File;

import app.ring.util.HttpClientHolder;

/**
 * Download callback of DownloadTask: hands each result to the dialog's activity thread.
 */
public class DownloadTaskCallback implements HttpClientHolder.DownloadCallback {
    public final DownloadTask downloadTask;

    public DownloadTaskCallback(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    /**
     * The file reaches the UI thread only after DownloadResponseCallback has closed its streams,
     * so it is complete here.
     */
    @Override
    public void onSuccess(File file) {
        ((Activity) downloadTask.dialog.context).runOnUiThread(new SaveVideoTask(this, file));
    }

    @Override
    public void onProgress(int progress) {
        ((Activity) downloadTask.dialog.context).runOnUiThread(new ProgressUpdater(this, progress));
    }

    @Override
    public void onFailed(Exception error) {
        ((Activity) downloadTask.dialog.context).runOnUiThread(new ErrorNotifier(this, error));
    }
}

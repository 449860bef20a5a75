/*
 * Reports a failed download. It passes the exception's message to the dialog listener's error
 * method and then dismisses the download dialog.
 */
package app.ring.dialog;

/**
 * 错误通知
 */
public class ErrorNotifier implements Runnable {
	public final DownloadTaskCallback task;
	public final Exception error;
    public ErrorNotifier(DownloadTaskCallback task, Exception error) {
    	this.task = task;
        this.error = error;
    }
    @Override
    public void run() {
        task.downloadTask.dialog.listener.error(error.getMessage());
        task.downloadTask.dialog.dialog.dismiss();
    }
}

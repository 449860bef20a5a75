/*
 * Shows a download percentage in the dialog: the text becomes, for example, "42%" and the progress
 * bar is set to the same value. It touches views, so it has to run on the UI thread.
 */
package app.ring.dialog;

/**
 * 进度更新器
 */
public class ProgressUpdater implements Runnable {
	public final DownloadTaskCallback task;
	public final int progress;
    public ProgressUpdater(DownloadTaskCallback task, int progress) {
    	this.task = task;
		this.progress = progress;
	}
    @Override
    public void run() {
        // 显示进度
        task.downloadTask.dialog.messageView.setText(progress + "%");
        task.downloadTask.dialog.progressBar.setProgress(progress);
    }
}

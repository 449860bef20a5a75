/*
 * Shows a full-width progress dialog and turns a URL into a local file path for the listener. A
 * value not starting with "http" is passed back as it is. Otherwise the name after the last slash
 * is looked up in the app's external files directory, and a file that already exists is reported
 * at once. Only a missing file starts a DownloadTask. Its callbacks (ProgressUpdater,
 * ErrorNotifier, SaveVideoTask) update messageView and progressBar, report to the listener and
 * dismiss the dialog.
 */
package app.ring.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.music.ring.R;

import java.io.File;

import lib.outline.text.support.FileUtils;

// 下载弹窗
public class DownloadDialog {
	// 监听器
	public DownloadDialogListener listener;
	// 下载地址
	public String url;
	// 上下文
	public Context context;

	// 标题文本
	public TextView messageView;
	// 进度条
	public ProgressBar progressBar;

	// 视图容器
	public View contentView;
	/** 对话框 */
	public Dialog dialog;


	// 实例化
	public DownloadDialog(Context context, String url, DownloadDialogListener listener) {
		this.context = context;
		// 下载地址
		this.url = url;
		// 监听器
		this.listener = listener;

		dialog = new Dialog(this.context, R.style.MyDialog);

		// 视图容器
		contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_download, null);

		// 对话框
		Window window = dialog.getWindow();
		// 边距
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams attributes = window.getAttributes();
		// With zero decor padding and MATCH_PARENT width, the dialog spans the screen width.
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);

		// 初始化控件
		messageView = contentView.findViewById(R.id.message);
		progressBar = contentView.findViewById(R.id.progress_bar);

		// 显示对话框
		dialog.show();
		// 视图
		dialog.setContentView(contentView);
		// 点击外部时不消失
		dialog.setCancelable(false);
		// Back presses and outside taps cannot close it, so only the listener paths in this class
		// and its tasks dismiss it.
		dialog.setCanceledOnTouchOutside(false);

		// 非网络地址则直接返回
		if (!this.url.startsWith("http")) {
			listener.onSuccess(this.url);
			dialog.dismiss();
		} else {
			// 保存文件名
			String saveFilename = "";
			if (this.url.lastIndexOf("/") > 0) {
				// 取出文件名
				saveFilename = this.url.substring(this.url.lastIndexOf("/") + 1);
			}
			// 保存目录
			String filePath = this.context.getExternalFilesDir(null).getPath();
			// The save directory is created if it is missing, before the file check and before the
			// download writes into it.
			if (!FileUtils.exists(filePath))
				new File(filePath).mkdir();
			// 下载文件
			String downloadFilePath = this.context.getExternalFilesDir(null).getPath() + "/" + saveFilename;
			// A file already saved under that name is reused and not downloaded again. The context
			// is cast to Activity only on the download branch.
			if (FileUtils.exists(downloadFilePath)) {
				listener.onSuccess(downloadFilePath);
				dialog.dismiss();
			} else {
				// 在主线程发起下载
				((Activity) this.context).runOnUiThread(new DownloadTask(this, saveFilename));
			}
		}
	}

	// 下载弹窗 监听器
	public interface DownloadDialogListener {
		void onSuccess(String downloadPath);
		void error(String error);
	}
}

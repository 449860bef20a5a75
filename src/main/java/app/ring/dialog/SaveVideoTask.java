/*
 * Finishes a download by reporting a file path to the dialog's listener and closing the dialog. A
 * file that does not end in ".mp4" is reported by its own path. An ".mp4" is copied into the
 * shared gallery, through a MediaStore insert on Android 10 and later or into DCIM/<package name>/
 * with a media scan on earlier versions. The resulting Uri is then turned back into a file path.
 * If no Uri was produced, the downloaded file's path is reported instead.
 */
package app.ring.dialog;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import app.ring.util.ScanCompletedListener;
import app.util.DeviceUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * 保存视频任务
 */
public class SaveVideoTask implements Runnable {
	public final DownloadTaskCallback task;
	public final File videoFile;
	public SaveVideoTask(DownloadTaskCallback task, File videoFile) {
		this.task = task;
		this.videoFile = videoFile;
	}
	@Override
	public void run() {
		try {
			// 视频地址
			String videoPath = this.videoFile.getPath();
			// The suffix test is case-sensitive, so "clip.MP4" goes to the plain branch and is
			// reported by its own path.
			if (videoPath.endsWith(".mp4")) {
				// 上下文
				Context context = task.downloadTask.dialog.context;

				// 视频文件
				String videoFilePath = this.videoFile.getAbsolutePath();

				// 打印日志
				Log.d("SaveUtils", "saveVideoToAlbum() videoFile = [" + videoFilePath + "]");

				// 视频地址
				Uri videoUri = null;

				// Android Q 适配
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					// Any failure in this block is caught and videoUri is reset to null, so the
					// downloaded file's own path is reported below.
					try {
						ContentResolver resolver = context.getContentResolver();
						// 视频文件
						File videoFile = new File(videoFilePath);
						// 视频数据
						ContentValues values = DeviceUtils.buildVideoContentValues(context, videoFile, System.currentTimeMillis());
						// 插入视频
						videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							// 适配Android 10
							if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
								// The copy into the MediaStore entry, and the deletion of the
								// downloaded file after it, only happen when the app targets
								// Android 10 or later.
								try (OutputStream outputStream = resolver.openOutputStream(videoUri)) {
									Files.copy(videoFile.toPath(), outputStream);
								}
								videoFile.delete();
							}
						}
						// Setting IS_PENDING to 0 publishes the entry so other apps can see it.
						values.clear();
						values.put(MediaStore.Video.Media.IS_PENDING, 0);
						context.getContentResolver().update(videoUri, values, null, null);
						// 刷新媒体库
						Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", videoUri);
						// The new entry is announced to the media scanner by a broadcast carrying
						// its content Uri.
						context.sendBroadcast(intent);
					} catch (Exception e) {
						e.printStackTrace();
						videoUri = null;
					}
				} else {
					// 视频保存目录
					File videoAlbumFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
					// 视频文件
					File videoFile = new File(videoFilePath);
					// 保存视频
					File tempFile = new File(videoAlbumFile, context.getPackageName() + File.separator + videoFile.getName());
					BufferedOutputStream outputStream = null;
					FileInputStream inputStream = null;
					// Before Android 10 the file is copied into a folder named after the package
					// under DCIM, made if missing, and then handed to the media scanner.
					try {
						// The parent folder, DCIM/<package name>, is created first so the
						// FileOutputStream can open the file.
						tempFile.getParentFile().mkdirs();
						inputStream = new FileInputStream(videoFile);
						outputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
						// The file is copied in 1 KB chunks; the loop ends when read returns 0 or
						// -1 at end of file.
						byte[] buffer = new byte[1024];
						int n;
						while ((n = inputStream.read(buffer)) > 0) {
							outputStream.write(buffer, 0, n);
						}
						// 媒体扫描通知
						MediaScannerConnection.scanFile(context, new String[]{tempFile.getAbsolutePath()}, new String[]{"video/*"}, ScanCompletedListener.INSTANCE);
						// 媒体路径
						videoUri = Uri.fromFile(tempFile);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Both streams are closed here on success and on failure; closing the
						// buffered output stream also flushes its last chunk.
						try {
							if (inputStream != null) inputStream.close();
							if (outputStream != null) outputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// 解析文件路径
				if (videoUri != null) {
					// The Uri is turned into a path. The Android 10+ insert gives a content Uri
					// handled by the "content" branch, and the older copy gives a file Uri handled
					// by the "file" branch. When no branch matches, path stays null and null is
					// passed on.
					DownloadDialog.DownloadDialogListener listener = task.downloadTask.dialog.listener;
					String path = null;
					// DocumentProvider
					if (DocumentsContract.isDocumentUri(context, videoUri)) {
						// ExternalStorageProvider
						if ("com.android.externalstorage.documents".equals(videoUri.getAuthority())) {
							// Document id "primary:Movies/a.mp4" becomes external storage +
							// "/Movies/a.mp4". Other volumes leave path null.
							String docId = DocumentsContract.getDocumentId(videoUri);
							String[] split = docId.split(":");
							String type = split[0];
							if ("primary".equalsIgnoreCase(type)) {
								path = Environment.getExternalStorageDirectory() + "/" + split[1];
							}
						}
						// DownloadsProvider
						else if ("com.android.providers.downloads.documents".equals(videoUri.getAuthority())) {
							String id = DocumentsContract.getDocumentId(videoUri);
							// The downloads document id is parsed as a long; a non-numeric id
							// throws NumberFormatException here.
							Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
							path = DeviceUtils.getFilePathFromUri(context, contentUri, null, null);
						}
						// MediaProvider
						else if ("com.android.providers.media.documents".equals(videoUri.getAuthority())) {
							// Document id "video:42" selects the video collection and queries
							// "_id=?" with "42". A type other than image, video or audio leaves
							// contentUri null.
							String docId = DocumentsContract.getDocumentId(videoUri);
							String[] split = docId.split(":");
							String type = split[0];
							Uri contentUri = null;
							if ("image".equals(type)) {
								contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
							} else if ("video".equals(type)) {
								contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
							} else if ("audio".equals(type)) {
								contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
							}
							String whereClause = "_id=?";
							String[] whereArgs = new String[]{split[1]};
							path = DeviceUtils.getFilePathFromUri(context, contentUri, whereClause, whereArgs);
						}
					}
					// MediaStore
					else if ("content".equalsIgnoreCase(videoUri.getScheme())) {
						// For the photos authority the last path segment is used as the path; any
						// other content Uri is resolved through DeviceUtils.getFilePathFromUri.
						path = "com.google.android.apps.photos.content".equals(videoUri.getAuthority()) ? videoUri.getLastPathSegment() : DeviceUtils.getFilePathFromUri(context, videoUri, null, null);
					}
					// File
					else if ("file".equalsIgnoreCase(videoUri.getScheme())) {
						// A file Uri already holds the path, for example the DCIM copy on older
						// Android versions.
						path = videoUri.getPath();
					}
					// 成功回调
					listener.onSuccess(path);
				} else {
					// With no Uri, the originally downloaded file's path is reported.
					DownloadDialog.DownloadDialogListener listener = task.downloadTask.dialog.listener;
					// 成功回调
					listener.onSuccess(videoFile.getPath());
				}
			} else {
				DownloadDialog.DownloadDialogListener listener = this.task.downloadTask.dialog.listener;
				// 成功回调
				listener.onSuccess(this.videoFile.getPath());
			}
			// 关闭对话框
			task.downloadTask.dialog.dialog.dismiss();
		}
		// 异常
		catch (Throwable error) {
			// The error is rethrown as it is, so the dismiss at the end of the try does not run
			// and the dialog stays shown.
			throw error;
		}
	}
}

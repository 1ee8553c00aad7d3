/*
 * Checks an update server for a newer build and, if the user agrees, downloads the package and
 * opens the installer for it. checkUpdate reads a properties file, keeps the package address and
 * the server's versionCode, and compares that code with the installed one, showing either a notice
 * dialog or a toast. Accepting the notice opens a progress dialog and starts a background thread.
 * The thread writes the package to a download folder on external storage and posts progress and
 * completion to a Handler, which closes the dialog and starts the installer. apkUrl, progress,
 * cancelUpdate and apkFile carry state between these steps, and a download is offered only after
 * checkUpdate has set apkUrl.
 */
package com.allebex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

/**
 * Reads the update server's version file (R.string.update_url: "version" is the versionCode,
 * "name" the package beside it), and offers to download and install a newer package.
 */
public class UpdateManager {
	/**
	 * Message codes the download thread posts; the messages carry no data, so the Handler reads
	 * the shared progress field instead.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	/** The server's versionCode from the last check; 0 when the check failed or never ran. */
	private static int serverVersion = 0;
	private Context mContext;
	private URL apkUrl;
	private File apkFile;
	private int progress;
	/**
	 * Set by the cancel button on the main thread and tested by the download loop before each
	 * read, so a cancel stops the copy after at most one more 1024-byte write.
	 */
	private boolean cancelUpdate = false;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	// The download thread reports here, on the main thread.
	private Handler mHandler = new Handler() {
		// DOWNLOAD only refreshes the bar from the progress field; DOWNLOAD_FINISH closes the
		// dialog before handing the finished file to the installer.
		public void handleMessage(Message msg) {
			if (msg.what == DOWNLOAD) {
				mProgress.setProgress(progress);
			} else if (msg.what == DOWNLOAD_FINISH) {
				mDownloadDialog.dismiss();
				installApk();
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * Static, so code without an instance can read the result of the latest check made by any
	 * instance.
	 */
	public static int ver() {
		return serverVersion;
	}

	public void checkUpdate() {
		// Reset first so that a failed check reports 0 rather than the previous server's value;
		// the new value is stored only as the last step of the try block.
		serverVersion = 0;
		try {
			URL url = new URL(mContext.getString(R.string.update_url));
			Properties version = new Properties();
			InputStream is = url.openStream();
			version.load(is);
			is.close();
			// The package name is resolved against the version file's own address, so
			// name=allebex.apk next to .../version.properties becomes .../allebex.apk.
			apkUrl = new URL(url, version.getProperty("name"));
			serverVersion = Integer.parseInt(version.getProperty("version").trim());
		} catch (Exception e) {
			// 服务器不可用：不提示，继续运行。
			e.printStackTrace();
			return;
		}
		// A server at 473 against 472 installed shows the notice, and an equal or lower code shows
		// only a toast; getVersionCode returns 0 when it fails, so any positive server code then
		// counts as newer.
		if (serverVersion > getVersionCode()) {
			showNoticeDialog();
		} else {
			Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG).show();
		}
	}

	/** Deletes the folder at path and the files in it. */
	public static void deleteDirectory(String path) {
		// Only the files directly inside are deleted, so a non-empty subfolder makes both its own
		// delete and the folder's delete return false; listFiles gives null for a missing path,
		// and that case is skipped.
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		dir.delete();
	}

	private int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	private void showNoticeDialog() {
		new AlertDialog.Builder(mContext).setTitle(R.string.soft_update_title)
				.setMessage(R.string.soft_update_info).setIcon(R.drawable.ic_launcher)
				.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				}).setNegativeButton(R.string.soft_update_later, null).show();
	}

	private void showDownloadDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		mDownloadDialog = new AlertDialog.Builder(mContext).setTitle(R.string.soft_updating).setView(v)
				.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// This only raises the flag; the thread sees it at its next loop check,
						// closes the file and sends no finish message.
						cancelUpdate = true;
					}
				}).show();
		// The download runs off the main thread, and UI updates come back only through mHandler.
		new Thread(new Runnable() {
			public void run() {
				downloadApk();
			}
		}).start();
	}

	private void downloadApk() {
		try {
			URLConnection conn = apkUrl.openConnection();
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			File dir = new File(Environment.getExternalStorageDirectory(), "download");
			dir.mkdirs();
			// The file takes the last segment of the package URL's path, e.g. download/allebex.apk
			// under external storage, and overwrites an earlier file of that name.
			apkFile = new File(dir, new File(apkUrl.getPath()).getName());
			FileOutputStream fos = new FileOutputStream(apkFile);
			byte[] buffer = new byte[1024];
			int count = 0;
			int numread;
			while (!cancelUpdate && (numread = is.read(buffer)) > 0) {
				fos.write(buffer, 0, numread);
				count += numread;
				// This is a percentage of the server's Content-Length: with 2048 bytes, the first
				// 1024-byte read gives 50 and the second gives 100.
				progress = (int) (((float) count / length) * 100);
				mHandler.sendEmptyMessage(DOWNLOAD);
			}
			fos.close();
			is.close();
			// A cancelled download leaves its partial file behind but never reaches the installer.
			if (!cancelUpdate) {
				mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
			}
		} catch (Exception e) {
			// Any failure ends the thread here without a finish message, so the installer is not
			// started.
			e.printStackTrace();
		}
	}

	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// apkFile was set by downloadApk before DOWNLOAD_FINISH was posted; the package-archive
		// MIME type makes the intent open the package installer.
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		mContext.startActivity(i);
	}
}

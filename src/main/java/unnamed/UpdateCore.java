/*
 * Base class for an in-app update flow: an online version check, parsing of the server reply,
 * download housekeeping and installation of the fetched APK. start launches UpdateCheckTask on a
 * new thread. Results and download events come back as message codes through UpdateHandler, which
 * writes them into updateState, calls the protected hook that subclasses override, and then calls
 * the listener. Fields such as updateState, downloadProgress, apkName and versionName are shared
 * between the worker threads, the handler and subclasses. Subclasses decide through
 * isNeedCheckOnline whether a check runs at all.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateCore {

	/**
	 * The system property market.update, when set, replaces the built-in check URL prefix; the
	 * version number is appended to it.
	 */
	public static final String getServelUrl() {
		return System.getProperty("market.update", "http://203.0.113.10:8080/ssh/checkForUpdate.neg?clientPlatform=1&appName=jcc&verNo=");
	}

	/**
	 * Turns each character into four lowercase hex digits, padded with zeros: "A" becomes "0041"
	 * and "AB" becomes "00410042". The empty string is returned unchanged.
	 */
	public static String getUnicodeWithoutU(String str) {
		if (str.length() >= 1) {
			StringBuffer sb = new StringBuffer();
			for (int a = 0; a < str.length(); a++) {
				StringBuffer ss = new StringBuffer(Integer.toHexString(str
						.charAt(a)));
				while (ss.length() < 4) {
					ss.insert(0, "0");
				}
				sb.append(ss);
			}
			str = sb.toString();
		}
		return str;
	}

	/**
	 * Reverses getUnicodeWithoutU by reading four hex digits per character. Input shorter than
	 * four characters is returned as is, and leftover characters after the last full group are
	 * dropped.
	 */
	public static String fromUnicodeWithoutU(String str) {
		if (str.length() >= 4) {
			StringBuffer ss = new StringBuffer();

			for (int a = 0; a < (str.length() / 4); a++) {
				String t = "";
				t = str.substring(a * 4, (a + 1) * 4);
				int i = Integer.parseInt(t, 16);
				ss.append((char) i);
			}
			str = ss.toString();

		}

		return str;
	}

	protected final int stateInit = 0;
	protected final int stateNoNeed = 1;
	protected final int stateUpdate = 2;
	// 重复点击更新安装包，2表示有该文件，0表示无该文件
	protected int fileState = 0;
	protected Thread checkThread;

	// 下载线程
	protected Thread downloadThread;

	/**
	 * startDownloadThread will not start a new download while this is above zero.
	 */
	int activeDownloads;

	int downloadProgress;

	protected int versionCode;
	protected String versionName;

	// RECOMMEND,MUSTUPDATE,NOUPDATE

	protected String updateStatus;

	// 更新描述

	protected String versionDesc;

	// 更新包下载地址

	protected String downloadUrl;
	protected long downloadBytes = 0;
	protected int stateNone = 0;
	protected int stateReady = 1;
	protected int stateRunning = 2;
	protected int updateType = stateNone;
	protected int checkType = 1;
	protected int downloadType = 1;

	/**
	 * -1 means idle and 0 means checking; after that it holds the last message code that
	 * UpdateHandler accepted.
	 */
	protected int updateState = -1;

	public boolean isDownloading() {
		// Code 10 is the download-progress message code that UpdateHandler handles.
		return updateState == 10;
	}

	protected Handler handler = null;

	protected Context context;

	abstract boolean isNeedCheckOnline();

	@Override
	public String toString() {
		return "UpdateCore";
	}

	protected void onCheckStarted() {

	}

	protected void onUpdateAvailable() {

	}

	protected void onMustUpdate() {

	}

	protected void onRecommendUpdate() {

	}

	protected void onNoUpdate() {

	}

	protected void onCheckFailed() {

	}

	protected void onDownloadProgress(int progress) {

	}

	public int getDownProgress() {
		return this.downloadProgress;
	}

	public void initDownProgress() {
		this.downloadProgress = 0;
		this.downloadStarted = false;
	}

	protected void onDownloadComplete() {

	}

	protected void onDownloadFailed() {

	}

	// 下载的关键字段，读取存储：应用在存储卡上的目录
	String storageDir = Environment.getExternalStorageDirectory() + "/jcc";

	// 要下载到的目录，只放更新包（下载前其中的旧文件会被删除）
	String downloadDir = storageDir + "/update/";

	// 要下载的文件名，根据要下载的内容进行命名
	String apkName = null;

	// 临时文件名，根据下载文件名命名
	String tempName = null;
	protected boolean downloadStarted = false;
	protected boolean checkInProgress = false;

	protected void onUpdateCanceled() {

	}

	protected void onNoStorage() {

	}

	/**
	 * UpdateHandler is built with the no-argument Handler constructor, so this object must be
	 * created on a thread with a Looper, and callbacks run on that thread.
	 */
	public UpdateCore(Context context) {
		this.context = context;
		this.handler = new UpdateHandler(this);
	}

	/**
	 * When start runs on the thread that built this object, the handler cannot deliver a result
	 * before start returns, so onCheckStarted comes first.
	 */
	public void start(UpdateResultListener listener) {
		this.listener = listener;

		if (isNeedCheckOnline()) {
			// 正在检查版本
			updateState = 0;
			startCheckThread();
			onCheckStarted();
		} else {
			UpdateLog.d(this, "isNeedCheckOnline fail");
		}

	}

	public boolean isCheckingVersion() {
		// True for every state from 0 up, so it turns false only for a negative state, such as the
		// -1 that installApk sets.
		return updateState >= 0;
	}

	// 解析Json
	public int parseJson(String updateRsp) {
		// Status matching ignores case: noUpdate maps to no update, mustUpdate to must, update to
		// need and recommend to recommended. Any other status, including a missing one, is treated
		// as a needed update and logged. Malformed JSON returns CHECK_VERSION_FAIL.
		int ret = UpdateInterface.UPDATE_NO_NEED;

		JSONObject json = null;

		try {
			json = new JSONObject(updateRsp);
			versionCode = json.optInt("versionCode");
			versionName = json.optString("versionName");
			versionDesc = json.optString("description");
			updateStatus = json.optString("status");
			downloadUrl = json.optString("downloadUrl");

			if ((downloadUrl == null)
					|| updateStatus.equalsIgnoreCase("noUpdate")) {
				ret = UpdateInterface.UPDATE_NO_NEED;

			} else {
				if (updateStatus.equalsIgnoreCase("mustUpdate")) {
					ret = UpdateInterface.UPDATE_MUST;
				} else if (updateStatus.equalsIgnoreCase("update")) {
					ret = UpdateInterface.UPDATE_NEED;
				} else if (updateStatus.equalsIgnoreCase("recommend")) {
					ret = UpdateInterface.UPDATE_REC;
				} else {
					ret = UpdateInterface.UPDATE_NEED;
					UpdateLog.w(this,
							"parseJson, updateRsp is not correct:"
									+ updateStatus + ", apkUrl:" + downloadUrl);
				}
			}

			// File names are built only for needed and mandatory updates: versionName, a dot,
			// versionCode and the formatted date, for example 2.1 and 21 giving "2.1.21" followed
			// by the date and ".apk".
			if ((ret == UpdateInterface.UPDATE_NEED)
					|| (ret == UpdateInterface.UPDATE_MUST)) {
				SimpleDateFormat df = new SimpleDateFormat("");
				String apkDate = df.format(new Date());
				apkName = versionName + "." + versionCode + apkDate + ".apk";
				tempName = apkName + ".temp";

				// A finished package sets fileState 2, so it can be reused. A leftover temp file
				// is deleted so that the download starts over.
				if (fileIsExists(downloadDir + apkName)) {
					fileState = 2;
					UpdateLog.v(this, apkName + " ALREASY_EXIST");
				} else if (fileIsExists(downloadDir + tempName)) {
					File f = new File(downloadDir + tempName);

					UpdateLog.v(this, tempName + " DELETED");

					if (f.exists()) {
						f.delete();
					}

					fileState = 0;
				} else {
					UpdateLog.v(this, apkName + " NOT_EXIST");
					fileState = 0;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ret = UpdateInterface.CHECK_VERSION_FAIL;
		}

		return ret;
	}

	UpdateResultListener listener = null;

	/**
	 * Any error while checking counts as the file not existing.
	 */
	public boolean fileIsExists(String strFile) {
		try {
			File f = new File(strFile);

			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Returns 0 both for a missing file and when an error occurs.
	 */
	public long fileLength(String strFile) {
		long len = 0;

		try {
			File f = new File(strFile);

			if (f.exists()) {
				len = f.length();
			}

		} catch (Exception e) {
		}

		return len;
	}

	// 启动检查分级的线程
	protected void startCheckThread() {
		checkThread = new Thread(new UpdateCheckTask(this));
		checkThread.start();
	}

	protected void startDownloadThread() {
		// Old files are removed before the thread starts. If apkName and tempName are still null,
		// no name matches and every file in the download directory is deleted.
		if (activeDownloads > 0) {
			UpdateLog.v(this, this + "already exist download instance");
		} else {
			// 把老旧数据全删除
			deleteOutdatedFiles();
			downloadThread = new Thread(new DownloadRunnable(this));
			downloadThread.start();
		}
	}

	protected void installApk() {
		File file = new File(downloadDir + apkName);

		if (file.exists()) {
			// Resetting to -1 marks the flow as finished, so isCheckingVersion becomes false.
			updateState = -1;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file.toString()),
					"application/vnd.android.package-archive");

			context.startActivity(intent);
		}
	}

	/**
	 * Keeps only the current package and its temp file, comparing names without regard to case,
	 * and deletes every other entry in the download directory.
	 */
	private void deleteOutdatedFiles() {
		File f = new File(downloadDir);

		if (f.exists()) {
			File[] files = f.listFiles();

			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if ((!files[i].getName().equalsIgnoreCase(apkName))
							&& (!files[i].getName().equalsIgnoreCase(tempName))) {
						files[i].delete();
						UpdateLog.v(this,
								"delete outdated file " + files[i].getName());
					} else {
						UpdateLog.v(this,
								"do not delete " + files[i].getName());
					}
				}
			}
		}
	}

	/**
	 * Setting UPDATE_CANCEL makes UpdateHandler drop later progress messages; other result codes
	 * are still handled.
	 */
	public void cancleAll() {
		if (this.checkThread != null) {
			this.checkThread.interrupt();
		}

		if (this.downloadThread != null) {
			this.downloadThread.interrupt();
		}

		updateState = UpdateInterface.UPDATE_CANCEL;
	}

	/**
	 * The result is sent to the server as a digit next to is_first_run: 0 when mounted, 1
	 * otherwise.
	 */
	protected boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}

/*
 * Runs on the check thread to ask the update server whether a newer build exists, and hands the
 * outcome to the owner's handler as a message code. It records a first-run flag in the UPDATE
 * preferences, builds a GET URL from the app version, device details and owner settings, and reads
 * the whole response body. That body goes to UpdateCore.parseJson, whose return code becomes the
 * message. A non-200 status or any exception sends CHECK_VERSION_FAIL instead.
 */
package unnamed;

import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UpdateCheckTask implements Runnable {
	final UpdateCore owner;

	protected UpdateCheckTask(UpdateCore owner) {
		this.owner = owner;
	}

	public void run() {
		InputStream inStream = null;

		HttpURLConnection conn = null;

		ByteArrayOutputStream outStream = null;

		outStream = new ByteArrayOutputStream();

		try {

			SharedPreferences share = this.owner.context
					.getSharedPreferences("UPDATE", 0);
			int isRunned = 0;
			isRunned = share.getInt("isRunned", 0);
			if (isRunned == 0) {
				SharedPreferences.Editor edit = share.edit();
				edit.putInt("isRunned", 1);
				edit.commit();
			}
			// isRunned is read before it is saved as 1, so the first run sends 1 and every later
			// run sends 0.
			int isFirstRun = 1 - isRunned;

			byte[] data = new byte[2048];

			// versionCode and versionName are joined directly after the base URL's verNo
			// parameter. is_first_run and the storage digit have no separator: a first run with
			// storage mounted gives is_first_run=10, and a later run without storage gives
			// is_first_run=01.
			String url = UpdateCore.getServelUrl() + this.owner.context.getPackageManager().getPackageInfo(this.owner.context.getPackageName(), 0).versionCode+""+ this.owner.context.getPackageManager().getPackageInfo(this.owner.context.getPackageName(), 0).versionName  + "&update_type="
					+ this.owner.updateType + "&androidver="
					+ android.os.Build.VERSION.RELEASE + "&sdk="
					+ android.os.Build.VERSION.SDK + "&android_id="
					+ Settings.Secure.getString(this.owner.context.getContentResolver(), Settings.Secure.ANDROID_ID) + "&req_type="
					+ this.owner.toString() + "&is_first_run=" + isFirstRun + ""
					+ (this.owner.isSdCardMounted() ? 0 : 1) + "&market_id="
					+ AppConfig.getAppMarketId();
			UpdateLog.v(this, url);

			URL getUrl = new URL(url);

			if (getUrl.getProtocol().toLowerCase().equals("https")) {
				conn = ((HttpsURLConnection) getUrl.openConnection());
			} else {
				conn = (HttpURLConnection) getUrl.openConnection();
			}

			conn.setDoInput(true);

			conn.setConnectTimeout(10000);

			// getResponseCode itself connects and sends the request, so the connect call that
			// follows has no further effect.
			int resCode = conn.getResponseCode();

			conn.connect();

			if (resCode == HttpURLConnection.HTTP_OK) {
				inStream = conn.getInputStream();

				int count = -1;

				UpdateLog.v(this, "start write buffer new");

				// Reads in 2048-byte chunks until end of stream, so a response of any length is
				// collected whole before it is parsed.
				while ((count = inStream.read(data)) != -1) {
					outStream.write(data, 0, count);
				}


				UpdateLog.v(this, "update json string: "
						+ outStream.toString());

				int ret = this.owner.parseJson(outStream.toString());

				UpdateLog.v(this, "parseJson, ret:" + ret);

				// The code is handled on the handler's thread, where UpdateHandler stores it in
				// updateState and calls the matching hook.
				owner.handler.sendEmptyMessage(ret);
			} else {
				UpdateLog.v(this, "connect server failed, resCode:"
						+ resCode);
				owner.handler.sendEmptyMessage(UpdateInterface.CHECK_VERSION_FAIL);
			}
		} catch (Exception e) {
			UpdateLog.i(this, "connect server failed Exception:" + e);
			e.printStackTrace();
			owner.handler.sendEmptyMessage(UpdateInterface.CHECK_VERSION_FAIL);
		} finally {

			// Cleanup runs on every path, including failure paths where a stream was never opened,
			// hence the null checks.
			if (conn != null) {
				conn.disconnect();
			}

			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (outStream != null) {
				try {
					outStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}

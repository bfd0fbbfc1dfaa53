package stub.server;

import org.json.JSONObject;

/**
 * The update check of the stand-in backend (a GET; the app's UpdateCore URL).
 */
final class UpdateEndpoints {
	/** The release's APK file (a stand-in: zeros), served at base + APK, for a downloadUrl. */
	static final String APK = "market-release.apk";
	static final int APK_SIZE = 64 * 1024;

	static void register() {
		Backend.register("checkForUpdate.neg", UpdateEndpoints::checkForUpdate);
		Backend.serveFile(APK, "application/vnd.android.package-archive", new byte[APK_SIZE]);
	}

	/**
	 * Query verNo is the app's version code and name run together. The release in the state is
	 * offered unless there is none or the app already is that version.
	 */
	static JSONObject checkForUpdate(Request request, State state) throws Exception {
		String release = state.updateVersionCode + state.updateVersionName;
		if ("noUpdate".equals(state.updateStatus) || release.equals(request.param("verNo"))) {
			return new JSONObject().put("status", "noUpdate").put("downloadUrl", "");
		}
		return new JSONObject()
				.put("status", state.updateStatus)
				.put("versionCode", state.updateVersionCode)
				.put("versionName", state.updateVersionName)
				.put("description", state.updateDescription)
				.put("downloadUrl", state.updateDownloadUrl);
	}
}

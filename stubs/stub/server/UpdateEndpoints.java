package stub.server;

import org.json.JSONObject;

/**
 * The update check of the stand-in backend (a GET; the app's UpdateCore URL).
 */
final class UpdateEndpoints {

	static void register() {
		Backend.register("checkForUpdate.neg", UpdateEndpoints::checkForUpdate);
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

package stub.server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A promotion banner of the home tab: its picture, the page it opens (wap_url in the app's web
 * view, or browser_url in the browser), whether that needs a login, and the share texts.
 */
public final class Banner {
	public String pictureUrl;
	public String wapUrl = "";
	public String browserUrl = "";
	public int needLogin;
	public String title = "";
	public String description = "";
	public String image = "";

	public JSONObject toJson() throws JSONException {
		return new JSONObject()
				.put("picture_url", pictureUrl)
				.put("wap_url", wapUrl)
				.put("browser_url", browserUrl)
				.put("need_login", needLogin)
				.put("banner_title", title)
				.put("banner_desc", description)
				.put("banner_img", image);
	}
}

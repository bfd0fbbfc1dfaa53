package stub.server;

import org.json.JSONObject;

/**
 * Home and product endpoints of the stand-in backend.
 */
final class ProductEndpoints {

	static void register() {
		Backend.register("ProductHomePageExperience", ProductEndpoints::homePage);
	}

	/**
	 * Splash and home tab: params app_version_id, user_id ("" or absent for a visitor). The map holds
	 * the home product (State.homeProduct) with the splash's launch_image and celebration_image; it
	 * is empty when no product is offered. user_code is the user's when user_id names one.
	 */
	static JSONObject homePage(Request request, State state) throws Exception {
		User user = state.user(request.intParam("user_id", 0));
		Product product = state.homeProduct(user);
		JSONObject map = new JSONObject();
		if (product != null) {
			map = product.toJson(state.now())
					.put("launch_image", state.launchImage)
					.put("celebration_image", state.celebrationImage);
		}
		JSONObject reply = Backend.reply(10000).put("map", map);
		if (user != null) {
			reply.put("user_code", user.code);
		}
		return reply;
	}
}

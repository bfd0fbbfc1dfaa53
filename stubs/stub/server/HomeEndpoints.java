package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home tab endpoints of the stand-in backend: the promotion banners, the bulletin line, the user's
 * VIP and trade flags, and the checks the buy buttons make before the purchase screen (the VIP
 * check, and the balance check of the current product).
 */
final class HomeEndpoints {

	static void register() {
		Backend.register("BannerList", HomeEndpoints::bannerList);
		Backend.register("HomeBulletin", HomeEndpoints::bulletin);
		Backend.register("UserIsVIP", HomeEndpoints::userIsVip);
		Backend.register("BuyCheckUserIsVIP", HomeEndpoints::buyCheck);
		Backend.register("VerifyBalance", HomeEndpoints::verifyBalance);
		Backend.serveFile("banner1.png", "image/png", Backend.PNG);
		Backend.serveFile("banner2.png", "image/png", Backend.PNG);
	}

	/** Params app_version_id, app_market_id, app_platform_id: the banners of the state. */
	static JSONObject bannerList(Request request, State state) throws Exception {
		JSONArray array = new JSONArray();
		for (Banner b : state.banners) {
			array.put(b.toJson());
		}
		return Backend.reply(10000).put("array", array);
	}

	/** No params: the bulletin line of the state. */
	static JSONObject bulletin(Request request, State state) throws Exception {
		return Backend.reply(10000).put("bulletin", state.bulletin);
	}

	/** Param user_id: is_VIP as the state holds it, trade_ever 1 once the user has paid for a purchase. */
	static JSONObject userIsVip(Request request, State state) throws Exception {
		User user = state.user(request.intParam("user_id", 0));
		if (user == null) {
			return Backend.error(-1, "用户不存在");
		}
		return Backend.reply(1).put("is_VIP", user.isVip).put("trade_ever", state.hasBought(user) ? 1 : 0);
	}

	/**
	 * Params user_id, restriction (the product's; 1: new users only). A product for new users is
	 * refused to a user who has paid for a purchase before.
	 */
	static JSONObject buyCheck(Request request, State state) throws Exception {
		User user = state.user(request.intParam("user_id", 0));
		if (user == null) {
			return Backend.error(-1, "用户不存在，请重新登录");
		}
		if ("1".equals(request.param("restriction")) && state.hasBought(user)) {
			return Backend.error(0, "该产品为新手专享，仅限首次投资的用户购买");
		}
		return Backend.reply(1);
	}

	/**
	 * Params user_id, id_card (the current product's buy button). availableamount is the whole yuan
	 * of the user's balance account; a user without an open account is refused.
	 */
	static JSONObject verifyBalance(Request request, State state) throws Exception {
		User user = state.user(request.intParam("user_id", 0));
		if (user == null) {
			return Backend.error(-1, "用户不存在，请重新登录");
		}
		if (user.process() < 5) {
			return Backend.error(0, "请先开通余额账户");
		}
		long available = user.account.balance.longValue();
		return Backend.reply(1)
				.put("availableamount", String.valueOf(available))
				.put("ret_msgto", "购买金额不能超过账户余额" + available + "元");
	}
}

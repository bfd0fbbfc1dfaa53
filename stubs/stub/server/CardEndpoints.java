package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bank card endpoints of the stand-in backend: the card list, the bank of a card number, binding
 * (ChannelRouter action 1, then the SMS code or the payment plugin), the opening bank and the
 * default card, the balance held through a card, unbinding.
 *
 * The bank table is the app's (bank_id indexes AppConfig.bankNames); a card's bank is known by the
 * first six digits of its number (BINS). Banks in PE_BANKS bind and pay through the payment
 * plugin ("PE"), the others by SMS code ("L2"), sent to the card's phone (State.sendSmsCode).
 */
public final class CardEndpoints {
	static final String[] BANK_NAMES = {"中国农业银行", "中国工商银行", "招商银行", "中国银行", "中国光大银行",
			"华夏银行", "平安银行", "中国建设银行", "上海浦东发展银行", "未知银行", "农业银行", "兴业银行", "中信银行",
			"中国邮政储蓄银行", "中国民生银行", "深圳农村商业银行", "深圳发展银行", "九江银行", "海南省农村信用社", "广州银行",
			"广州农村商业银行", "广东发展银行", "广东农村信用社"};
	/** Card number prefix, bank_id. */
	static final String[][] BINS = {{"622848", "0"}, {"622202", "1"}, {"622588", "2"}, {"621661", "3"},
			{"622660", "4"}, {"622630", "5"}, {"622155", "6"}, {"622700", "7"}, {"622521", "8"}, {"622909", "11"},
			{"622690", "12"}, {"621799", "13"}, {"622622", "14"}, {"622856", "17"}, {"622439", "18"},
			{"621088", "22"}};
	/** Banks the binding service doesn't take. */
	static final int[] UNSUPPORTED = {15, 17, 18, 22};
	static final int[] PE_BANKS = {3};
	/** Names of the regions the stand-in knows, by code; other codes are accepted with no name. */
	static final String[] REGIONS = {"110000", "北京市", "110100", "北京市", "310000", "上海市", "310100", "上海市",
			"440000", "广东省", "440100", "广州市", "440300", "深圳市", "330000", "浙江省", "330100", "杭州市"};

	/**
	 * The ChannelRouter action other than a card bind (action_id 2, a purchase): the purchase
	 * area's endpoints set it; until then such a request is refused.
	 */
	public static Endpoint purchaseRoute;

	private CardEndpoints() {
	}

	static void register() {
		Backend.register("BankCardList", CardEndpoints::list);
		Backend.register("L2BankQuery", CardEndpoints::bankQuery);
		Backend.register("ChannelRouter", CardEndpoints::channelRouter);
		Backend.register("BankCardBindApply", CardEndpoints::bindApply);
		Backend.register("BankCardBindVerify", CardEndpoints::bindVerify);
		Backend.register("PECardVerify", CardEndpoints::peCardVerify);
		Backend.register("BankCardInfoChange", CardEndpoints::infoChange);
		Backend.register("BankCardQueryBalance", CardEndpoints::queryBalance);
		Backend.register("BankCardUnbindCompletely", CardEndpoints::unbind);
	}

	/** The bank_id of a card number, or -1 when its prefix is unknown or it is not 16 to 19 digits. */
	public static int bankId(String number) {
		if (!number.matches("\\d{16,19}")) {
			return -1;
		}
		for (String[] bin : BINS) {
			if (number.startsWith(bin[0])) {
				return Integer.parseInt(bin[1]);
			}
		}
		return -1;
	}

	public static String bankName(int bankId) {
		return BANK_NAMES[bankId];
	}

	/** The channel a bank's card payments and binds go through: "PE" (payment plugin) or "L2" (SMS code). */
	public static String channel(int bankId) {
		for (int id : PE_BANKS) {
			if (id == bankId) {
				return "PE";
			}
		}
		return "L2";
	}

	/** The user's cards, the default card first. */
	public static List<Card> cardsOf(State state, int userId) {
		List<Card> found = new ArrayList<Card>();
		for (Card c : state.cards.values()) {
			if (c.userId == userId) {
				if (c.isDefault) {
					found.add(0, c);
				} else {
					found.add(c);
				}
			}
		}
		return found;
	}

	/** The money held through a card: its paid purchases. */
	public static BigDecimal holdings(State state, Card card) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Order o : state.orders.values()) {
			if (card.id.equals(o.cardId) && Order.PAID.equals(o.state)) {
				sum = sum.add(o.amount);
			}
		}
		return sum;
	}

	/** The card's fields as the card lists read them. */
	public static JSONObject toJson(Card c) throws Exception {
		return new JSONObject()
				.put("bank_card_id", c.id)
				.put("card_code", c.code)
				.put("bank_card_number", c.number)
				.put("card_number", c.number)
				.put("bank_card_phone_number", c.phone)
				.put("no_agree", c.noAgree)
				.put("bank_id", c.bankId)
				.put("bank_name", bankName(c.bankId))
				.put("per_purchase_limit", c.perPurchaseLimit)
				.put("per_day_limit", c.perDayLimit)
				.put("is_safe_card", c.safe ? "Y" : "N")
				.put("province", c.province)
				.put("city", c.city)
				.put("province_code", c.provinceCode)
				.put("city_code", c.cityCode)
				.put("branch", c.branch);
	}

	/** BankCardList: params user_id. The user's cards, with the user's real name and ID card. */
	static JSONObject list(Request request, State state) throws Exception {
		User user = state.user(request.intParam("user_id", 0));
		if (user == null) {
			return Backend.error(-1, "用户不存在");
		}
		JSONArray array = new JSONArray();
		for (Card c : cardsOf(state, user.id)) {
			array.put(toJson(c));
		}
		return Backend.reply(10000)
				.put("id_card", user.idCard == null ? "" : user.idCard)
				.put("user_name", user.authenticName == null ? "" : user.authenticName)
				.put("array", array);
	}

	/** L2BankQuery: params card_number. The card's bank by name. */
	static JSONObject bankQuery(Request request, State state) throws Exception {
		int bankId = bankId(request.param("card_number").trim());
		if (bankId < 0) {
			return Backend.error(-1, "无法识别该银行卡号，请核对后重新输入");
		}
		return Backend.reply(1).put("ret_code", "0000").put("ret_msg", "查询成功").put("bank_name", bankName(bankId));
	}

	/**
	 * The checks of a bind request (params user_id, authentic_name, id_card, bank_card_number,
	 * bank_card_phone_number): the refusal's text, or null when the card may be bound.
	 */
	static String refusal(Request request, State state) {
		User user = state.user(request.intParam("user_id", 0));
		String number = request.param("bank_card_number").trim();
		int bankId = bankId(number);
		if (user == null) {
			return "用户不存在，请重新登录";
		}
		if (bankId < 0) {
			return "无法识别该银行卡号，请核对后重新输入";
		}
		for (int id : UNSUPPORTED) {
			if (id == bankId) {
				return "暂不支持该银行，请更换银行卡";
			}
		}
		for (Card c : state.cards.values()) {
			if (c.number.equals(number)) {
				return "该银行卡已绑定，请勿重复添加";
			}
		}
		if (user.idCard != null && !user.idCard.equalsIgnoreCase(request.param("id_card"))) {
			return "身份信息与实名信息不一致";
		}
		if (request.param("authentic_name").isEmpty() || request.param("id_card").isEmpty()) {
			return "请填写持卡人姓名和身份证号";
		}
		return null;
	}

	/** A card to be bound, from a bind request that passed the checks; not yet in the user's cards. */
	static Card pending(Request request, State state) {
		Card card = new Card();
		card.id = String.valueOf(state.nextId());
		card.code = "CC" + card.id;
		card.noAgree = "NA" + card.id;
		card.userId = request.intParam("user_id", 0);
		card.number = request.param("bank_card_number").trim();
		card.bankId = bankId(card.number);
		card.phone = request.param("bank_card_phone_number");
		card.holderName = request.param("authentic_name");
		card.holderIdCard = request.param("id_card");
		// an earlier unfinished bind of the same card gives way
		for (Iterator<Card> it = state.pendingCards.values().iterator(); it.hasNext();) {
			if (it.next().number.equals(card.number)) {
				it.remove();
			}
		}
		return card;
	}

	/**
	 * ChannelRouter: action_id 1 binds a card (params as in refusal, bank_id, app_market_id). The
	 * reply's body is a JSON string: for "L2" the SMS token; for "PE" the plugin's order
	 * (MerchOrderId), with the new card's bank_card_id beside it; a refusal's text in RetMsg.
	 * Other actions go to purchaseRoute.
	 */
	static JSONObject channelRouter(Request request, State state) throws Exception {
		if (request.intParam("action_id", 0) != 1) {
			if (purchaseRoute != null) {
				return purchaseRoute.handle(request, state);
			}
			String msg = "暂不支持该业务";
			return Backend.error(-1, msg).put("head_status_code", -1)
					.put("body", new JSONObject().put("RetMsg", msg).put("ret_code", "9999").put("ret_msg", msg).toString());
		}
		String refused = refusal(request, state);
		if (refused != null) {
			return Backend.error(-1, refused).put("head_status_code", -1)
					.put("body", new JSONObject().put("RetMsg", refused).put("ret_code", "9999").put("ret_msg", refused).toString());
		}
		Card card = pending(request, state);
		String channel = channel(card.bankId);
		JSONObject reply = new JSONObject().put("head_status_code", 4).put("pay_channel", channel);
		if ("PE".equals(channel)) {
			String orderId = "PEB" + state.nextId();
			state.pendingCards.put(orderId, card);
			return reply.put("bank_card_id", card.id).put("body", new JSONObject()
					.put("MerchOrderId", orderId).put("MerchantId", "M000001").put("Version", "1.0")
					.put("ExtData", "bind").toString());
		}
		String token = "TK" + state.nextId();
		state.pendingCards.put(token, card);
		state.sendSmsCode(card.phone);
		return reply.put("body", new JSONObject().put("ret_code", "0000").put("ret_msg", "验证码已发送")
				.put("token", token).toString());
	}

	/** BankCardBindApply (send the bind SMS again): the same checks, a new token. */
	static JSONObject bindApply(Request request, State state) throws Exception {
		String refused = refusal(request, state);
		if (refused != null) {
			return Backend.error(-1, refused);
		}
		String token = "TK" + state.nextId();
		Card card = pending(request, state);
		state.pendingCards.put(token, card);
		state.sendSmsCode(card.phone);
		return Backend.reply(1).put("ret_code", "0000").put("ret_msg", "验证码已发送").put("token", token);
	}

	/**
	 * Adds a pending card to its user's cards (the first one is the default) and gives the user its
	 * holder's identity if the user has none yet. The reply carries app_hint: for a user who has
	 * bought nothing, "text&text&product_id&product_name" of the product the home tab offers, else
	 * NO_HINT.
	 */
	static JSONObject bind(State state, Card card, int statusCode) throws Exception {
		state.pendingCards.values().remove(card);
		User user = state.user(card.userId);
		card.isDefault = cardsOf(state, card.userId).isEmpty();
		state.cards.put(card.id, card);
		if (user.idCard == null) {
			user.idCard = card.holderIdCard;
			user.authenticName = card.holderName;
		}
		JSONObject reply = Backend.reply(statusCode).put("ret_code", "0000").put("ret_msg", "绑卡成功")
				.put("bank_card_id", card.id);
		Product product = state.hasBought(user) ? null : state.homeProduct(user);
		if (product == null) {
			return reply.put("app_hint", "NO_HINT");
		}
		return reply.put("app_hint", "恭喜您，绑卡成功！&现在购买" + product.name + "，享受高收益&" + product.id + "&" + product.name)
				.put("product_id", product.id)
				.put("product_name", product.name);
	}

	/** BankCardBindVerify: params token, verify_code (and the bind fields). 1701 = bound. */
	static JSONObject bindVerify(Request request, State state) throws Exception {
		Card card = state.pendingCards.get(request.param("token"));
		if (card == null) {
			return Backend.error(-1, "验证码已失效，请重新获取");
		}
		if (!request.param("verify_code").equals(state.smsCodes.get(card.phone))) {
			return Backend.error(-1, "验证码错误，请重新输入");
		}
		return bind(state, card, 1701);
	}

	/**
	 * PECardVerify (the plugin's result of a card bind): params MerchOrderId, Status, respDesc and
	 * the card fields. Status "0000" binds the card (status_code 1); any other gives it up.
	 */
	static JSONObject peCardVerify(Request request, State state) throws Exception {
		Card card = state.pendingCards.get(request.param("MerchOrderId"));
		if (card == null) {
			return Backend.error(-1, "绑卡订单不存在");
		}
		if (!"0000".equals(request.param("Status"))) {
			state.pendingCards.remove(request.param("MerchOrderId"));
			return Backend.error(-1, "绑卡失败：" + request.param("respDesc"));
		}
		return bind(state, card, 1);
	}

	/**
	 * BankCardInfoChange: params action, bank_card_id. query_card_info: 10000 with the card's
	 * province, city and branch. change_default: 12001 and the message once the card is the
	 * user's default. change_branch (province_code, city_code, branch): 10081 once stored; a city
	 * outside the province, no province or an empty branch is refused.
	 */
	static JSONObject infoChange(Request request, State state) throws Exception {
		Card card = state.cards.get(request.param("bank_card_id"));
		if (card == null) {
			return Backend.error(-1, "该银行卡不存在");
		}
		String action = request.param("action");
		if ("query_card_info".equals(action)) {
			return Backend.reply(10000).put("province", card.province).put("city", card.city).put("branch", card.branch)
					.put("province_code", card.provinceCode).put("city_code", card.cityCode);
		}
		if ("change_default".equals(action)) {
			if (card.isDefault) {
				return Backend.error(-1, "该卡已是默认银行卡");
			}
			for (Card c : cardsOf(state, card.userId)) {
				c.isDefault = c == card;
			}
			return Backend.error(12001, "设置成功，该卡已设为默认银行卡");
		}
		if ("change_branch".equals(action)) {
			String province = request.param("province_code");
			String city = request.param("city_code");
			String branch = request.param("branch").trim();
			if (!province.matches("\\d{2}0000") || !city.matches("\\d{6}") || !city.startsWith(province.substring(0, 2))
					|| city.endsWith("0000") || branch.isEmpty()) {
				return Backend.error(-1, "开户行信息有误，请重新选择");
			}
			card.provinceCode = province;
			card.cityCode = city;
			card.province = region(province);
			card.city = region(city);
			card.branch = branch;
			return Backend.error(10081, "开户行信息修改成功");
		}
		return Backend.error(-1, "未知操作");
	}

	private static String region(String code) {
		for (int i = 0; i < REGIONS.length; i += 2) {
			if (REGIONS[i].equals(code)) {
				return REGIONS[i + 1];
			}
		}
		return "";
	}

	/** BankCardQueryBalance: params bank_card_id. amounts = the money held through the card ("0" when none). */
	static JSONObject queryBalance(Request request, State state) throws Exception {
		Card card = state.cards.get(request.param("bank_card_id"));
		if (card == null) {
			return Backend.error(-1, "该银行卡不存在");
		}
		return Backend.reply(1).put("amounts", holdings(state, card).stripTrailingZeros().toPlainString());
	}

	/**
	 * BankCardUnbindCompletely: params user_id, bank_card_id, and from the unbind screen id_card (the
	 * last six characters of the user's ID card). Refused for another user's card, the balance
	 * account's safe card, a card with money held through it, or a wrong id_card. Success removes
	 * the card (ret_code "0000" and status_code 1).
	 */
	static JSONObject unbind(Request request, State state) throws Exception {
		User user = state.user(request.intParam("user_id", 0));
		Card card = state.cards.get(request.param("bank_card_id"));
		if (user == null || card == null || card.userId != user.id) {
			return Backend.error(-1, "该银行卡不存在");
		}
		if (card.safe) {
			return Backend.error(-1, "托管专卡暂不能解绑");
		}
		if (holdings(state, card).signum() > 0) {
			return Backend.error(-1, "请先取出该卡所有资产再进行解绑！");
		}
		String idCard = user.idCard == null ? "" : user.idCard;
		if (request.has("id_card") && (idCard.length() < 6
				|| !idCard.substring(idCard.length() - 6).equalsIgnoreCase(request.param("id_card")))) {
			return Backend.error(-1, "身份证信息有误，请核对后重新输入");
		}
		state.cards.remove(card.id);
		List<Card> left = cardsOf(state, user.id);
		if (card.isDefault && !left.isEmpty()) {
			left.get(0).isDefault = true;
		}
		return Backend.reply(1).put("ret_code", "0000").put("ret_msg", "解绑成功");
	}

	/** Binds a card for a user directly (test and seed helper): as a completed bind. */
	public static Card addCard(State state, User user, String number, String phone) {
		Card card = new Card();
		card.id = String.valueOf(state.nextId());
		card.code = "CC" + card.id;
		card.noAgree = "NA" + card.id;
		card.userId = user.id;
		card.number = number;
		card.bankId = bankId(number);
		card.phone = phone;
		card.holderName = user.authenticName;
		card.holderIdCard = user.idCard;
		card.isDefault = cardsOf(state, user.id).isEmpty();
		state.cards.put(card.id, card);
		return card;
	}
}

package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Purchase endpoints of the stand-in backend: the coupons a purchase may use, placing an order to
 * pay by card (ChannelRouter action_id 2, which CardEndpoints hands to channelRouter) and paying it with the SMS code (Purchase) or through the
 * payment plugin (gatewayPaid, PECheckOrder), cancelling it, and paying from the balance account
 * (SinaPurchase, SinaInterestPurchase). A paid order is a holding: the product's remaining amount
 * drops by its amount, its coupon is used up, and a card it was paid with that was not yet bound is
 * bound to the user.
 */
public final class PurchaseEndpoints {

	static void register() {
		Backend.register("couponPurchaseListServlet", PurchaseEndpoints::coupons);
		CardEndpoints.purchaseRoute = PurchaseEndpoints::channelRouter;
		Backend.register("PurchaseSMS", PurchaseEndpoints::resendSms);
		Backend.register("Purchase", PurchaseEndpoints::purchase);
		Backend.register("CancelOrder", PurchaseEndpoints::cancelOrder);
		Backend.register("PECancelOrder", PurchaseEndpoints::peCancelOrder);
		Backend.register("PECheckOrder", PurchaseEndpoints::peCheckOrder);
		Backend.register("userPurchaseIsFirsterServlet", PurchaseEndpoints::firstPurchase);
		Backend.register("SinaPurchase", PurchaseEndpoints::balancePurchase);
		Backend.register("SinaInterestPurchase", PurchaseEndpoints::balancePurchase);
	}

	/** The message of the forced logout (-5011): the session the request names is gone. */
	static final String LOGGED_OUT = "您的登录已失效，请重新登录";

	/**
	 * The user's usable coupons (status "1"), the largest first. Params user_id, restriction,
	 * product_name, term_limit.
	 */
	static JSONObject coupons(Request request, State state) throws Exception {
		User user = state.user(request.intParam("user_id", 0));
		if (user == null) {
			return Backend.error(-1, "请先登录");
		}
		List<Voucher> usable = new ArrayList<Voucher>();
		for (Voucher v : state.vouchers) {
			if (v.userId == user.id && "1".equals(v.status)) {
				usable.add(v);
			}
		}
		Collections.sort(usable, (a, b) -> b.money.compareTo(a.money));
		JSONArray array = new JSONArray();
		for (Voucher v : usable) {
			array.put(new JSONObject()
					.put("coupon_key", v.key)
					.put("coupon_code", v.code)
					.put("coupon_id", v.id)
					.put("coupon_money", v.money.toPlainString())
					.put("valid_end_time", v.end)
					.put("status", v.status)
					.put("use_limit", v.useLimit));
		}
		return Backend.reply(1).put("array", array);
	}

	/**
	 * Why the user may not buy this amount of the product with this coupon, or null when they may:
	 * the product on sale, the new-user restriction, the start amount and step, the single limit, the
	 * remaining amount, and a coupon of the user's that is usable for this amount.
	 */
	static String refusal(State state, User user, Product p, BigDecimal amount, Voucher coupon, String couponId) {
		if (p == null || p.tradeStatus != Product.SELLING) {
			return "该产品当前不可购买";
		}
		if (p.restriction == 1 && state.hasBought(user)) {
			return "新手专享产品仅限首次投资的用户购买";
		}
		long whole = amount.longValue();
		if (amount.signum() <= 0 || whole < p.startingAmount || (whole - p.startingAmount) % p.stepAmount != 0
				|| amount.compareTo(BigDecimal.valueOf(whole)) != 0) {
			return "购买金额须为" + p.startingAmount + "元起、按" + p.stepAmount + "元累加";
		}
		if (whole > p.ceilAmount) {
			return "单笔限额不能超过" + p.ceilAmount + "元";
		}
		if (whole > p.sellingAmount) {
			return "产品剩余额度不足";
		}
		if (!couponId.isEmpty() && (coupon == null || coupon.userId != user.id || !"1".equals(coupon.status)
				|| whole < coupon.useLimit)) {
			return "该代金券不可用";
		}
		return null;
	}

	static Voucher voucher(State state, String id) {
		for (Voucher v : state.vouchers) {
			if (v.id != null && v.id.equals(id)) {
				return v;
			}
		}
		return null;
	}

	static Card cardOf(State state, int userId, String number) {
		for (Card c : state.cards.values()) {
			if (c.userId == userId && c.number != null && c.number.equals(number)) {
				return c;
			}
		}
		return null;
	}

	/** A new order of the user for the product, not paid yet. */
	static Order newOrder(State state, User user, Product p, BigDecimal amount, Voucher coupon) {
		Order o = new Order();
		int n = state.nextId();
		o.id = "P" + n;
		o.userId = user.id;
		o.productId = p.id;
		o.amount = amount;
		o.voucherId = coupon == null ? null : coupon.id;
		o.time = System.currentTimeMillis();
		state.orders.put(o.id, o);
		return o;
	}

	/**
	 * Pays the order: it becomes a holding, the product's remaining amount drops, the coupon is
	 * used up, and a new card it was paid with is bound.
	 */
	static void pay(State state, Order o) throws Exception {
		Product p = state.products.get(o.productId);
		p.sellingAmount -= o.amount.longValue();
		if (p.sellingAmount == 0) {
			p.tradeStatus = Product.SOLD_OUT;
		}
		Voucher coupon = voucher(state, o.voucherId);
		if (coupon != null) {
			coupon.status = "2";
		}
		if (o.newCard != null && cardOf(state, o.userId, o.newCard.number) == null) {
			CardEndpoints.bind(state, o.newCard, 1);
			o.cardId = o.newCard.id;
		}
		o.state = Order.PAID;
		o.time = System.currentTimeMillis();
	}

	/**
	 * The router of a card payment. action_id 2 places a purchase: params user_id, product_id,
	 * amount, authentic_name, id_card, bank_card_number, bank_card_phone_number, bank_id, coupon_*.
	 * The order goes to the channel of the card's bank (CardEndpoints.channel): L2 (the body carries
	 * the order's no_order, oid_paybill and token; the SMS code is sent to the card's phone) or PE
	 * (the body is the plugin's request, MerchOrderId the order). A card the user has not bound yet
	 * passes the bind checks and is bound once paid. An unknown user gets -5011.
	 */
	static JSONObject channelRouter(Request request, State state) throws Exception {
		User user = state.user(request.intParam("user_id", 0));
		if (user == null) {
			return routeRefusal(-5011, LOGGED_OUT);
		}
		Product p = state.products.get(request.param("product_id"));
		BigDecimal amount = new BigDecimal(request.param("amount"));
		Voucher coupon = voucher(state, request.param("coupon_id"));
		String why = refusal(state, user, p, amount, coupon, request.param("coupon_id"));
		if (why != null) {
			return routeRefusal(-1, why);
		}
		Card card = cardOf(state, user.id, request.param("bank_card_number").trim());
		if (card == null && (why = CardEndpoints.refusal(request, state)) != null) {
			return routeRefusal(-1, why);
		}
		Order o = newOrder(state, user, p, amount, coupon);
		if (card != null) {
			o.cardId = card.id;
		} else {
			card = CardEndpoints.pending(request, state);
			o.newCard = card;
		}
		String channel = CardEndpoints.channel(card.bankId);
		JSONObject body;
		if ("PE".equals(channel)) {
			body = new JSONObject()
					.put("MerchOrderId", o.id)
					.put("MerchantId", "M100001")
					.put("Amount", amount.toPlainString())
					.put("Version", "1.0")
					.put("ExtData", p.name);
		} else {
			o.payBill = "B" + state.nextId();
			o.token = "T" + state.nextId();
			o.smsCode = state.sendSmsCode(card.phone);
			body = new JSONObject()
					.put("ret_code", "0000")
					.put("ret_msg", "验证码已发送")
					.put("no_order", o.id)
					.put("oid_paybill", o.payBill)
					.put("token", o.token);
		}
		return new JSONObject()
				.put("head_status_code", 0)
				.put("pay_channel", channel)
				.put("body", body.toString());
	}

	private static JSONObject routeRefusal(int code, String message) throws Exception {
		return Backend.error(code, message)
				.put("head_status_code", code)
				.put("pay_channel", "")
				.put("body", new JSONObject().put("ret_code", "9999").put("ret_msg", message)
						.put("RetMsg", message).toString());
	}

	/** The pending card order with this token, or null. */
	static Order byToken(State state, String token) {
		for (Order o : state.orders.values()) {
			if (token.equals(o.token) && Order.PENDING.equals(o.state)) {
				return o;
			}
		}
		return null;
	}

	/** Sends a new SMS code for a pending card order: params token, purchase_id, amount, coupon_*. */
	static JSONObject resendSms(Request request, State state) throws Exception {
		Order o = byToken(state, request.param("token"));
		if (o == null) {
			return Backend.error(-1, "订单已失效，请重新下单");
		}
		o.smsCode = state.sendSmsCode(o.newCard != null ? o.newCard.phone : state.cards.get(o.cardId).phone);
		return Backend.reply(1).put("ret_code", "0000").put("ret_msg", "验证码已发送");
	}

	/**
	 * Pays a pending card order with its SMS code: params token, order_number (oid_paybill),
	 * verify_code, user_id and the card and coupon fields. 2001 when paid.
	 */
	static JSONObject purchase(Request request, State state) throws Exception {
		Order o = byToken(state, request.param("token"));
		if (o == null || !o.payBill.equals(request.param("order_number"))
				|| o.userId != request.intParam("user_id", 0)) {
			return Backend.error(-1, "订单已失效，请重新下单");
		}
		if (!o.smsCode.equals(request.param("verify_code"))) {
			return Backend.error(-1, "验证码错误，请重新输入");
		}
		Product p = state.products.get(o.productId);
		if (o.amount.longValue() > p.sellingAmount) {
			o.state = Order.CANCELLED;
			return Backend.error(-1, "产品剩余额度不足，订单已取消");
		}
		pay(state, o);
		return Backend.reply(2001).put("ret_code", "0000").put("ret_msg", "购买成功").put("purchase_id", o.id);
	}

	/** The user leaves the SMS screen: params purchase_id, user_id, sign. 1001 when cancelled. */
	static JSONObject cancelOrder(Request request, State state) throws Exception {
		Order o = state.orders.get(request.param("purchase_id"));
		if (o == null || o.userId != request.intParam("user_id", 0) || !Order.PENDING.equals(o.state)) {
			return Backend.error(-1, "订单不存在或已处理");
		}
		o.state = Order.CANCELLED;
		return Backend.reply(1001).put("ret_msg", "订单已取消");
	}

	/** The user cancelled in the payment plugin: param purchase_id (the MerchOrderId). */
	static JSONObject peCancelOrder(Request request, State state) throws Exception {
		Order o = state.orders.get(request.param("purchase_id"));
		if (o == null || !Order.PENDING.equals(o.state)) {
			return Backend.error(-1, "订单不存在或已处理");
		}
		o.state = Order.CANCELLED;
		return Backend.reply(6801).put("ret_msg", "订单已取消");
	}

	/**
	 * The payment gateway's notice that the plugin order MerchOrderId is paid (the real gateway
	 * calls the merchant's server; the plugin's stand-in calls this). Returns whether it paid a
	 * pending order.
	 */
	public static boolean gatewayPaid(String merchOrderId) {
		State state = Backend.state;
		if (state == null) {
			return false;
		}
		synchronized (state) {
			Order o = state.orders.get(merchOrderId);
			if (o == null || !Order.PENDING.equals(o.state) || o.token != null) {
				return false;
			}
			try {
				pay(state, o);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return true;
		}
	}

	/** The app asks how a plugin order ended: params the plugin's result (MerchOrderId ...). 2 when paid. */
	static JSONObject peCheckOrder(Request request, State state) throws Exception {
		Order o = state.orders.get(request.param("MerchOrderId"));
		if (o == null) {
			return Backend.error(-1, "订单不存在");
		}
		if (Order.PAID.equals(o.state)) {
			return Backend.reply(2).put("ret_msg", "购买成功");
		}
		if (Order.CANCELLED.equals(o.state)) {
			return Backend.error(-1, "订单已取消");
		}
		return Backend.error(-1, "银行尚未确认支付，请稍后查看购买记录");
	}

	/** After a purchase: param userId. result_code "200" with a remark when it was the user's first. */
	static JSONObject firstPurchase(Request request, State state) throws Exception {
		int paid = 0;
		int userId = request.intParam("userId", 0);
		for (Order o : state.orders.values()) {
			if (o.userId == userId && Order.PAID.equals(o.state)) {
				paid++;
			}
		}
		if (paid == 1) {
			return new JSONObject().put("result_code", "200").put("result_msg", "恭喜您完成首次投资！");
		}
		return new JSONObject().put("result_code", "201").put("result_msg", "");
	}

	/**
	 * The balance account's purchase (SinaPurchase; SinaInterestPurchase for installment products):
	 * params target, user_code. target getAvailableBalance: the balance. target depositPurchase
	 * (+ user_id, product_id, amount, pwd, coupon_*): pays amount less the coupon from the balance
	 * with the trade password. An unknown user_code gets -5011.
	 */
	static JSONObject balancePurchase(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		if (user == null) {
			return Backend.error(-5011, LOGGED_OUT);
		}
		Account account = user.account;
		BigDecimal balance = account == null ? BigDecimal.ZERO : account.balance;
		if (!"depositPurchase".equals(request.param("target"))) {
			return Backend.reply(1).put("available_balance", balance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
		}
		if (account == null || account.paymentPassword == null) {
			return Backend.error(-1, "请先开通余额账户");
		}
		if (!account.paymentPassword.equals(request.param("pwd"))) {
			return Backend.error(-1, "交易密码错误，请重新输入");
		}
		Product p = state.products.get(request.param("product_id"));
		BigDecimal amount = new BigDecimal(request.param("amount"));
		Voucher coupon = voucher(state, request.param("coupon_id"));
		String why = refusal(state, user, p, amount, coupon, request.param("coupon_id"));
		if (why != null) {
			return Backend.error(-1, why);
		}
		BigDecimal due = coupon == null ? amount : amount.subtract(coupon.money).max(BigDecimal.ZERO);
		if (balance.compareTo(due) < 0) {
			return Backend.error(-1, "余额不足，请先充值");
		}
		Order o = newOrder(state, user, p, amount, coupon);
		o.byBalance = true;
		account.balance = balance.subtract(due);
		Account.Entry entry = new Account.Entry();
		entry.type = "OUT";
		entry.description = "购买" + p.name;
		entry.amount = due;
		entry.time = Product.time(state.now());
		entry.status = "成功";
		account.entries.add(entry);
		pay(state, o);
		return Backend.reply(1).put("purchase_id", o.id).put("ret_msg", "购买成功");
	}
}

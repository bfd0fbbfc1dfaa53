package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asset endpoints of the stand-in backend: the assets tab summary, holdings by kind and per card,
 * the current (活期) holding with its withdrawal to a card and its deal records, and vouchers.
 * Holdings are the user's paid Orders; a withdrawal of a current holding is kept in
 * State.withdrawals as an Order (amount taken out, card paid to). Profit accrues daily from the
 * value date (the day after purchase) at the product's annual rate, up to the term.
 */
final class AssetEndpoints {
	/** Withdrawals of a current holding allowed per day. */
	static final int DAILY_WITHDRAWALS = 3;
	private static final long DAY = 24L * 60 * 60 * 1000;

	static void register() {
		Backend.register("UserAssetNew", AssetEndpoints::summary);
		Backend.register("UserAssetsDetailsListInterest", AssetEndpoints::holdingsByKind);
		Backend.register("UserAssetsDetailsListCoupon", AssetEndpoints::holdingList);
		Backend.register("UserAssetDetailCoupon", AssetEndpoints::holdingCards);
		Backend.register("UserAssetDetailInterest", AssetEndpoints::holdingCards);
		Backend.register("UserCurrentBriefAsset", AssetEndpoints::currentBrief);
		Backend.register("UserCurrentCardAsset", AssetEndpoints::currentCards);
		Backend.register("L2CurrentWithdrawPrompt", AssetEndpoints::withdrawPrompt);
		Backend.register("L2CurrentWithdraw", AssetEndpoints::withdraw);
		Backend.register("UserCurrentDeposit", AssetEndpoints::currentDeposits);
		Backend.register("couponServlet", AssetEndpoints::vouchers);
		Backend.register("CouponProductDeServlet", AssetEndpoints::voucherProducts);
	}

	// ---- holdings ----------------------------------------------------------------------------

	static List<Order> paidOrders(State state, int userId) {
		List<Order> found = new ArrayList<Order>();
		for (Order o : state.orders.values()) {
			if (o.userId == userId && Order.PAID.equals(o.state) && state.products.containsKey(o.productId)) {
				found.add(o);
			}
		}
		return found;
	}

	static Date bought(Order o, Date now) {
		return o.time == 0 ? now : new Date(o.time);
	}

	/** Whole days of interest from the value date to now, at most the term (0 for a current product). */
	static long daysHeld(Product p, Order o, Date now) {
		Date bought = bought(o, now);
		long days = Math.max(0, days(p.valueDate(bought), now));
		if (p.typeId != Product.TYPE_CURRENT) {
			days = Math.min(days, days(p.valueDate(bought), p.repaymentDate(bought)));
		}
		return days;
	}

	/** Calendar days from one date to another. */
	static long days(Date from, Date to) {
		return ChronoUnit.DAYS.between(from.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
				to.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
	}

	static BigDecimal interest(BigDecimal amount, double rate, long days) {
		return amount.multiply(BigDecimal.valueOf(rate)).multiply(BigDecimal.valueOf(days))
				.divide(BigDecimal.valueOf(365), 2, RoundingMode.DOWN);
	}

	static boolean repaid(Product p, Order o, Date now) {
		return p.typeId != Product.TYPE_CURRENT && !now.before(p.repaymentDate(bought(o, now)));
	}

	static BigDecimal coupon(State state, Order o) {
		for (Voucher v : state.vouchers) {
			if (v.id != null && v.id.equals(o.voucherId)) {
				return v.money;
			}
		}
		return BigDecimal.ZERO;
	}

	/** Whether the product is of the kind: "1" all, "2" fixed term, "3" current, "4" equal installments. */
	static boolean ofKind(Product p, String kind) {
		switch (kind) {
			case "2":
				return p.typeId != Product.TYPE_CURRENT && p.typeId != Product.TYPE_INSTALLMENT;
			case "3":
				return p.typeId == Product.TYPE_CURRENT;
			case "4":
				return p.typeId == Product.TYPE_INSTALLMENT;
			default:
				return true;
		}
	}

	/** One fixed or installment holding (one purchase), with the fields both asset lists read. */
	static JSONObject holding(State state, Order o, Date now) throws Exception {
		Product p = state.products.get(o.productId);
		Date bought = bought(o, now);
		long term = days(p.valueDate(bought), p.repaymentDate(bought));
		BigDecimal profit = interest(o.amount, p.annualRate, daysHeld(p, o, now));
		BigDecimal coupon = coupon(state, o);
		boolean repaid = repaid(p, o, now);
		return new JSONObject()
				.put("purchase_id", o.id)
				.put("product_id", p.id)
				.put("product_name", p.name)
				.put("product_type_id", p.typeId)
				.put("holding_capital", repaid ? "0" : o.amount.toPlainString())
				.put("holding_profit", profit.toPlainString())
				.put("owning_profit", profit.toPlainString())
				.put("expire_profit", interest(o.amount, p.annualRate, term).toPlainString())
				.put("fake_repayment_time", Product.day(p.repaymentDate(bought)))
				.put("repayment_status", repaid ? "已还款" : "待还款")
				.put("repayment_status_id", repaid ? 2 : 1)
				.put("repayment_display", p.typeId == Product.TYPE_INSTALLMENT ? "每月还款，共" + p.termMonths + "期" : "")
				.put("number_periods", String.valueOf(p.termMonths))
				.put("term", p.termMonths)
				.put("coupon_money", coupon.toPlainString())
				.put("actual_payment_amount", o.amount.subtract(coupon).toPlainString())
				.put("experience_amount", 0)
				.put("experience_profit", "0")
				.put("experience_Fit", "0");
	}

	/** A user's current holding: per card (null key for balance payments) principal and interest. */
	static final class Current {
		Product product;
		final Map<String, BigDecimal> principal = new LinkedHashMap<String, BigDecimal>();
		final Map<String, BigDecimal> interest = new LinkedHashMap<String, BigDecimal>();
		BigDecimal totalPrincipal = BigDecimal.ZERO;
		BigDecimal totalInterest = BigDecimal.ZERO;
		BigDecimal bought = BigDecimal.ZERO;
	}

	static Current current(State state, int userId, Date now) {
		Current c = new Current();
		for (Order o : paidOrders(state, userId)) {
			Product p = state.products.get(o.productId);
			if (p.typeId != Product.TYPE_CURRENT) {
				continue;
			}
			c.product = p;
			c.bought = c.bought.add(o.amount);
			c.principal.merge(o.cardId, o.amount, BigDecimal::add);
			c.interest.merge(o.cardId, interest(o.amount, p.annualRate, daysHeld(p, o, now)), BigDecimal::add);
		}
		for (Order w : state.withdrawals) {
			if (w.userId == userId) {
				c.principal.merge(w.cardId, w.amount.negate(), BigDecimal::add);
				BigDecimal left = c.interest.getOrDefault(w.cardId, BigDecimal.ZERO);
				BigDecimal card = c.principal.get(w.cardId).add(w.amount);
				// the interest on the amount taken out goes with it
				if (card.signum() > 0) {
					c.interest.put(w.cardId, left.subtract(left.multiply(w.amount).divide(card, 2, RoundingMode.DOWN)));
				}
			}
		}
		for (Map.Entry<String, BigDecimal> e : c.principal.entrySet()) {
			c.totalPrincipal = c.totalPrincipal.add(e.getValue());
			c.totalInterest = c.totalInterest.add(c.interest.getOrDefault(e.getKey(), BigDecimal.ZERO));
		}
		return c;
	}

	static int withdrawalsToday(State state, int userId, Date now) {
		String today = Product.day(now);
		int n = 0;
		for (Order w : state.withdrawals) {
			if (w.userId == userId && today.equals(Product.day(new Date(w.time)))) {
				n++;
			}
		}
		return n;
	}

	/** Principal of the user's fixed and installment holdings not yet repaid (for other areas' replies). */
	static BigDecimal fixedHolding(State state, int userId) {
		Date now = state.now();
		BigDecimal sum = BigDecimal.ZERO;
		for (Order o : paidOrders(state, userId)) {
			Product p = state.products.get(o.productId);
			if (p.typeId != Product.TYPE_CURRENT && !repaid(p, o, now)) {
				sum = sum.add(o.amount);
			}
		}
		return sum;
	}

	/** Principal and interest of the user's current holding (for other areas' replies). */
	static BigDecimal currentHolding(State state, int userId) {
		Current c = current(state, userId, state.now());
		return c.totalPrincipal.add(c.totalInterest);
	}

	static User user(Request request, State state) {
		User u = state.user(request.intParam("user_id", 0));
		return u != null ? u : state.userByCode(request.param("user_code"));
	}

	static String bankName(int bankId) {
		String[] names = unnamed.AppConfig.getBankNames();
		return bankId >= 0 && bankId < names.length ? names[bankId] : "";
	}

	// ---- endpoints ---------------------------------------------------------------------------

	/**
	 * The assets tab: params user_code, user_id, target. map: yesterday's profit, holdings (fixed
	 * principal not yet repaid plus current principal), accumulated profit, fixed purchases in all
	 * (the VIP bar), the balance, whether a current holding exists, and how many holdings are
	 * repaid within 7 days. user_process as GetUserProcess counts it (User.process).
	 */
	static JSONObject summary(Request request, State state) throws Exception {
		User u = state.user(request.intParam("user_id", 0));
		if (u == null || !u.code.equals(request.param("user_code"))) {
			return Backend.error(-1, "用户信息有误，请重新登录");
		}
		Date now = state.now();
		BigDecimal daily = BigDecimal.ZERO, holding = BigDecimal.ZERO, accumulated = BigDecimal.ZERO;
		long fixedBought = 0;
		int expiring = 0;
		for (Order o : paidOrders(state, u.id)) {
			Product p = state.products.get(o.productId);
			if (p.typeId == Product.TYPE_CURRENT) {
				continue;
			}
			fixedBought += o.amount.longValue();
			accumulated = accumulated.add(interest(o.amount, p.annualRate, daysHeld(p, o, now)));
			if (!repaid(p, o, now)) {
				holding = holding.add(o.amount);
				if (daysHeld(p, o, now) > 0) {
					daily = daily.add(interest(o.amount, p.annualRate, 1));
				}
				if (days(now, p.repaymentDate(bought(o, now))) <= 7) {
					expiring++;
				}
			}
		}
		Current c = current(state, u.id, now);
		holding = holding.add(c.totalPrincipal);
		accumulated = accumulated.add(c.totalInterest);
		if (c.product != null && c.totalPrincipal.signum() > 0) {
			daily = daily.add(interest(c.totalPrincipal, c.product.annualRate, 1));
		}
		JSONObject map = new JSONObject()
				.put("profit_daily", daily.toPlainString())
				.put("holding_amount", holding.toPlainString())
				.put("accumulative_profit", accumulated.toPlainString())
				.put("total_purchase_amount", fixedBought)
				.put("deposit_total_amount", u.account == null ? "0" : u.account.balance.toPlainString())
				.put("is_have_current", c.bought.signum() > 0 ? "Y" : "N")
				.put("recent_expire", expiring);
		return Backend.reply(10000).put("user_code", u.code).put("user_process", u.process()).put("map", map);
	}

	/**
	 * Bought assets by kind (AccountAssetActivity's tabs): params user_id, type ("1" all, "2" fixed,
	 * "3" current, "4" equal installments). One entry per purchase; the current holding is one
	 * entry while it holds principal.
	 */
	static JSONObject holdingsByKind(Request request, State state) throws Exception {
		User u = state.user(request.intParam("user_id", 0));
		if (u == null) {
			return Backend.error(-1, "用户不存在");
		}
		return Backend.reply(10000).put("array", holdings(state, u.id, request.param("type")));
	}

	static JSONArray holdings(State state, int userId, String kind) throws Exception {
		Date now = state.now();
		JSONArray array = new JSONArray();
		for (Order o : paidOrders(state, userId)) {
			Product p = state.products.get(o.productId);
			if (p.typeId != Product.TYPE_CURRENT && ofKind(p, kind)) {
				array.put(holding(state, o, now));
			}
		}
		Current c = current(state, userId, now);
		if (c.product != null && c.totalPrincipal.signum() > 0 && ofKind(c.product, kind)) {
			array.put(currentEntry(c));
		}
		return array;
	}

	static JSONObject currentEntry(Current c) throws Exception {
		return new JSONObject()
				.put("purchase_id", "")
				.put("product_id", c.product.id)
				.put("product_name", c.product.name)
				.put("product_type_id", Product.TYPE_CURRENT)
				.put("holding_capital", c.totalPrincipal.toPlainString())
				.put("holding_profit", c.totalInterest.toPlainString())
				.put("owning_profit", c.totalInterest.toPlainString())
				.put("expire_profit", "0")
				.put("fake_repayment_time", "")
				.put("repayment_status", "持有中")
				.put("repayment_status_id", 1)
				.put("repayment_display", "随存随取")
				.put("number_periods", "0")
				.put("term", 0)
				.put("coupon_money", "0")
				.put("actual_payment_amount", c.totalPrincipal.toPlainString())
				.put("experience_amount", 0)
				.put("experience_profit", "0")
				.put("experience_Fit", "0");
	}

	/** The older asset list: params user_id, or user_code (+ target "current": the current holding only). */
	static JSONObject holdingList(Request request, State state) throws Exception {
		User u = user(request, state);
		if (u == null) {
			return Backend.error(-1, "用户不存在");
		}
		return Backend.reply(10000).put("array", holdings(state, u.id, "current".equals(request.param("target")) ? "3" : "1"));
	}

	/**
	 * One product's holding per card it was paid with: params product_id, user_id. amount is
	 * principal plus profit. Purchases paid from the balance count under the safe card.
	 */
	static JSONObject holdingCards(Request request, State state) throws Exception {
		User u = state.user(request.intParam("user_id", 0));
		Product p = state.products.get(request.param("product_id"));
		if (u == null || p == null) {
			return Backend.error(-1, "资产不存在");
		}
		Date now = state.now();
		Map<String, BigDecimal[]> perCard = new LinkedHashMap<String, BigDecimal[]>();
		if (p.typeId == Product.TYPE_CURRENT) {
			Current c = current(state, u.id, now);
			for (Map.Entry<String, BigDecimal> e : c.principal.entrySet()) {
				perCard.put(e.getKey(), new BigDecimal[]{e.getValue(), c.interest.getOrDefault(e.getKey(), BigDecimal.ZERO)});
			}
		} else {
			for (Order o : paidOrders(state, u.id)) {
				if (o.productId.equals(p.id) && !repaid(p, o, now)) {
					BigDecimal[] sum = perCard.computeIfAbsent(o.cardId, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
					sum[0] = sum[0].add(o.amount);
					sum[1] = sum[1].add(interest(o.amount, p.annualRate, daysHeld(p, o, now)));
				}
			}
		}
		JSONArray array = new JSONArray();
		for (Map.Entry<String, BigDecimal[]> e : perCard.entrySet()) {
			Card card = card(state, u, e.getKey());
			if (e.getValue()[0].signum() <= 0 || card == null) {
				continue;
			}
			array.put(new JSONObject()
					.put("amount", e.getValue()[0].add(e.getValue()[1]).toPlainString())
					.put("capital", e.getValue()[0].toPlainString())
					.put("profit", e.getValue()[1].toPlainString())
					.put("bank_id", card.bankId)
					.put("bank_name", bankName(card.bankId))
					.put("bank_card_number", card.number));
		}
		return Backend.reply(10000).put("array", array);
	}

	/** The card an order was paid with; for a balance payment (no card) the user's safe card. */
	static Card card(State state, User u, String cardId) {
		if (cardId != null) {
			return state.cards.get(cardId);
		}
		for (Card c : state.cards.values()) {
			if (c.userId == u.id && (c.safe || u.account != null && c.code != null && c.code.equals(u.account.safeCardCode))) {
				return c;
			}
		}
		return null;
	}

	/**
	 * The current holding (活期宝): params user_id. map: accumulated profit, current asset
	 * (principal + profit), principal, what can be taken out, and the fields AssetDetailActivity
	 * reads. The current product is named even when nothing is held.
	 */
	static JSONObject currentBrief(Request request, State state) throws Exception {
		User u = state.user(request.intParam("user_id", 0));
		if (u == null) {
			return Backend.error(-1, "用户不存在");
		}
		Current c = current(state, u.id, state.now());
		Product p = c.product;
		if (p == null) {
			for (Product each : state.products.values()) {
				if (each.typeId == Product.TYPE_CURRENT) {
					p = each;
					break;
				}
			}
		}
		JSONObject map = new JSONObject()
				.put("product_id", p == null ? "" : p.id)
				.put("product_name", p == null ? "" : p.name)
				.put("product_type_id", Product.TYPE_CURRENT)
				.put("profit", c.totalInterest.toPlainString())
				.put("current_asset", c.totalPrincipal.add(c.totalInterest).toPlainString())
				.put("amount", c.totalPrincipal.toPlainString())
				.put("take_amount", c.totalPrincipal.toPlainString())
				.put("holding_capital", c.totalPrincipal.toPlainString())
				.put("holding_profit", c.totalInterest.toPlainString())
				.put("repayment_status", "持有中")
				.put("fake_repayment_time", "");
		return Backend.reply(10000).put("map", map);
	}

	/**
	 * The cards a current holding can be taken out to (those it was paid with, while they hold
	 * principal): params user_id. withdrawal_all_times is the daily limit, withdrawal_times
	 * today's count.
	 */
	static JSONObject currentCards(Request request, State state) throws Exception {
		User u = state.user(request.intParam("user_id", 0));
		if (u == null) {
			return Backend.error(-1, "用户不存在").put("withdrawal_all_times", DAILY_WITHDRAWALS).put("withdrawal_times", 0);
		}
		Date now = state.now();
		Current c = current(state, u.id, now);
		JSONArray array = new JSONArray();
		for (Map.Entry<String, BigDecimal> e : c.principal.entrySet()) {
			Card card = card(state, u, e.getKey());
			if (e.getValue().signum() <= 0 || card == null) {
				continue;
			}
			array.put(new JSONObject()
					.put("bank_card_id", card.id)
					.put("bank_id", card.bankId)
					.put("card_number", card.number)
					.put("province_code", card.provinceCode)
					.put("city_code", card.cityCode)
					.put("branch", card.branch)
					.put("current_principal", e.getValue().intValue())
					.put("current_interest", c.interest.getOrDefault(e.getKey(), BigDecimal.ZERO).doubleValue()));
		}
		return Backend.reply(10000)
				.put("withdrawal_all_times", DAILY_WITHDRAWALS)
				.put("withdrawal_times", withdrawalsToday(state, u.id, now))
				.put("array", array);
	}

	/** The prompt before a withdrawal: param amount (principal plus its interest). */
	static JSONObject withdrawPrompt(Request request, State state) throws Exception {
		BigDecimal amount;
		try {
			amount = new BigDecimal(request.param("amount").trim());
		} catch (NumberFormatException e) {
			amount = BigDecimal.ZERO;
		}
		if (amount.signum() <= 0) {
			return Backend.error(-1, "取现金额有误");
		}
		return Backend.reply(1).put("prompt_msg", "您本次取现" + amount.setScale(2, RoundingMode.DOWN).toPlainString()
				+ "元（含收益），预计1-2个工作日到账，确定取现吗？");
	}

	/**
	 * Takes principal of the current holding out to a card: params user_id, principal,
	 * authentic_name, card_number, bank_id, bank_card_id, province_code, city_code, branch
	 * ("need_not" for banks that need no branch) and sign (MD5 of the other fields sorted by name,
	 * "name=value&" each, then "key=" and the key of system property market.sign.key). Refused: a
	 * bad sign, another user's card, an amount not a positive multiple of 100 or over what the
	 * card holds, the day's limit reached, a bank that needs its branch without one. The branch
	 * sent is kept on the card. Success: status_code 10050 and result_message.
	 */
	static JSONObject withdraw(Request request, State state) throws Exception {
		if (!request.param("sign").equals(sign(request.params))) {
			return Backend.error(-1, "签名校验失败");
		}
		User u = state.user(request.intParam("user_id", 0));
		Card card = state.cards.get(request.param("bank_card_id"));
		if (u == null || card == null || card.userId != u.id || !card.number.equals(request.param("card_number"))) {
			return Backend.error(-1, "取现银行卡有误");
		}
		Date now = state.now();
		if (withdrawalsToday(state, u.id, now) >= DAILY_WITHDRAWALS) {
			return Backend.error(-1, "对不起，您今日取现已达上限，请明日再取现");
		}
		int principal = request.intParam("principal", 0);
		Current c = current(state, u.id, now);
		String key = null;
		for (String k : c.principal.keySet()) {
			if (card == card(state, u, k)) {
				key = k;
			}
		}
		BigDecimal held = key == null ? BigDecimal.ZERO : c.principal.get(key);
		if (principal <= 0 || principal % 100 != 0 || BigDecimal.valueOf(principal).compareTo(held) > 0) {
			return Backend.error(-1, "取现金额有误，可取本金" + held.toPlainString() + "元");
		}
		if (!"need_not".equals(request.param("province_code"))) {
			if (request.param("province_code").isEmpty() || request.param("city_code").isEmpty() || request.param("branch").isEmpty()) {
				return Backend.error(-1, "请补全开户行信息");
			}
			card.provinceCode = request.param("province_code");
			card.cityCode = request.param("city_code");
			card.branch = request.param("branch");
		}
		Order w = new Order();
		w.id = "W" + state.nextId();
		w.userId = u.id;
		w.productId = c.product.id;
		w.cardId = key;
		w.amount = BigDecimal.valueOf(principal);
		w.state = Order.PAID;
		w.time = now.getTime();
		state.withdrawals.add(w);
		return Backend.reply(10050).put("result_message", "您已成功取现" + principal + "元至" + bankName(card.bankId)
				+ "（尾号" + card.number.substring(Math.max(0, card.number.length() - 4)) + "），预计1-2个工作日到账");
	}

	static String sign(Map<String, String> params) throws Exception {
		List<String> names = new ArrayList<String>(params.keySet());
		names.remove("sign");
		Collections.sort(names);
		StringBuilder text = new StringBuilder();
		for (String name : names) {
			text.append(name).append('=').append(params.get(name)).append('&');
		}
		text.append("key=").append(System.getProperty("market.sign.key", ""));
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/**
	 * The current holding's deal records, newest first: params user_id. Purchases ("IN") and
	 * withdrawals ("OUT", with the card), each with its steps in status_array.
	 */
	static JSONObject currentDeposits(Request request, State state) throws Exception {
		User u = state.user(request.intParam("user_id", 0));
		if (u == null) {
			return Backend.reply(-1).put("status_msg", "用户不存在");
		}
		Date now = state.now();
		List<Order> records = new ArrayList<Order>();
		for (Order o : paidOrders(state, u.id)) {
			if (state.products.get(o.productId).typeId == Product.TYPE_CURRENT) {
				records.add(o);
			}
		}
		for (Order w : state.withdrawals) {
			if (w.userId == u.id) {
				records.add(w);
			}
		}
		records.sort((a, b) -> Long.compare(bought(b, now).getTime(), bought(a, now).getTime()));
		JSONArray array = new JSONArray();
		for (Order o : records) {
			boolean out = state.withdrawals.contains(o);
			Date time = bought(o, now);
			Card card = card(state, u, o.cardId);
			JSONArray steps = new JSONArray()
					.put(step(out ? "取现申请成功" : "购买成功", Product.time(time), 1, "Y"))
					.put(step(out ? "资金到账" : "开始计息", Product.day(new Date(time.getTime() + DAY)), 2,
							now.getTime() >= time.getTime() + DAY ? "Y" : "N"));
			array.put(new JSONObject()
					.put("deposit_type", out ? "OUT" : "IN")
					.put("deposit_dec", out ? "取现" : "购买" + state.products.get(o.productId).series)
					.put("deposit_time", Product.time(time))
					.put("amount", o.amount.toPlainString())
					.put("status_array", steps.toString())
					.put("bank_card_number", card == null ? "" : card.number)
					.put("bank_name", card == null ? "" : bankName(card.bankId)));
		}
		return Backend.reply(1).put("user_fund_deposit", array);
	}

	static JSONObject step(String name, String time, int icon, String complete) throws Exception {
		return new JSONObject().put("status_name", name).put("status_time", time).put("ico_tag", icon).put("is_complete", complete);
	}

	/** The status a voucher shows: an unused one past its end date is expired ("3"). */
	static String status(Voucher v, Date now) {
		return "1".equals(v.status) && v.end != null && v.end.compareTo(Product.day(now)) < 0 ? "3" : v.status;
	}

	/** The user's vouchers, all statuses (the app sorts them into its tabs): params user_id. */
	static JSONObject vouchers(Request request, State state) throws Exception {
		User u = state.user(request.intParam("user_id", 0));
		if (u == null) {
			return Backend.error(-1, "用户不存在");
		}
		Date now = state.now();
		JSONArray array = new JSONArray();
		for (Voucher v : state.vouchers) {
			if (v.userId == u.id) {
				array.put(new JSONObject()
						.put("coupon_id", v.id)
						.put("coupon_name", v.name)
						.put("coupon_money", v.money.toPlainString())
						.put("use_limit", v.useLimit)
						.put("valid_begin_time", v.begin == null ? "" : v.begin)
						.put("valid_end_time", v.end == null ? "" : v.end)
						.put("status", status(v, now))
						.put("applicable_products", "单笔投资满" + v.useLimit + "元的产品")
						.put("describe", "投资时抵扣" + v.money.toPlainString() + "元"));
			}
		}
		return Backend.reply(1).put("array", array);
	}

	/** The products an unused voucher applies to: those on sale whose ceiling reaches its use limit. Params coupon_id. */
	static JSONObject voucherProducts(Request request, State state) throws Exception {
		Voucher voucher = null;
		for (Voucher v : state.vouchers) {
			if (v.id != null && v.id.equals(request.param("coupon_id"))) {
				voucher = v;
			}
		}
		Date now = state.now();
		if (voucher == null || !"1".equals(status(voucher, now))) {
			return Backend.error(-1, "代金券不可用");
		}
		JSONArray array = new JSONArray();
		for (Product p : state.products.values()) {
			if (p.tradeStatus == Product.SELLING && p.ceilAmount >= voucher.useLimit) {
				array.put(p.toJson(now));
			}
		}
		return Backend.reply(1).put("array", array);
	}
}

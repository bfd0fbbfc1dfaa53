package stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * Balance account (custody) endpoints of the stand-in backend: the user's process stage, the trade
 * password, the safe card, recharge, the recharge check, withdrawal and the ledger. The account
 * lives in User.account (created with the trade password); a balance payment (SinaPurchase)
 * checks Account.paymentPassword and lowers Account.balance. SMS codes are kept in
 * State.smsCodes under the phone they went to.
 */
final class BalanceEndpoints {

	static void register() {
		Backend.register("GetUserProcess", BalanceEndpoints::userProcess);
		Backend.register("Sina2StoreUserPaymentPwd", BalanceEndpoints::storePassword);
		Backend.register("SinaSendPaymentPwdSMS", BalanceEndpoints::sendPasswordSms);
		Backend.register("SinaUpdatePaymentPwd", BalanceEndpoints::updatePassword);
		Backend.register("SinaUserDeposit", BalanceEndpoints::safeCard);
		Backend.register("SinaHostSafeCard", BalanceEndpoints::bindSafeCard);
		Backend.register("SinaHostSafeCardAdvance", BalanceEndpoints::bindSafeCardAdvance);
		Backend.register("SinaHostDeposit", BalanceEndpoints::deposit);
		Backend.register("SinaHostDepositAdvance", BalanceEndpoints::depositAdvance);
		Backend.register("SinaCheckOrder", BalanceEndpoints::checkOrder);
		Backend.register("SinaDepositWithdraw", BalanceEndpoints::withdraw);
		Backend.register("SinaUnbindSafeCard", BalanceEndpoints::unbindSafeCard);
		Backend.register("SinaAccountAssets", BalanceEndpoints::accountAssets);
	}

	/** user_code, phone_number, user_id: status 1 and user_process (User.process); an unknown user gets 0. */
	static JSONObject userProcess(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		if (user == null) {
			return Backend.error(0, "用户不存在，请重新登录");
		}
		int process = user.process();
		return Backend.reply(1).put("user_process", process)
				.put("result_msg", process < 2 ? "请先绑定银行卡完成实名认证" : "");
	}

	/** user_code, payment_pwd, re_payment_pwd: sets the trade password while the account is not yet open. */
	static JSONObject storePassword(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		String pwd = request.param("payment_pwd");
		if (user == null) {
			return Backend.error(0, "用户不存在，请重新登录");
		}
		if (pwd.length() < 6) {
			return Backend.error(0, "请输入六位交易密码");
		}
		if (!pwd.equals(request.param("re_payment_pwd"))) {
			return Backend.error(0, "两次输入的交易密码不一致");
		}
		if (user.account != null && user.account.safeCardCode != null) {
			return Backend.error(0, "交易密码已设置，如需更改请修改交易密码");
		}
		if (user.account == null) {
			user.account = new Account();
		}
		user.account.paymentPassword = pwd;
		return Backend.reply(1).put("ret_msg", "交易密码设置成功");
	}

	/** phone_number, user_code: sends a code to the user's own phone. */
	static JSONObject sendPasswordSms(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		if (user == null || user.account == null || !user.phone.equals(request.param("phone_number"))) {
			return Backend.error(0, "短信发送失败");
		}
		state.sendSmsCode(user.phone);
		return Backend.reply(1).put("ret_msg", "验证码已发送");
	}

	/** phone_number, user_code, verify_code, last_id_card, payment_pwd, re_payment_pwd: a new trade password. */
	static JSONObject updatePassword(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		if (user == null || user.account == null) {
			return Backend.error(0, "您还未开通余额账户");
		}
		String code = state.smsCodes.get(user.phone);
		if (code == null || !code.equals(request.param("verify_code"))) {
			return Backend.error(0, "验证码错误");
		}
		String idCard = user.idCard == null ? "" : user.idCard;
		if (idCard.length() < 6 || !idCard.substring(idCard.length() - 6).equalsIgnoreCase(request.param("last_id_card"))) {
			return Backend.error(0, "身份证号后六位不正确");
		}
		String pwd = request.param("payment_pwd");
		if (pwd.length() < 6 || !pwd.equals(request.param("re_payment_pwd"))) {
			return Backend.error(0, "两次输入的密码不一致");
		}
		user.account.paymentPassword = pwd;
		state.smsCodes.remove(user.phone);
		return Backend.reply(1).put("ret_msg", "交易密码修改成功");
	}

	/**
	 * user_code: 4001 and the safe card with the balance (user_deposit) and need_supply ("need"
	 * while the card's opening branch is unknown); -4002 without a safe card.
	 */
	static JSONObject safeCard(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		Card card = safeCard(state, user);
		if (card == null) {
			return Backend.error(-4002, "您还未绑定安全卡");
		}
		return Backend.reply(4001)
				.put("ret_msg", "")
				.put("bank_name", bankName(card.bankId))
				.put("card_number", card.number)
				.put("full_card_number", card.number)
				.put("safe_card_no", card.code)
				.put("card_code", card.code)
				.put("user_deposit", money(user.account.balance))
				.put("need_supply", card.branch.isEmpty() ? "need" : "need_not")
				.put("phone_number", card.phone)
				.put("per_day_limit", card.perDayLimit)
				.put("per_purchase_limit", card.perPurchaseLimit)
				.put("province", card.province)
				.put("city", card.city);
	}

	/**
	 * bank_id, user_code, authentic_name, id_card, card_number, card_phone_number: sends an SMS code
	 * to bind the card as the safe card; replies deposit_code, ticket and card_code.
	 */
	static JSONObject bindSafeCard(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		if (user == null || user.account == null || user.account.paymentPassword == null) {
			return Backend.error(0, "请先设置交易密码");
		}
		if (user.account.safeCardCode != null) {
			return Backend.error(0, "您已绑定安全卡");
		}
		Card card = newCard(request, state, user);
		if (card == null) {
			return Backend.error(0, "银行卡信息有误，请核对后再试");
		}
		String ticket = "T" + state.nextId();
		user.account.pendingSafeCards.put(ticket, card);
		state.sendSmsCode(card.phone);
		return Backend.reply(1).put("ret_msg", "验证码已发送至银行预留手机")
				.put("deposit_code", "B" + state.nextId())
				.put("ticket", ticket)
				.put("card_code", card.code);
	}

	/** card_order_code, user_code, ticket, card_code, verify_code: binds the pending card as the safe card. */
	static JSONObject bindSafeCardAdvance(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		Card card = user == null || user.account == null ? null : user.account.pendingSafeCards.get(request.param("ticket"));
		if (card == null) {
			return Backend.error(0, "绑卡请求已失效，请重新获取验证码");
		}
		if (!request.param("verify_code").equals(state.smsCodes.get(card.phone))) {
			return Backend.error(0, "验证码错误");
		}
		user.account.pendingSafeCards.clear();
		makeSafe(state, user, card);
		return Backend.reply(1).put("ret_msg", "绑卡成功");
	}

	/**
	 * amount, user_code, card_code ("0": the card given by bank_id, card_number, authentic_name,
	 * id_card, card_phone_number, which becomes the safe card), sends an SMS code for a recharge;
	 * replies deposit_code and token.
	 */
	static JSONObject deposit(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		if (user == null || user.account == null || user.account.paymentPassword == null) {
			return Backend.error(0, "请先设置交易密码");
		}
		BigDecimal amount = amount(request.param("amount"));
		if (amount == null || amount.compareTo(new BigDecimal(100)) < 0) {
			return Backend.error(0, "充值金额100元起");
		}
		Card safe = safeCard(state, user);
		Card card;
		if ("0".equals(request.param("card_code"))) {
			card = newCard(request, state, user);
			if (card == null) {
				return Backend.error(0, "银行卡信息有误，请核对后再试");
			}
			if (safe != null) {
				if (!safe.number.equals(card.number)) {
					return Backend.error(0, "请使用安全卡充值");
				}
				card = safe;
			}
		} else if (safe != null && safe.code.equals(request.param("card_code"))) {
			card = safe;
		} else {
			return Backend.error(0, "请使用安全卡充值");
		}
		if (amount.compareTo(new BigDecimal(card.perPurchaseLimit)) > 0) {
			return Backend.error(0, "超过银行卡单笔限额");
		}
		Account.Deposit d = new Account.Deposit();
		d.code = "D" + state.nextId();
		d.token = "K" + state.nextId();
		d.amount = amount;
		d.card = card;
		user.account.deposits.put(d.code, d);
		state.sendSmsCode(card.phone);
		return Backend.reply(1).put("ret_msg", "验证码已发送至银行预留手机")
				.put("deposit_code", d.code)
				.put("token", d.token);
	}

	/** deposit_code, ticket, verify_code, card_code, user_code, amount: confirms the recharge and credits it. */
	static JSONObject depositAdvance(Request request, State state) throws Exception {
		Object[] found = findDeposit(state, request.param("deposit_code"));
		if (found == null) {
			return Backend.error(0, "充值单不存在");
		}
		User user = (User) found[0];
		Account.Deposit d = (Account.Deposit) found[1];
		if (!Account.Deposit.PENDING.equals(d.status) || !d.token.equals(request.param("ticket"))) {
			return Backend.error(0, "充值单已失效，请重新获取验证码");
		}
		if (!request.param("verify_code").equals(state.smsCodes.get(d.card.phone))) {
			return Backend.error(0, "验证码错误");
		}
		if (!d.card.safe) {
			makeSafe(state, user, d.card);
		}
		d.status = Account.Deposit.SUCCESS;
		user.account.balance = user.account.balance.add(d.amount);
		addEntry(state, user.account, "IN", "充值", d.amount);
		return Backend.reply(1).put("ret_msg", "充值已提交");
	}

	/** check_type, deposit_code: 4001 success, -4002 failed, 1 still processing (from the deposit's status). */
	static JSONObject checkOrder(Request request, State state) throws Exception {
		Object[] found = findDeposit(state, request.param("deposit_code"));
		if (found == null) {
			return Backend.error(-4002, "未找到该订单");
		}
		String status = ((Account.Deposit) found[1]).status;
		if (Account.Deposit.SUCCESS.equals(status)) {
			return Backend.reply(4001).put("ret_msg", "充值成功");
		}
		if (Account.Deposit.FAILED.equals(status)) {
			return Backend.error(-4002, "充值失败，资金未扣除");
		}
		return Backend.reply(1).put("ret_msg", "充值处理中");
	}

	/**
	 * user_code, deposit_amount, payment_pwd, safe_card_no, withdraw_step (get_content, then
	 * do_withdraw), province_code, branch, city_code, ...: checks the password and amount; the
	 * second step lowers the balance and keeps the branch the user gave for the safe card.
	 */
	static JSONObject withdraw(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		Card card = safeCard(state, user);
		if (card == null || !card.code.equals(request.param("safe_card_no"))) {
			return Backend.error(0, "安全卡信息有误");
		}
		if (!request.param("payment_pwd").equals(user.account.paymentPassword)) {
			return Backend.error(0, "交易密码错误");
		}
		BigDecimal amount = amount(request.param("deposit_amount"));
		if (amount == null || amount.signum() <= 0 || amount.compareTo(user.account.balance) > 0) {
			return Backend.error(0, "提现金额有误");
		}
		if ("get_content".equals(request.param("withdraw_step"))) {
			return Backend.reply(1).put("ret_msg", "提现" + money(amount) + "元到" + bankName(card.bankId)
					+ "尾号" + card.number.substring(card.number.length() - 4) + "，手续费0.00元，预计1-2个工作日到账");
		}
		if (card.branch.isEmpty() && !request.param("branch").isEmpty() && !"need_not".equals(request.param("branch"))) {
			card.branch = request.param("branch");
			card.provinceCode = request.param("province_code");
			card.cityCode = request.param("city_code");
		}
		user.account.balance = user.account.balance.subtract(amount);
		addEntry(state, user.account, "OUT", "提现", amount);
		return Backend.reply(1).put("ret_msg", "提现申请已受理，预计1-2个工作日到账");
	}

	/** card_code, user_code, payment_pwd: unbinds the safe card (the account then needs a new one). */
	static JSONObject unbindSafeCard(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		Card card = safeCard(state, user);
		if (card == null || !card.code.equals(request.param("card_code"))) {
			return Backend.error(0, "未找到安全卡");
		}
		if (!request.param("payment_pwd").equals(user.account.paymentPassword)) {
			return Backend.error(0, "交易密码错误");
		}
		card.safe = false;
		user.account.safeCardCode = null;
		return Backend.reply(1).put("ret_msg", "解绑成功");
	}

	/**
	 * user_code, target: assetList → result [{type, name, time, amount}] newest first; accountAsset →
	 * the current holding, the balance and the fixed holdings not yet repaid.
	 */
	static JSONObject accountAssets(Request request, State state) throws Exception {
		User user = state.userByCode(request.param("user_code"));
		if (user == null) {
			return Backend.error(0, "用户不存在，请重新登录");
		}
		Account account = user.account == null ? new Account() : user.account;
		if ("accountAsset".equals(request.param("target"))) {
			return Backend.reply(1).put("result", new JSONObject()
					.put("current_asset", money(AssetEndpoints.currentHolding(state, user.id)))
					.put("available_balance", money(account.balance))
					.put("fix_asset", money(AssetEndpoints.fixedHolding(state, user.id))));
		}
		JSONArray list = new JSONArray();
		for (int i = account.entries.size() - 1; i >= 0; i--) {
			Account.Entry e = account.entries.get(i);
			list.put(new JSONObject().put("type", e.type).put("name", e.description)
					.put("time", e.time).put("amount", money(e.amount)));
		}
		return Backend.reply(1).put("result", list);
	}

	/** A card from the request's bank_id, card_number, card_phone_number (the user's own), or null when they are wrong. */
	private static Card newCard(Request request, State state, User user) {
		int bankId = request.intParam("bank_id", -1);
		String number = request.param("card_number");
		String phone = request.param("card_phone_number");
		if (bankId < 0 || bankId >= CardEndpoints.BANK_NAMES.length || number.length() < 15 || phone.length() != 11) {
			return null;
		}
		if (user.authenticName != null && !user.authenticName.equals(request.param("authentic_name"))) {
			return null;
		}
		for (Card c : state.cards.values()) {
			if (c.userId == user.id && number.equals(c.number)) {
				if (c.code == null) {
					c.code = "C" + c.id;
				}
				return c;
			}
		}
		Card card = new Card();
		card.id = String.valueOf(state.nextId());
		card.code = "C" + card.id;
		card.userId = user.id;
		card.bankId = bankId;
		card.number = number;
		card.phone = phone;
		card.holderName = request.param("authentic_name");
		card.holderIdCard = request.param("id_card");
		card.noAgree = "";
		return card;
	}

	private static void makeSafe(State state, User user, Card card) {
		card.safe = true;
		state.cards.put(card.id, card);
		user.account.safeCardCode = card.code;
	}

	/** The user's safe card, or null (also for no user or no account). */
	private static Card safeCard(State state, User user) {
		if (user == null || user.account == null || user.account.safeCardCode == null) {
			return null;
		}
		for (Card c : state.cards.values()) {
			if (c.userId == user.id && c.safe && user.account.safeCardCode.equals(c.code)) {
				return c;
			}
		}
		return null;
	}

	/** The user and deposit with this code, or null. */
	private static Object[] findDeposit(State state, String code) {
		for (User u : state.users.values()) {
			if (u.account != null && u.account.deposits.containsKey(code)) {
				return new Object[] {u, u.account.deposits.get(code)};
			}
		}
		return null;
	}

	private static void addEntry(State state, Account account, String type, String description, BigDecimal amount) {
		Account.Entry e = new Account.Entry();
		e.type = type;
		e.description = description;
		e.amount = amount;
		e.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(state.now());
		e.status = "成功";
		account.entries.add(e);
	}

	private static BigDecimal amount(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static String money(BigDecimal amount) {
		return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	static String bankName(int bankId) {
		return CardEndpoints.bankName(bankId);
	}
}

package stub.server;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

/**
 * Users of the stand-in backend: the phone check that sends an SMS code, registration, login,
 * password reset and change, and the registration voucher. The SMS codes are kept in
 * State.smsCodes (no message is really sent).
 */
final class UserEndpoints {

	/** The name of the voucher couponRegisterServlet grants once to a new user. */
	static final String REGISTER_VOUCHER = "新手代金券";

	private static final Random random = new Random();

	static void register() {
		Backend.register("UserPreRegister", UserEndpoints::preRegister);
		Backend.register("UserPreResetPwd", UserEndpoints::preResetPwd);
		Backend.register("UserRegister", UserEndpoints::register);
		Backend.register("UserResetPwdSecure", UserEndpoints::resetPwd);
		Backend.register("UserLogin", UserEndpoints::login);
		Backend.register("UpdateUserPwd", UserEndpoints::updatePwd);
		Backend.register("couponRegisterServlet", UserEndpoints::couponRegister);
	}

	static User userByPhone(State state, String phone) {
		for (User u : state.users.values()) {
			if (phone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	/** Sends (records) a new six-digit code to the phone. */
	private static void sendCode(State state, String phone) {
		state.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
	}

	/** Params phone_number, password (random initial), counter. 601: new number, a code is sent; 602: registered. */
	static JSONObject preRegister(Request request, State state) throws Exception {
		String phone = request.param("phone_number");
		if (phone.isEmpty()) {
			return Backend.error(-601, "手机号码不能为空");
		}
		if (userByPhone(state, phone) != null) {
			return Backend.reply(602);
		}
		sendCode(state, phone);
		return Backend.reply(601);
	}

	/** Params phone_number, password (random initial), counter. 1001/1002 (real-name verified): code sent; -1001: no such user. */
	static JSONObject preResetPwd(Request request, State state) throws Exception {
		String phone = request.param("phone_number");
		User user = userByPhone(state, phone);
		if (user == null) {
			return Backend.error(-1001, "喵~无此用户");
		}
		sendCode(state, phone);
		return Backend.reply(user.idCard == null ? 1001 : 1002);
	}

	private static boolean codeMatches(Request request, State state, String phone) {
		String sent = state.smsCodes.get(phone);
		return sent != null && sent.equals(request.param("verify_code"));
	}

	/**
	 * Params phone_number, pwd, verify_code, picture_code, app_*. Creates the user when the code
	 * sent to the number matches; the reply carries the login fields (the user is logged in).
	 */
	static JSONObject register(Request request, State state) throws Exception {
		String phone = request.param("phone_number");
		if (userByPhone(state, phone) != null) {
			return Backend.error(-602, "该手机号已注册，请直接登录。");
		}
		if (!codeMatches(request, state, phone)) {
			return Backend.error(-701, "短信验证码错误，请重新输入。");
		}
		if (request.param("pwd").isEmpty()) {
			return Backend.error(-702, "密码不能为空");
		}
		User user = new User();
		user.id = state.nextId();
		user.phone = phone;
		user.password = request.param("pwd");
		user.code = "code" + user.id;
		state.users.put(user.id, user);
		state.smsCodes.remove(phone);
		return userReply(901, user, state);
	}

	/** Params phone_number, pwd, verify_code. Sets the new login password when the code matches. */
	static JSONObject resetPwd(Request request, State state) throws Exception {
		String phone = request.param("phone_number");
		User user = userByPhone(state, phone);
		if (user == null) {
			return Backend.error(-1001, "喵~无此用户");
		}
		if (!codeMatches(request, state, phone)) {
			return Backend.error(-1101, "短信验证码错误，请重新输入。");
		}
		if (request.param("pwd").isEmpty()) {
			return Backend.error(-1102, "密码不能为空");
		}
		user.password = request.param("pwd");
		state.smsCodes.remove(phone);
		return Backend.reply(1101);
	}

	/** Params phone_number, pwd, app and device ids. 901 with the user's fields when the password is right. */
	static JSONObject login(Request request, State state) throws Exception {
		User user = userByPhone(state, request.param("phone_number"));
		if (user == null || !request.param("pwd").equals(user.password)) {
			return Backend.error(-901, "手机号或密码错误");
		}
		return userReply(901, user, state);
	}

	private static JSONObject userReply(int code, User user, State state) throws Exception {
		JSONObject reply = Backend.reply(code)
				.put("user_id", user.id)
				.put("user_code", user.code)
				.put("is_VIP", user.isVip)
				.put("trade_ever", state.hasBought(user) ? 1 : 0);
		if (user.authenticName != null) {
			reply.put("authentic_name", user.authenticName).put("id_card", user.idCard);
		}
		return reply;
	}

	/** Params user_id, pwd (the old one), new_pwd. 2501 when the old password is right. */
	static JSONObject updatePwd(Request request, State state) throws Exception {
		User user = state.user(request.intParam("user_id", 0));
		if (user == null) {
			return Backend.error(-2502, "用户不存在");
		}
		if (!request.param("pwd").equals(user.password)) {
			return Backend.error(-2501, "旧密码不正确");
		}
		user.password = request.param("new_pwd");
		return Backend.reply(2501);
	}

	/**
	 * Params user_id. Grants the registration voucher once to a user who has bought nothing:
	 * 8001 with coupon_money and valid_end_time; otherwise a refusal.
	 */
	static JSONObject couponRegister(Request request, State state) throws Exception {
		User user = state.user(request.intParam("user_id", 0));
		if (user == null) {
			return Backend.error(-8001, "用户不存在");
		}
		for (Voucher v : state.vouchers) {
			if (v.userId == user.id && REGISTER_VOUCHER.equals(v.name)) {
				return Backend.error(-8002, "注册代金券已发放");
			}
		}
		if (state.hasBought(user)) {
			return Backend.error(-8003, "仅限新用户");
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		Voucher v = new Voucher();
		v.id = String.valueOf(state.nextId());
		v.code = "R" + v.id;
		v.key = v.code;
		v.userId = user.id;
		v.name = REGISTER_VOUCHER;
		v.money = new BigDecimal(50);
		v.useLimit = 1000;
		v.begin = day.format(c.getTime());
		c.add(Calendar.DAY_OF_MONTH, 30);
		v.end = day.format(c.getTime());
		state.vouchers.add(v);
		return Backend.reply(8001).put("coupon_money", v.money.toPlainString()).put("valid_end_time", v.end);
	}
}

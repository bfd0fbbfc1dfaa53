/*
 * Holds the details of one bank card operation and turns them into form parameters for binding,
 * channel routing, bind confirmation, code resend and unbinding requests. Each constructor fills
 * only the fields that one kind of request needs, so the caller must pick the constructor that
 * matches the method it will call. Fields a constructor skips keep their defaults, null for
 * strings and 0 for ints. Every request method builds a fresh RequestParams and hands it, with the
 * caller's JSON handler, to AppHttpApiClient for sending. All requests except the unbind request
 * also add the market id from AppConfig.
 */
package unnamed;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

// ---------------------银行卡部分接口请求------------------------------
public class BankCardRequest {

	/**
	 * Every constructor sets userId, and every request method sends it.
	 */
	private int userId;
	private String authenticName;
	private String idCard;
	private String bankCardNumber;
	private String bankCardPhoneNumber;
	/**
	 * Sent as bank_id by the apply, routing and verify requests; the five-argument constructor
	 * leaves it at 0.
	 */
	private int bankId;

	/**
	 * verifyCode and token are set only by the eight-argument constructor and are read only by
	 * bankCardBindVerify.
	 */
	private String verifyCode;
	private String token;
	/**
	 * bankCardId and bankCardNoAgree are set only by the three-argument constructor and are read
	 * only by bankCardUnbind.
	 */
	private String bankCardId;
	private String bankCardNoAgree;
	/**
	 * actionId is set only by the seven-argument constructor and is read only by
	 * channelRouterBindApply, which sends 0 if another constructor built the instance.
	 */
	private int actionId;

	/**
	 * Fields for a bind application; actionId stays 0, so use the seven-argument form before
	 * channelRouterBindApply.
	 */
	public BankCardRequest(int userId, String authenticName, String idCard, String bankCardNumber,
			String bankCardPhoneNumber, int bankId) {
		this.userId = userId;
		this.authenticName = authenticName;
		this.idCard = idCard;
		this.bankCardNumber = bankCardNumber;
		this.bankCardPhoneNumber = bankCardPhoneNumber;
		this.bankId = bankId;
		
	}

	public BankCardRequest(int userId, String authenticName, String idCard, String bankCardNumber,
			String bankCardPhoneNumber, int bankId, int actionId) {
		this.userId = userId;
		this.authenticName = authenticName;
		this.idCard = idCard;
		this.bankCardNumber = bankCardNumber;
		this.bankCardPhoneNumber = bankCardPhoneNumber;
		this.bankId = bankId;
		this.actionId = actionId;
	}

	/**
	 * Leaves bankId and actionId at 0, so any apply, routing or verify request from this instance
	 * carries bank_id 0.
	 */
	public BankCardRequest(int userId, String authenticName, String idCard, String bankCardNumber,
			String bankCardPhoneNumber) {
		this.userId = userId;
		this.authenticName = authenticName;
		this.idCard = idCard;
		this.bankCardNumber = bankCardNumber;
		this.bankCardPhoneNumber = bankCardPhoneNumber;
	}

	/**
	 * Fills everything bankCardBindVerify reads: the apply fields plus the SMS code and token.
	 */
	public BankCardRequest(int userId, String authenticName, String idCard, String bankCardNumber,
			String bankCardPhoneNumber, int bankId, String verifyCode, String token) {
		this.userId = userId;
		this.authenticName = authenticName;
		this.idCard = idCard;
		this.bankCardNumber = bankCardNumber;
		this.bankCardPhoneNumber = bankCardPhoneNumber;
		this.bankId = bankId;
		this.verifyCode = verifyCode;
		this.token = token;
	}

	/**
	 * Only for bankCardUnbind; the name, id card and card number fields stay null here.
	 */
	public BankCardRequest(String bankCardId, int userId, String bankCardNoAgree) {
		this.bankCardId = bankCardId;
		this.userId = userId;
		this.bankCardNoAgree = bankCardNoAgree;
	}

	public void bankCardBindApply(JsonHttpResponseHandler responseHandler) {
		// 发送银行卡绑定申请
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("authentic_name", authenticName);
		params.put("id_card", idCard);
		params.put("bank_card_number", bankCardNumber);
		params.put("bank_card_phone_number", bankCardPhoneNumber);
		params.put("bank_id", bankId);
		params.put("app_market_id", AppConfig.getAppMarketId());
		AppHttpApiClient.bankCardBindApply(params, responseHandler);
	}

	/**
	 * Same fields as bankCardBindApply plus action_id, but posted through the channel router call
	 * instead of the bind-apply call.
	 */
	public void channelRouterBindApply(JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("authentic_name", authenticName);
		params.put("id_card", idCard);
		params.put("bank_card_number", bankCardNumber);
		params.put("bank_card_phone_number", bankCardPhoneNumber);
		params.put("bank_id", bankId);
		params.put("app_market_id", AppConfig.getAppMarketId());
		params.put("action_id", actionId);
		AppHttpApiClient.ChannelRouterPost(params, responseHandler);
	}

	public void bankCardBindVerify(JsonHttpResponseHandler responseHandler) {
		// 发送银行卡确认申请
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("authentic_name", authenticName);
		params.put("id_card", idCard);
		params.put("bank_card_number", bankCardNumber);
		params.put("bank_card_phone_number", bankCardPhoneNumber);
		params.put("bank_id", bankId);
		params.put("verify_code", verifyCode);
		params.put("token", token);
		params.put("app_market_id", AppConfig.getAppMarketId());
		AppHttpApiClient.bankCardBindVerify(params, responseHandler);
	}

	/**
	 * Resending the code is the same bind application sent again, so the instance must still hold
	 * the original apply fields.
	 */
	public void bankCardResendSms(JsonHttpResponseHandler responseHandler) {
		// 重发银行卡绑定验证码
		bankCardBindApply(responseHandler);
	}

	/**
	 * Sends only the card id, the user id and the no-agree value; no market id is added here.
	 */
	public void bankCardUnbind(JsonHttpResponseHandler responseHandler) {
		// 发送银行卡解绑申请
		RequestParams params = new RequestParams();
		params.put("bank_card_id", bankCardId);
		params.put("user_id", userId);
		params.put("bank_card_no_agree", bankCardNoAgree);
		AppHttpApiClient.bankCardUnbind(params, responseHandler);
	}
}

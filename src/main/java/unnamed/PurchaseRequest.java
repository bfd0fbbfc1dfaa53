/*
 * Carries the data for one step of a card purchase, from pre-order and routing through payment
 * confirmation, SMS resend and charge, and posts it as form parameters. The six constructors each
 * fill a different subset of fields, and each request method reads its own subset, so an instance
 * is built for the step it will send. Fields a constructor skips keep null or 0. Every method
 * builds a new RequestParams and passes it, with the caller's JSON handler, to a matching
 * AppHttpApiClient post; nothing here inspects the reply.
 */
package unnamed;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;

public class PurchaseRequest {

	/**
	 * Used only by the first three constructors, to log a missing or one-character real name.
	 */
	private DsLogger logger = DsLogger.getLogger(getClass().getSimpleName());
	int userId;
	String productId;
	String productName;
	BigDecimal amount;
	String authenticName;
	String idCard;
	String bankCardNumber;
	String bankCardPhoneNumber;
	int actionId;
	int bankId;// 消费卡的银行id

	/**
	 * The coupon fields and the phone device string are set only by the constructors that take
	 * them, and are sent by channelRouter, purchaseVerify and purchaseResendSMS.
	 */
	private String couponAmount;
	private String couponId;
	private String couponCode;
	private String couponKey;
	private String userPhoneEquipment;

	/**
	 * bankPurchaseId is sent as purchase_id only by peOrderbank; purchaseId fills that same key in
	 * the other methods.
	 */
	String bankPurchaseId;
	String bankCardId;
	String purchaseId;
	String orderNumber;
	/**
	 * token is read by purchaseVerify, purchaseResendSMS and l2Charge; verifyCode only by
	 * purchaseVerify and l2Charge.
	 */
	String token;
	String verifyCode;

	public PurchaseRequest(int userId, String productId, String productName, BigDecimal amount, String authenticName,
			String idCard, String bankCardNumber, String bankCardPhoneNumber) {
		// A null or one-character name is only logged, and construction still goes on and stores
		// the value as given; for example "A" has length 1 and is logged, while "AB" is not.
		if (authenticName == null || authenticName.length() <= 1)
			logger.e("Purchase authenticName is " + authenticName + ", userId:" + userId);

		this.userId = userId;
		this.productId = productId;
		this.productName = productName;
		this.amount = amount;
		this.authenticName = authenticName;
		this.idCard = idCard;
		this.bankCardNumber = bankCardNumber;
		this.bankCardPhoneNumber = bankCardPhoneNumber;
	}

	/**
	 * Adds the routing data, actionId, bankId, the coupon fields and the device string, for
	 * channelRouter.
	 */
	public PurchaseRequest(int userId, String productId, String productName, BigDecimal amount, String authenticName,
			String idCard, String bankCardNumber, String bankCardPhoneNumber, int actionId, int bankId,
			String couponAmount, String couponId, String couponCode, String couponKey, String userPhoneEquipment) {
		if (authenticName == null || authenticName.length() <= 1)
			logger.e("Purchase authenticName is " + authenticName + ", userId:" + userId);

		this.userId = userId;
		this.productId = productId;
		this.productName = productName;
		this.amount = amount;
		this.authenticName = authenticName;
		this.idCard = idCard;
		this.bankCardNumber = bankCardNumber;
		this.bankCardPhoneNumber = bankCardPhoneNumber;
		this.actionId = actionId;
		this.bankId = bankId;

		this.couponAmount = couponAmount;
		this.couponId = couponId;
		this.couponCode = couponCode;
		this.couponKey = couponKey;
		this.userPhoneEquipment = userPhoneEquipment;
	}

	/**
	 * For peOrderbank: stores bankPurchaseId separately, and purchaseId stays null.
	 */
	public PurchaseRequest(int userId, String productId, String productName, BigDecimal amount, String authenticName,
			String idCard, String bankCardNumber, String bankCardPhoneNumber, String bankPurchaseId, int bankId) {
		if (authenticName == null || authenticName.length() <= 1)
			logger.e("Purchase authenticName is " + authenticName + ", userId:" + userId);

		this.userId = userId;
		this.productId = productId;
		this.productName = productName;
		this.amount = amount;
		this.authenticName = authenticName;
		this.idCard = idCard;
		this.bankCardNumber = bankCardNumber;
		this.bankCardPhoneNumber = bankCardPhoneNumber;
		this.bankPurchaseId = bankPurchaseId;
		this.bankId = bankId;
	}

	/**
	 * Fills everything purchaseVerify reads, including the order number, token and SMS code;
	 * unlike the first three constructors it does not log a short name.
	 */
	public PurchaseRequest(String bankCardId, int userId, String purchaseId, String authenticName, String idCard,
			String bankCardNumber, String bankCardPhoneNumber, BigDecimal amount, int bankId, String orderNumber,
			String token, String verifyCode, String couponAmount, String couponId, String couponCode, String couponKey,
			String userPhoneEquipment,String productId) {

		this.bankCardId = bankCardId;
		this.userId = userId;
		this.purchaseId = purchaseId;
		this.authenticName = authenticName;
		this.idCard = idCard;
		this.bankCardNumber = bankCardNumber;
		this.bankCardPhoneNumber = bankCardPhoneNumber;
		this.amount = amount;
		this.bankId = bankId;
		this.orderNumber = orderNumber;
		this.token = token;
		this.verifyCode = verifyCode;
		this.couponAmount = couponAmount;
		this.couponId = couponId;
		this.couponCode = couponCode;
		this.couponKey = couponKey;
		this.userPhoneEquipment = userPhoneEquipment;
		this.productId =productId ;
	}

	/**
	 * Holds exactly the fields purchaseResendSMS sends; userId stays 0.
	 */
	public PurchaseRequest(String token, String purchaseId, BigDecimal amount,
			String couponAmount, String couponId, String couponCode,
			String couponKey, String userPhoneEquipment) {

		this.token = token;
		this.purchaseId = purchaseId;

		this.amount = amount;

		this.couponAmount = couponAmount;
		this.couponId = couponId;
		this.couponCode = couponCode;
		this.couponKey = couponKey;
		this.userPhoneEquipment = userPhoneEquipment;
	}

	/**
	 * Holds exactly the fields l2Charge sends.
	 */
	public PurchaseRequest(String purchaseId, BigDecimal amount, String orderNumber, String token, String verifyCode) {

		this.purchaseId = purchaseId;
		this.amount = amount;
		this.orderNumber = orderNumber;
		this.token = token;
		this.verifyCode = verifyCode;
	}

	/**
	 * Pre-order request: the identity and card data plus the market id, without bank id or
	 * coupons.
	 */
	public void purchasePre(JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("product_id", productId);
		params.put("product_name", productName);
		params.put("amount", amount);
		params.put("authentic_name", authenticName);
		params.put("id_card", idCard);
		params.put("bank_card_number", bankCardNumber);
		params.put("bank_card_phone_number", bankCardPhoneNumber);
		params.put("app_market_id", AppConfig.getAppMarketId());

		AppHttpApiClient.purchasePrePost(params, responseHandler);
	}

	/**
	 * Sends the purchase's own product and amount with pay_type 2; peOrderbank posts to the same
	 * call with pay_type 1.
	 */
	public void peOrder(JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("product_id", productId);
		params.put("product_name", productName);
		params.put("amount", amount);
		params.put("authentic_name", authenticName);
		params.put("id_card", idCard);
		params.put("bank_card_number", bankCardNumber);
		params.put("bank_card_phone_number", bankCardPhoneNumber);
		params.put("bank_id", bankId);
		params.put("purchase_id", purchaseId);
		params.put("pay_type", 2);

		AppHttpApiClient.PEorderPost(params, responseHandler);
	}

	/**
	 * Routing request for a purchase: the purchase, card and coupon fields plus action_id, the
	 * market id and a fixed app_version value.
	 */
	public void channelRouter(JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("product_id", productId);
		params.put("product_name", productName);
		params.put("amount", amount);
		params.put("authentic_name", authenticName);
		params.put("id_card", idCard);
		params.put("bank_card_number", bankCardNumber);
		params.put("bank_card_phone_number", bankCardPhoneNumber);
		params.put("bank_id", bankId);
		params.put("action_id", actionId);
		params.put("app_market_id", AppConfig.getAppMarketId());
		params.put("coupon_amount", couponAmount);
		params.put("coupon_id", couponId);
		params.put("coupon_code", couponCode);
		params.put("coupon_key", couponKey);
		params.put("user_phone_equipment", userPhoneEquipment);
		params.put("app_version", "xp_version");
		AppHttpApiClient.ChannelRouterPost(params, responseHandler);
	}

	/**
	 * Card-only order on the same call as peOrder: product id 1, name "bang" and amount 0 are
	 * fixed, pay_type is 1, and purchase_id comes from bankPurchaseId.
	 */
	public void peOrderbank(JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("user_id", userId);
		params.put("product_id", 1);
		params.put("product_name", "bang");
		params.put("amount", 0);
		params.put("authentic_name", authenticName);
		params.put("id_card", idCard);
		params.put("bank_card_number", bankCardNumber);
		params.put("bank_card_phone_number", bankCardPhoneNumber);
		params.put("bank_id", bankId);
		params.put("purchase_id", bankPurchaseId);
		params.put("pay_type", 1);

		AppHttpApiClient.PEorderPost(params, responseHandler);
	}

	/**
	 * Confirms the payment with the SMS code; besides the stored fields it adds the app version id
	 * and market id from AppConfig and the fixed platform id.
	 */
	public void purchaseVerify(JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("bank_card_id", bankCardId);
		params.put("user_id", userId);
		params.put("purchase_id", purchaseId);
		params.put("authentic_name", authenticName);
		params.put("id_card", idCard);
		params.put("bank_card_number", bankCardNumber);
		params.put("bank_card_phone_number", bankCardPhoneNumber);

		params.put("amount", amount);
		params.put("bank_id", bankId);

		params.put("order_number", orderNumber);
		params.put("token", token);
		params.put("verify_code", verifyCode);
		params.put("product_id",productId) ;
		params.put("app_version_id", AppConfig.getAppVersionId());
		// 安卓统一为1
		params.put("app_platform_id", 1);
		params.put("app_market_id", AppConfig.getAppMarketId());
		params.put("coupon_amount", couponAmount);
		params.put("coupon_id", couponId);
		params.put("coupon_code", couponCode);
		params.put("coupon_key", couponKey);
		params.put("user_phone_equipment", userPhoneEquipment);

		AppHttpApiClient.purchasePost(params, responseHandler);
	}

	/**
	 * Asks for a new payment SMS using only the token, purchase id, amount, coupon data and device
	 * string.
	 */
	public void purchaseResendSMS(JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();

		params.put("token", this.token);
		params.put("purchase_id", this.purchaseId);
		params.put("amount", amount);
		params.put("coupon_amount", couponAmount);
		params.put("coupon_id", couponId);
		params.put("coupon_code", couponCode);
		params.put("coupon_key", couponKey);
		params.put("user_phone_equipment", userPhoneEquipment);
		AppHttpApiClient.purchaseSmsPost(params, responseHandler);
	}

	/**
	 * Posts the token, purchase id, amount, SMS code and order number to the charge call.
	 */
	public void l2Charge(JsonHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("purchase_id", this.purchaseId);
		params.put("amount", this.amount);
		params.put("verify_code", this.verifyCode);
		params.put("order_number", this.orderNumber);
		AppHttpApiClient.l2ChargePost(params, responseHandler);
	}
}

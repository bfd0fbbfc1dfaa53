/*
 * Holds the app's process-wide settings in static fields and builds server request addresses. Base
 * addresses come from system properties with built-in defaults. Most getters append a fixed
 * endpoint name to apiBaseUrl on each call, so reassigning apiBaseUrl redirects them.
 * purchaseBaseUrl, purchaseApiUrl, wapBaseUrl, safetyUrl, lotteryUrl and the full page entries of
 * wapUrls are fixed when the class initialises. Bank data sits in parallel arrays indexed by bank
 * id, with a separate table mapping list positions to ids. Version, channel, device id, user
 * process id and the start reply are filled in during the run by setters or setAppVersionIdName,
 * and read back through getters.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppConfig {
	
	/**
	 * Zero means the version has not been read yet; setAppVersionIdName uses it as its guard, and
	 * getAppVersionId returns 0 until then.
	 */
	private static int appVersionId = 0;
	/**
	 * Returned by getAppVersionName and setAppVersionIdName until the package lookup succeeds.
	 */
	private static String appVersionName = "1";
	/**
	 * Set through setChannelId and read back by getAppMarketId; 0 until set.
	 */
	private static int marketId = 0;
	/**
	 * Empty until setDeviceId is called; getDeviceId returns whatever was stored, null included.
	 */
	private static String deviceId = "";
	public static String defaultText = "";
	public static String defaultTitle = "";
	public static String shareTitle = "来自蓝鲸分享";
	/**
	 * Read once from the system property market.shareIcon when the class initialises, falling back
	 * to the built-in address when the property is absent.
	 */
	public static String shareIconUrl = System.getProperty("market.shareIcon", "http://download.bluewhale.example/2014/other/1020.143921.ic_launcher.png");
	/**
	 * Null until setMsgList stores a value.
	 */
	private static String msgList = null;
	private static boolean isOther = false;
	public static String latestNewsTitle = "最新资讯" ;
	
	/** The host of the fixed web pages below and in wapUrls. */
	public static String wwwBaseUrl = System.getProperty("market.www", "http://www.bluewhale.example/");

	/**
	 * Computed from wwwBaseUrl at class initialisation, so a later change to wwwBaseUrl does not
	 * reach it.
	 */
	public static String safetyUrl = wwwBaseUrl + "activities2/safety_pingan/safety_picc.html";
	
	public static boolean ENABLED=true;
	
	/** The start reply (SplashResponseHandler): its status_code, its map of settings, and whether the
	 * start data is to be loaded again. */
	public static int statusCode;
	public static org.json.JSONObject configMap;
	public static boolean needRefresh = true;
	
	/**
	 * Like safetyUrl, joined to wwwBaseUrl once when the class initialises.
	 */
	private static String lotteryUrl = wwwBaseUrl + "bw_act/lottery/activity-turntable/01activity-records.htm";
	
	/**
	 * Reads versionCode and versionName from the package manager only while appVersionId is still
	 * 0, caches both and returns the name. If the lookup throws NameNotFoundException, the error
	 * is swallowed and both keep their defaults (0 and "1"), so the next call tries again. A
	 * package whose versionCode is itself 0 is queried on every call.
	 */
	public static String setAppVersionIdName(Context context) { 
		if (0==appVersionId) {
			try{ 
				String packageName = context.getPackageName();
				appVersionId = context.getPackageManager()
						.getPackageInfo(packageName, 0).versionCode;
				appVersionName = context.getPackageManager()
						.getPackageInfo(packageName, 0).versionName;
			}catch(PackageManager.NameNotFoundException e){
			}
		}
		return appVersionName;
	}
	
	public static String getMsgList() {
		return msgList;
	}

	public static void setMsgList(String msgList) {
		AppConfig.msgList = msgList;
	}
	



	public static boolean getIsOther() {
		return isOther;
	}

	public static void setIsOther(boolean isOther) {
		AppConfig.isOther = isOther;
	}




	public static String getLotteryUrl() {
		return lotteryUrl;
	}

	/**
	 * Operation names for the message requests, returned by getOperation, getOperationAll and
	 * getSetRead; getUnreadCout returns its name as a literal instead.
	 */
	private static String messageListOperation = "message_list";
	private static String setAllReadOperation = "set_all_read";
	private static String setReadOperation = "set_read";
	
	
	public static String getOperationAll(){
		return setAllReadOperation;
	}
	
	public static String getSetRead(){
		return setReadOperation;
	}
	
	public static String getOperation() {
		return messageListOperation;
	}
	
	public static String getUnreadCout() {

		return "get_unread_count";
	}
	
	
	public static int getAppVersionId() {
		return appVersionId;
	}
	
	public static String getAppVersionName() {
		return appVersionName;
	}
	
	
	/**
	 * 获取当前平台的ID
	 * @return
	 */
	public static int getAppPlatformId() {    
		// Fixed id paired with the name "Android" from getAppPlatformName.
		return 1;
	}
	
	/**
	 * 获取当前平台的名称
	 * @return
	 */
	public static String getAppPlatformName() {
		return "Android";
	}
	
	/**
	 * 获取当前市场的ID
	 * @return
	 */
	public static int getAppMarketId() {
		return marketId;
	}
	
	
	public static String getDeviceId() {
		return deviceId;
	}
	
	/**
	 * 获取当前市场的名称
	 * @return
	 */
	public static String getAppMarketName() {
		// marketName is declared further down as "Unknown", and nothing in this class assigns it
		// afterwards.
		return marketName;
	}
	
	
	/**
	 * Read from the system property market.api at class initialisation. The endpoint getters below
	 * concatenate onto it on every call; for example, getCheckUpdate returns the base followed by
	 * "CheckUpdate". The base must therefore end with a slash.
	 */
	public static String apiBaseUrl = System.getProperty("market.api", "https://api2.bluewhale.example/bw818/");
	/**
	 * Both copy apiBaseUrl's value at initialisation and do not follow later changes to it.
	 * getPurchasePre and getL2CurrentWithdraw use purchaseBaseUrl and getPurchase uses
	 * purchaseApiUrl, so purchase calls can be pointed at another host independently.
	 */
	public static String purchaseBaseUrl = apiBaseUrl;
	public static String purchaseApiUrl = apiBaseUrl;
	/**
	 * Taken from the system property market.wap, defaulting to the API base value as it stood at
	 * initialisation.
	 */
	public static String wapBaseUrl = System.getProperty("market.wap", apiBaseUrl);
	

	/**
	* @Title: getApiBaseUrl 
	* @Description: 获取基本的Api地址
	*/ 
	public static String getApiBaseUrl() {	
		return apiBaseUrl;
	}
	
	
	
	/**
	 * 获取pepayment工程的订单付款的地址
	 * @return
	 */
	public static String getPEorder() {
		return apiBaseUrl + "PEOrder";
	}
	

	public static String getL2BankQuery() {
		return apiBaseUrl + "L2BankQuery";
	}
	
	public static String getBankCardList() {
		return apiBaseUrl + "BankCardList";
	}
	
	/**
	 * 绑定中卡
	 * @return
	 */
	public static String getBankCardBindApply() {
		return apiBaseUrl + "BankCardBindApply";
	}	
	
	/**
	 * 验证中卡
	 * @return
	 */
	public static String getBankCardBindVerify() {
		return apiBaseUrl + "BankCardBindVerify";
	}
	
	public static String getBankCardUnbind() {
		// The path is BankCardUnbindCompletely, not the name the getter suggests.
		return apiBaseUrl + "BankCardUnbindCompletely";
	}
	
	public static String getCheckUpdate() {
		return apiBaseUrl + "CheckUpdate";
	}
	
	public static String getFeedback() {
		return apiBaseUrl + "Feedback";
	}
	
	public static String getProductDetail() {
		return apiBaseUrl + "ProductDetail";
	}
	
	public static String getProductHomePage() {
		// Returns the Experience variant of the home page endpoint, ProductHomePageExperience.
		return apiBaseUrl + "ProductHomePageExperience";
	}
	
	public static String getUserIsVip(){
		return apiBaseUrl + "UserIsVIP";
	}
	
	public static String getProductListLimited() {
		// Like getProductHomePage, points at the Experience list, ProductListExperience, rather
		// than a Limited one.
		return apiBaseUrl + "ProductListExperience";
	}
	
	public static String getMessageListLimited(){
		return apiBaseUrl + "MessageList";
	}
	
	public static String getActivityLottery(){
		return apiBaseUrl + "ActivityLottery";
	}
	
	public static String getProductseriesList(){
		return apiBaseUrl + "ProductSeriesListMore";
	}
	
	//pe 取消订单
	public static String getPECancelOrder(){
		return apiBaseUrl + "PECancelOrder";
	}
	
	//普通的取消订单
	
	public static String getCancelOrder(){
		return apiBaseUrl + "CancelOrder";
	}
	
	public static String getBannerList(){
		return apiBaseUrl + "BannerList";
	}
	
	public static String getPurchasePre(){
		// Built on purchaseBaseUrl, so it keeps the address fixed at initialisation even if
		// apiBaseUrl is reassigned.
		return purchaseBaseUrl + "PurchasePre";
	}
	
	
	
	public static String getL2CurrentWithdraw(){
		return purchaseBaseUrl + "L2CurrentWithdraw";
	}
	
	//普通购买接口
	public static String getPurchase(){
		// The only getter built on purchaseApiUrl.
		return purchaseApiUrl + "Purchase";
	}
	
	/**
	* @Title: getPurchaseSms 
	* @Description: 重新获取验证码
	* @return String
	*/ 
	public static String getPurchaseSms(){
		return apiBaseUrl + "PurchaseSMS";
	}
	
	//资产详细页面
	public static String getUserAssetList() {
		// The asset getters use the Coupon-suffixed paths (UserAssetsDetailsListCoupon,
		// UserAssetDetailCoupon, UserAssetCoupon), while getUserAssetDetailDe uses the Interest
		// variant.
		return apiBaseUrl + "UserAssetsDetailsListCoupon";
	}
	//资产详细页面
		public static String getUserAssetDetail() {
			return apiBaseUrl + "UserAssetDetailCoupon";
		}
	//活期宝详细页面
	public static String getUserAssetDetailDe() {
			return apiBaseUrl + "UserAssetDetailInterest";
		}
		
	//还款记录
	public static String getUserAssetRepaymentList() {
			return apiBaseUrl + "UserAssetRepaymentList";
	}
	
	//资产首页面
	public static String getUserAsset() {
		return apiBaseUrl + "UserAssetCoupon";
	}
	
	public static String getUserLogin(){
		return apiBaseUrl + "UserLogin";
	}
	
	//注册之前调用接口
	public static String getUserPhoneRegister(){
		return apiBaseUrl + "UserPreRegister";
	}
	
	//密码重置时之前调用的接口
	public static String getUserPhoneResetPwd(){
		return apiBaseUrl + "UserPreResetPwd";
	}
	
	public static String getUserRegister(){
		return apiBaseUrl + "UserRegister";
	}
	
	//密码重置接口
	public static String getUserResetPwd(){
		// Points at the Secure variant, UserResetPwdSecure.
		return apiBaseUrl + "UserResetPwdSecure";
	}
	
	public static String getWithdrawal() {
		return apiBaseUrl + "Withdrawal";
	}
	/**
	 * 修改密码
	 * @return
	 */
	public static String getUpdateUserPwd(){
		return apiBaseUrl + "UpdateUserPwd";
	}
	
	/**
	 * 获取最新资讯的信息
	 * @return
	 */
	public static String getHomeBulletin(){
		return apiBaseUrl + "HomeBulletin";
	}
	/**
	 * 获取pe_pn 签名
	 * @return
	 */
	public static String getPePn(){
		return apiBaseUrl + "PE_PN";
	}
	
	public static String getPECheckOrder(){
		return apiBaseUrl + "PECheckOrder";
	}
	
	/** 
	 * 获取网关
	 * @Title: getPeCardVerify 
	 * @return String
	 */ 
	public static String getPeCardVerify(){
		return apiBaseUrl + "PECardVerify";
	}
	
	
	public static String getChannelRouter(){
		return apiBaseUrl + "ChannelRouter";
	}
	
	public static String getUserPurchaseIsFirster(){
		return apiBaseUrl + "userPurchaseIsFirsterServlet";
	}
	
	//活期类 的详细产品接口
	public static String getProductDetailCurrent(){
		return apiBaseUrl + "ProductDetailCurrent";
	}
	
	//二次确认页面提示弹框
	public static String getPreOrderMessage(){
		return apiBaseUrl + "PreOrderMessage";
	}
	
	//请求用户简要资产接口
	public static String getUserCurrentBriefAsset(){
		return apiBaseUrl + "UserCurrentBriefAsset";
	}
	//卡详情页
	public static String getuserCurrentCardAsset(){
		return apiBaseUrl + "UserCurrentCardAsset";
	}
	//活期首页
	public static String getUserCurrentDeposit(){
		return apiBaseUrl + "UserCurrentDeposit";
	}
	
	public static String getContactUsInfo(){
		return apiBaseUrl + "ContactUsInfo";
	}
	
	
	public static String getProductListLimitedCurrent(){
		return apiBaseUrl + "ProductListLimitedCurrent";
	}
	
	//请求修改银行卡信息
	public static String getBankCardInfoChange(){
		return apiBaseUrl + "BankCardInfoChange";
	}
	
	public static String getUserFundAccountWithdraw(){
		return apiBaseUrl + "UserFundAccountWithdraw";
	}
	
	//新浪存管账户开户 openAccount
	public static String getSinaUserDepositAccount(){
		return apiBaseUrl + "SinaUserDepositAccount";
	}
	//存管 channelRouter 接口
	public static String getFundChannelRouter(){
		return apiBaseUrl + "FundChannelRouter";
	}
	
	public static String getUserFundAccountPwd(){
		return apiBaseUrl + "UserFundAccountPwd";
	}
	
	
	//资金托管 
	public static String getL2Charge(){
		return apiBaseUrl + "L2Charge";
	}
	
	//请求更多 未登陆 活期接口
	public static String getProductseriesListCurr(){
		return apiBaseUrl + "ProductSeriesListMoreCurrent";
	}
	
	//请求活期宝提现之前
	public static String getL2CurrentWithdrawPrompt(){
		return apiBaseUrl + "L2CurrentWithdrawPrompt";
	}
	
	/**
	 * Indexed by bank id in step with bankNames, bankHiddenFlags, bankPerAmounts and
	 * bankDailyAmounts, each holding 23 entries. Entry i of each belongs to the bank at
	 * bankNames[i], so adding a bank means appending to all five at the same position.
	 */
	private static final int[] bankLogoResourceIds = new int[]{2130837539,2130837553,
		2130837546,2130837540,2130837542,2130837552,2130837555,
		2130837541,2130837558,2130837539,2130837539,2130837544,
		2130837545,2130837556,2130837547,2130837559,2130837557,
		2130837554,2130837551,2130837550,2130837549,2130837543,
		2130837548
	};
	
	/**
	 * Ids 9 and 10 are the two entries flagged 1 in bankHiddenFlags.
	 */
	private static final String[] bankNames = new String[]{"中国农业银行","中国工商银行",
		"招商银行","中国银行","中国光大银行","华夏银行","平安银行","中国建设银行","上海浦东发展银行","未知银行","农业银行","兴业银行","中信银行","中国邮政储蓄银行","中国民生银行","深圳农村商业银行","深圳发展银行","九江银行","海南省农村信用社","广州银行","广州农村商业银行","广东发展银行","广东农村信用社"
	};
	
	//不显示银行列表
	private static final int[] bankHiddenFlags = new int[]{
		0,0,0,0,0,
		0,0,0,0,1,
		1,0,0,0,0,
		0,0,0,0,0,
		0,0,0
	};
	// 跳过隐藏的银行
	private static final int[] bankIdsByShowIndex = new int[]{0,1,2,3,4,5,6,7,8,11,12,13,14,
		15,16,17,18,19,20,21,22
	};
	
	/**
	 * Amounts per bank id, parallel to bankNames; for example, id 6 holds 200000, id 8 holds 50000
	 * and hidden id 9 holds 1. bankDailyAmounts at the same indices gives 1000000, 50000 and 1.
	 */
	private static final int[] bankPerAmounts = new int[]{500000,500000,500000,500000,500000,500000,200000,500000,50000,1
		,500000,500000,500000,1000000,1000000,1000000,1000000,1000000,1000000,1000000,1000000,1000000,1000000
	};
	private static final int[] bankDailyAmounts = new int[]{500000,1000000,1000000,1000000,1000000,1000000,1000000,1000000,50000,1
		,1000000,1000000,1000000,1000000,1000000,1000000,1000000,1000000,1000000,1000000,1000000,1000000,1000000
	};
	
	private static String balanceTitle = "";

	public static String getBalanceTitle() {
		return balanceTitle;
	}

	public static void setBalanceTitle(String balanceTitle) {
		AppConfig.balanceTitle = balanceTitle;
	}

	public static boolean showNotice = true;
	public static String broadcastAction = "com.merchant.demo.broadcast";
	public static String channelCode = "01";
	
	//******Webview api*********
	private static final String[] wapUrls = new String[] { 
		"AppDownloadLink", 
		"BonusRule", 
		"ContactUs", 
		"Invitation",
		"ProductDetailMore", 
		"ProductPurchasePeople", 
		"Register",
		"ProductAgreement", 
		"UserAgreementRegister", 
		"UserAssetBonus", // 9
		"UserAssetDailyProfitTodayCurrent", 
		"UserAssetPurchaseNew", 
		"UserAssetWithdrawalNew",
		"",
		"UserInvitationList", 
		"FAQ", 
		"RecentExpireProduct", 
		"AdminAgreementsTemplate", 
		"UserReward",
		"Activity",
		"FaqSuportBank",//20
		wwwBaseUrl + "activities2/protocol/the_date_rate.html",
		wwwBaseUrl + "activities2/protocol/show_time.html",
		wwwBaseUrl + "activities2/protocol/protocol.html",
		wwwBaseUrl + "activities2/protocol/a_current_agreement.html",
		wwwBaseUrl + "activities2/date_payment/date_payment.html",
		wwwBaseUrl + "activities/FAQ/sina_support_bank.html",
		"UserDepositList",//27
		wwwBaseUrl + "activities2/trust_funts/plan.html",//28
		wwwBaseUrl + "activities2/the_tutorial/tutorial.html",//29
		wwwBaseUrl + "activities2/balance_account/index_open.html",//30
		wwwBaseUrl + "activities2/voucher/index.html",//31
		wwwBaseUrl + "activities2/balance_account_change_card_process/index.html",//32
	};

	/**
	 * Indices here run from 0 to 36, with entry 36 an empty string, while wapUrls ends at index
	 * 32.
	 */
	private static final String[] webViewTitles = new String[] { 
		"下载蓝鲸App", 
		"奖励金规则", 
		"联系我们", 
		"邀请好友", 
		"产品更多详情", 
		"已申购订单", // 5
		"注册", 
		"用户购买协议", 
		"用户注册协议", 
		"我的奖励金", 
		"每日收益",
		"购买记录",
		"还款记录",
		"最新资讯",
		"邀请成功列表",
		"常见问题",
		"即将到期",
		"电子合同",
		"我的奖励",
		"活动专区",
		"资金安全",//20
		"支持银行",
		"当日起息",
		"取现时间",
		"本息担保",
		"活期宝取现协议",
		"到账时间",
		"支持银行",
		"充值结果",
		"新浪支付托管协议",
		"换卡教程",//30
		"资金保障",
		"开通余额账号",
		"代金券使用说明",
		"更换银行卡",
		"还款明细",
		""
	};
	
	/**
	 * 用户登录标识id
	 */
	private static int userProcessId = -1;
	
	/**
	 * 市场名称
	 */
	private static String marketName = "Unknown";
	
	/**
	 * Returns the array itself, so a write into it changes what every later caller sees. Entries
	 * 0–20 and 27 are bare endpoint names, with entry 13 empty. Entries 21–26 and 28–32 are full
	 * page addresses joined to wwwBaseUrl when the class initialised.
	 */
	public static String[] getWapUrls() {
		return wapUrls;
	}

	/**
	 * -1 until setUserProcess stores an id.
	 */
	public static int getUserProcessId() {
		return userProcessId;
	}

	public static String[] getWebViewTitles() {
		return webViewTitles;
	}

	/**
	 * Stored as marketId, which getAppMarketId returns.
	 */
	public static void setChannelId(int channelId) {
		marketId = channelId;
	}

	public static void setUserProcess(int userProcessId) {
		AppConfig.userProcessId = userProcessId;
	}

	public static void setDeviceId(String deviceId) {
		AppConfig.deviceId = deviceId;
	}
	
	public static int[] getBankLogoResourceId(){
		return bankLogoResourceIds;
	}
	
	public static String[] getBankNames(){
		return bankNames;
	}
	/**
	 * Reads bankHiddenFlags at the given index and answers 0 for any index of 23 or more; a
	 * negative index throws ArrayIndexOutOfBoundsException. For example, 9 gives 1, 8 gives 0 and
	 * 40 gives 0.
	 */
	public static int getBankHided(int showIndex){
		if(showIndex<bankHiddenFlags.length){
			 return bankHiddenFlags[showIndex];
		}
		return 0;
	}
	/**
	 * Maps a position in the shown bank list to a bank id through bankIdsByShowIndex, whose 21
	 * entries skip the hidden ids 9 and 10. Positions 0–8 give the same id, position 9 gives 11
	 * and position 20 gives 22. There is no bounds check, so a position outside 0–20 throws.
	 */
	public static int getBankIdFromShowIndex(int showIndex){
		return bankIdsByShowIndex[showIndex];
	}
	
	/**
	 * Returns the shared array, not a copy; index it by bank id, not by show position.
	 */
	public static int[] getBankPerAmount(){
		return bankPerAmounts;
	}
	public static int[] getBankDailyAmount(){
		return bankDailyAmounts;
	}
	
	
	/**
	* @Title: getSina2StoreUserPaymentPwd 
	* @Description: 存管二类户交易密码的设置
	* @return String
	*/ 
	public static String getSina2StoreUserPaymentPwd(){
		return apiBaseUrl+"Sina2StoreUserPaymentPwd";
	}
	

	/**
	 * 获取用户登录标识
	* @Title: getUserProcess 
	* @Description: 获取用户登录标识
	 */
	public static String getUserProcess(){
		return apiBaseUrl+"GetUserProcess";
	}
	//Sina1VerifyRealUser 获取签名
	public static String getSina1VerifyRealUser(){
		return apiBaseUrl+"Sina1VerifyRealUser";
	}

	/**
	* @Title: getSinaAccountAssets 
	* @Description: 存管的金额查询
	* @return String
	*/ 
	public static String getSinaAccountAssets(){
		return apiBaseUrl + "SinaAccountAssets";
	}
	
	/**
	* @Title: getSinaSendPaymentPwdSMS 
	* @Description: 重发密码 的请求
	* @return String
	*/ 
	public static String getSinaSendPaymentPwdSMS(){
		return apiBaseUrl+"SinaSendPaymentPwdSMS";
	}
	
	
	public static String getSinaUpdatePaymentPwd(){
		return apiBaseUrl + "SinaUpdatePaymentPwd";
	}
	
	public static String getBankCardQueryBalance(){
		return apiBaseUrl + "BankCardQueryBalance";
	}
	//购买时
	public static String getSinaPurchase(){
		return apiBaseUrl + "SinaPurchase";
	}
	
	//二类户提现
	public static String getSinaUserSafeCard(){
		return apiBaseUrl + "SinaUserDeposit";
	}
	
	//存管二类户提现
	public static String getSinaDepositWithdraw(){
		return apiBaseUrl + "SinaDepositWithdraw";
	}
	
	//签发二类户 存管
	public static String getSinaHostSafeCard(){
		return apiBaseUrl + "SinaHostSafeCard";
	}
	
	//托管二类户提款 提现
	public static String getSinaHostDepositAdvance(){
		return apiBaseUrl + "SinaHostDepositAdvance";
	}
	
	//托管二类户提款 托管户提现接口
	public static String getSinaHostDeposit(){
		return apiBaseUrl + "SinaHostDeposit";
	}
	
	//存管二类推预备 
	public static String getSinaHostSafeCardAdvance(){
		return apiBaseUrl + "SinaHostSafeCardAdvance";
	}
	 //存管订单查询 peOrder 查询
	public static String getSinaCheckOrder(){
		return apiBaseUrl + "SinaCheckOrder";
	}

   //产品 预拿 产品接口
	public static String getProductDetailForCareer(){
		return apiBaseUrl + "ProductDetailForCareer";
	}
	
	//产品详细活期宝 优惠券接口
	public static String getCouponPurchaseListServlet(){
		return apiBaseUrl + "couponPurchaseListServlet";
	}
	
	//更换优惠券 的内容
	public static String getCouponServlet(){
		return apiBaseUrl + "couponServlet";
	}
	
	//老用户体验金红包 接口
	public static String getCouponRegisterServlet(){
		return apiBaseUrl + "couponRegisterServlet";
	}
	
	//存管 银行卡余额查询
	public static String getVerifyBalance(){
		return apiBaseUrl + "VerifyBalance";
	}
	
	//购买检验 授信
	public static String getBuyCheckUserIsVIP(){
		return apiBaseUrl + "BuyCheckUserIsVIP";
	}
	
	//弹框体验 数据
	public static String getTryMoneyDialogData(){
		return apiBaseUrl + "ProductExperiencePop";
	}
	
	//存管解绑
	public static String getsinaUnbindSafeCard(){
		return apiBaseUrl + "SinaUnbindSafeCard";
	}
	 
	
	//userAsset信息
	public static String getuserAssetNew(){
		return apiBaseUrl+"UserAssetNew";
	}
	
	//还款计划数据
	public static String getRepayPlan(){
		return apiBaseUrl+"RepaymentPlanExample";
	}
	
	//活期宝接口的特定产品 发送的请求
	public static String getDEInterst(){
		return apiBaseUrl+"ProductListLimitedDe";
	}
	
	//活期宝产品详细 接口
	public  static String getDEProDetail(){
		return apiBaseUrl+"ProductDetailForinterestCapital";
	}
	
	//活期宝详细数据
	public static String getBuyedAsset(){
		return apiBaseUrl+"UserAssetsDetailsListInterest";
	}
	//查看还款计划
	public static String GETLOOK_REPAY_DETAIL(){
		// Ends with "purchaseId=", so the caller appends the id: for id 42 the address is the API
		// base followed by "mobile/template/repayment_Statistics.jsp?purchaseId=42".
		return apiBaseUrl+"mobile/template/repayment_Statistics.jsp?purchaseId=";
	}
	//购买接口
	public static String GETNEW_PURCHASE(){
		return apiBaseUrl+"SinaInterestPurchase";
	}
	
	//优惠券列表接口
	public static String getCouponProductServlet(){
		return apiBaseUrl + "CouponProductDeServlet";
	}

}

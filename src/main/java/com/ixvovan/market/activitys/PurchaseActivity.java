/*
 * Runs the purchase screen for one product. onCreate parses the product JSON passed in the "map"
 * extra, fills the views and wires every dialog and listener. Each onResume reloads the user's
 * bank cards and available balance. getAction validates and corrects the typed amount, then does
 * one of four things: submits a purchase through PurchaseRequest with the shared requestHandler,
 * opens the bank-card picker (its answer comes back in onActivityResult), opens card binding, or
 * starts the balance-payment path. Listeners and response handlers kept in other classes read and
 * change this activity's private state through the static accessors at the end. The coupon state
 * (couponList, selectedCouponIndex, useCoupon and couponLayout's visibility) decides what coupon
 * data each request and intent carries.
 */
package com.ixvovan.market.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.LogUtils;
import unnamed.BankCardUtils;
import unnamed.BoundType;
import unnamed.BalanceCheckHandler;
import unnamed.CommonUtil;
import unnamed.CouponAdapter;
import unnamed.CouponCheckListener;
import unnamed.CouponDialogCancelClickListener;
import unnamed.CouponDialogShowClickListener;
import unnamed.CouponItemClickListener;
import unnamed.CouponResponseHandler;
import unnamed.CouponToggleListener;
import unnamed.AgreementCheckListener3;
import unnamed.ActionThreeClickListener;
import unnamed.ActionTwoClickListener;
import unnamed.AmountTextWatcher2;
import unnamed.BankCardQueryHandler2;
import unnamed.ClearInputClickListener;
import unnamed.DismissDialogClickListener2;
import unnamed.DismissDialogListener4;
import unnamed.DismissDialogListener5;
import unnamed.DsLogger;
import unnamed.ErrorToastHandler;
import unnamed.ExperienceInfoHandler;
import unnamed.FinishClickListener5;
import unnamed.FinishReceiver2;
import unnamed.HideKeyboardTouchListener;
import unnamed.KeyboardLayoutListener;
import unnamed.LogoutClickListener2;
import unnamed.NumberFormatUtil;
import unnamed.PayClickListener;
import unnamed.PayRepeatClickListener;
import unnamed.PayResultReceiver2;
import unnamed.PinDotWatcher;
import unnamed.ProductPageClickListener;
import unnamed.ProductWebClickListener;
import unnamed.PurchaseKeyboardHandler;
import unnamed.PurchaseRequest;
import unnamed.PurchaseSubmitHandler;
import unnamed.RechargeClickListener2;
import unnamed.ResetStateClickListener;
import unnamed.SetPassWordClickListener2;
import unnamed.SinaPurchaseHandler;
import unnamed.SendMessageClickListener2;
import unnamed.PurchaseSubmitClickListener;
import unnamed.ToggleCouponClickListener;
import unnamed.TryMoneyClickListener2;
import unnamed.Voucher;

/**
 * Holds the purchase state. Fields are filled in stages: onCreate reads the preferences and the
 * product, response handlers fill the lists and the balance, and user actions change the bank and
 * coupon choice.
 */
public class PurchaseActivity extends BaseActivity {
	/**
	 * Used only to log the case where onCreate finds no intent.
	 */
	private DsLogger logger21 = DsLogger.getLogger(getClass().getSimpleName());

	private TextView limitText;
	/**
	 * Stays "0" until onCreate reads product_id; it is sent in every request and intent that names
	 * the product.
	 */
	public String productId = "0";
	/**
	 * getAction case 1 branches on this value; onActivityResult sets it to BOUND_LIST_PICKER after
	 * a card is picked.
	 */
	public BoundType bankPickerState;// 绑定银行卡状态

	private Activity activity;
	/**
	 * Kept as text and parsed with Double.parseDouble in getAction case 4; only
	 * setAvailableBalance writes it.
	 */
	private String availableBalance;//可用余额
	private TextView availableBalanceText;//可用余额
	/** 用户信息码 */
	private String userCode;

	/**
	 * Parsed from the "map" extra; getAction returns at once, with no message, when
	 * starting_amount or accumulative_amount is JSON null here.
	 */
	public JSONObject productInfo;// 从Intent传入的产品信息
	/**
	 * Set to 1 for type-9 products, otherwise read from financial_period; it is sent as term_limit
	 * when coupons are queried.
	 */
	private int financialPeriod;// 产品期限
	private Button submitButton;// 提交按钮
	private Button rechargeButton;// 充值按钮
	public EditText amountEdit;// 购买金额输入框
	/**
	 * Overwritten from no_order on every purchase response, including failed ones; peCancelOrder
	 * sends it as purchase_id.
	 */
	private String orderNo = "";// 接口返回的交易号

	public int userId = 0;// 用户id
	public String bankCardId = "0";// 银行卡id
	private String annualRate;// 利率
	private RelativeLayout balanceLayout;

	public String idCard = "";// 身份证号
	public String authenticName = "";// 真实姓名
	/**
	 * Index into couponList; it is read only when a coupon applies (non-empty list, useCoupon
	 * true, couponLayout visible).
	 */
	public int selectedCouponIndex = 0;
	private Button cancelButton;
	private TextView twoButtonTitle, couponAmountText, couponHintText,
			couponCountText;// 优惠券数量
	private RelativeLayout addBankLayout;
	public boolean submitting = false;
	private EditText passwordEdit;
	private Button redeemButton, voucherButton;
	public RelativeLayout selectedBankLayout;
	/**
	 * Cleared at the start of each loadBankCards and refilled by the card-list response;
	 * onActivityResult indexes it and getAction case 2 serializes it for the picker.
	 */
	private List<Map<String, Object>> bankCardList = new ArrayList<Map<String, Object>>();
	private CouponAdapter couponAdapter;
	/**
	 * The same list object is passed to CouponAdapter, so whatever the response handler puts in it
	 * is what the voucher dialog shows.
	 */
	private List<Voucher> couponList = new ArrayList<Voucher>();
	private List<Voucher> voucherList = new ArrayList<Voucher>();
	/**
	 * One of the three conditions, together with a non-empty couponList and a visible
	 * couponLayout, that decide whether coupon fields go into a request.
	 */
	private boolean useCoupon = true;
	private CheckBox useCouponCheckBox;
	/**
	 * Copied onto submitButton after a bank card is picked in onActivityResult.
	 */
	private boolean submitEnabled = true;
	private LinearLayout rateLayout, couponLayout;
	private String phoneNumber;// 手机号码
	/**
	 * Logos and names are parallel arrays, both indexed by the chosen card's bank_id.
	 */
	public int[] bankLogoResIds = AppConfig.getBankLogoResourceId();
	public String[] bankNames = AppConfig.getBankNames();
	public ImageView bankLogoImage;
	public TextView bankNameText;
	private PurchaseRequest purchaseRequest;
	/**
	 * Tags the bank-picker launch in getAction case 2, so onActivityResult can tell its result
	 * apart.
	 */
	int requestCode = 1;
	public int pickState = 0;
	/**
	 * Replaced by the picked card's no_agree value.
	 */
	public String noAgree = "NO";
	public String productName;
	public String bankCardNumber = "";// 银行卡卡号
	public String bankCardPhone = "";// 银行卡手机号码
	/**
	 * Tracks the agreement checkbox; it is separate from termsAccepted, which drives
	 * termsCheckImage.
	 */
	public boolean agreementChecked = true;// 协议同意选择框状态
	private Dialog paymentDialog, messageDialog;
	private Dialog loadingDialog, twoButtonDialog, voucherDialog;
	private ImageView autoPayImage;
	public String amount;
	/**
	 * Remaining amount the product can still sell; getAction trims any larger amount down to it.
	 */
	public double sellingAmount;
	/**
	 * The value 9 switches to the balance-only mode: the rate and balance rows are hidden, no
	 * coupon query is made, the amount is capped by the "availableamount" extra, and the value is
	 * sent as type_id.
	 */
	private int productTypeId;
	public int pendingState;
	private TextView tryMoneyCounterText, messageText, actualPaymentText, tryMoneyTitle, tryMoneyDateText, tryMoneyInterestText, tryMoneyNoteText, experienceText;
	private ImageView tryMoneyIcon;//体验金弹框退出
	private LinearLayout experienceLayout,couponContainer;
	private Dialog tryMoneyLoadingDialog,tryMoneyDialog,helpDialog;
	private ImageView  termsCheckImage, couponArrowImage;
	private int experienceAmount;
	private boolean termsAccepted = true, expressChecked = false;
	private TextView ruleText;
	/**
	 * Read from "restriction" for products other than type 9 and sent with the coupon query.
	 */
	private int restrictionType;
	@SuppressLint("HandlerLeak")
	private Handler handler = new PurchaseKeyboardHandler(this);
	public int submitMessage = 1;
	public int bankId;
	private Button helpConfirmButton;
	private TextView helpTextView;
	/**
	 * Last picked position in bankCardList; it is sent back to the picker so it can start from
	 * that card.
	 */
	private int bankIndex = 0;
	int retryCount = 0;

	/**
	 * Created and registered only through createPurchaseReceiver and registerPurchaseReceiver;
	 * onDestroy unregisters it when it is not null.
	 */
	private BroadcastReceiver purchaseReceiver = null;//支付的广播

	/**
	 * 产品购买
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_up);

		activity = this;
		
		// Loading dialog used only by tryMoneyDialogData, separate from loadingDialog.
		tryMoneyLoadingDialog=CommonUtil.getDialog(activity);
		// 创建请求的handler
		requestHandler = createJsonHandler();
		
		// 注册完成操作的广播接收器
		registerFinishReceiver();
		
		// Must run before anything that touches the coupon views, because it assigns them and sets
		// up the voucher dialog's adapter; the coupon query at the end of onCreate fills that
		// adapter's list.
		initCouponViews();

		// Payment-password dialog: one input field and six dot images, which PinDotWatcher updates
		// as digits are typed.
		paymentDialog = CommonUtil.getPaymentDialog(activity);
		passwordEdit = (EditText) paymentDialog
				.findViewById(R.id.in_p_input_et);
		passwordEdit.bringToFront();
		ImageView clear_btn = (ImageView) paymentDialog
				.findViewById(R.id.in_p_clear_btn);
		clear_btn.setOnClickListener(new ClearInputClickListener(this));
		TextView fogotText = (TextView) paymentDialog
				.findViewById(R.id.in_p_forgotpsd_tv);
		fogotText.setOnClickListener(new SetPassWordClickListener2(this));
		ImageView pwdOne = (ImageView) paymentDialog
				.findViewById(R.id.in_p_one_iv);
		ImageView pwdTwo = (ImageView) paymentDialog
				.findViewById(R.id.in_p_two_iv);
		ImageView pwdThree = (ImageView) paymentDialog
				.findViewById(R.id.in_p_three_iv);
		ImageView pwdFour = (ImageView) paymentDialog
				.findViewById(R.id.in_p_four_iv);
		ImageView pwdFive = (ImageView) paymentDialog
				.findViewById(R.id.in_p_five_iv);
		ImageView pwdSix = (ImageView) paymentDialog
				.findViewById(R.id.in_p_six_iv);
		LinearLayout paymentLayout = (LinearLayout) paymentDialog
				.findViewById(R.id.in_payment_layout);
		paymentLayout.setOnClickListener(new SendMessageClickListener2(this));
		passwordEdit.addTextChangedListener(new PinDotWatcher(this, pwdOne,
				pwdTwo, pwdThree, pwdFour, pwdFive, pwdSix));

		// A shared two-button dialog: the left button dismisses it, the right one goes to
		// recharge; handlers set its title through getTwoButtonTitle.
		twoButtonDialog = CommonUtil.getTwoButtDialog(activity);
		cancelButton = (Button) twoButtonDialog
				.findViewById(R.id.two_button_left_btn);
		cancelButton.setText("取消");
		rechargeButton = (Button) twoButtonDialog
				.findViewById(R.id.two_button_right_btn);
		rechargeButton.setText("去充值");
		twoButtonTitle = (TextView) twoButtonDialog
				.findViewById(R.id.text_tv);
		cancelButton.setOnClickListener(new DismissDialogListener5(this));
		rechargeButton.setOnClickListener(new RechargeClickListener2(this));

		// Touching outside does not close this message dialog; only its button does, through
		// LogoutClickListener2.
		messageDialog = new Dialog(activity, R.style.dialog_theme);
		messageDialog.setContentView(R.layout.activity_dialog_goto);
		messageText = (TextView) messageDialog.findViewById(R.id.text_tv);
		Button messageButton = (Button) messageDialog
				.findViewById(R.id.dialog_go_to_btn);
		messageButton.setOnClickListener(new LogoutClickListener2(this));
		messageDialog.setCanceledOnTouchOutside(false);

		loadingDialog = CommonUtil.getDialog(activity);
		RelativeLayout couponToggle = (RelativeLayout) findViewById(R.id.in_coupon_rl);
		couponToggle.setOnClickListener(new CouponToggleListener(this));
		RelativeLayout resetLayout = (RelativeLayout) findViewById(R.id.in_reset_rl);
		resetLayout.setOnClickListener(new ResetStateClickListener(this));
		balanceLayout = (RelativeLayout) findViewById(R.id.in_balance_rl);
		
		LinearLayout resetButton = (LinearLayout) findViewById(R.id.in_reset_top_btn);
		resetButton.setOnClickListener(new ToggleCouponClickListener(this));
		rateLayout = (LinearLayout) findViewById(R.id.in_rate_tlt);

		productNoticeText = (TextView) findViewById(R.id.in_newbeiess_tv);
		termsCheckImage = (ImageView) findViewById(R.id.in_agreement_iv);
		// The selected state of both images mirrors termsAccepted and expressChecked; the type-9
		// branch flips the flags and sets the images again.
		termsCheckImage.setSelected(termsAccepted);
		autoPayImage = (ImageView) findViewById(R.id.in_zdiv);
		autoPayImage.setSelected(expressChecked);
		
		Button payButton = (Button) findViewById(R.id.in_purpose_btn);
		payButton.setOnClickListener(new PayClickListener(this));
		Button tryMoneyButton = (Button) findViewById(R.id.in_trymoney_btn);
		tryMoneyButton.setOnClickListener(new PayRepeatClickListener(this));

		ruleText = (TextView) findViewById(R.id.in_rules_tv);
		TextView titleText = (TextView) findViewById(R.id.amzonsell_title_tv);//标题文案
		titleText.setText("购买");
		TextView qualityText = (TextView) findViewById(R.id.in_quality_title_tv);
		Button backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new FinishClickListener5(this));
		Button more = (Button) findViewById(R.id.more);
		more.setVisibility(View.GONE);
		submitButton = (Button) findViewById(R.id.in_confirm_btn);
		// Disabled until a bank card is picked in onActivityResult; sinaPurchase disables it again
		// on every call.
		submitButton.setEnabled(false);

		// Identity values cached from the USER_DATA preferences; storeUserIdentity writes the
		// id-card and name keys back to the same file.
		SharedPreferences preference = activity.getSharedPreferences(
				"USER_DATA", Activity.MODE_PRIVATE);
		userId = preference.getInt("USER_ID", 0);
		userCode = preference.getString("USER_CODE", "");
		phoneNumber = preference.getString("PHONE_NUMBER", "");
		idCard = preference.getString("USER_ID_CARD", "");
		authenticName = preference.getString("USER_AUTHENTIC_NAME", "");

		TextView productNameText = (TextView) findViewById(R.id.in_product_name_tv);
		TextView rateText = (TextView) findViewById(R.id.in_rates_tv);
		TextView periodText = (TextView) findViewById(R.id.in_limltime_tv);
		availableBalanceText = (TextView) findViewById(R.id.in_amountmax_et);
		experienceText = (TextView) findViewById(R.id.in_newbei_tv);
		experienceLayout = (LinearLayout) findViewById(R.id.in_experienceamount_ll);

		// 体验金Dialog
		tryMoneyDialog = CommonUtil.getTryMoneyDialog(activity);
		tryMoneyIcon = (ImageView) tryMoneyDialog.findViewById(R.id.try_money_close_iv);
		tryMoneyTitle = (TextView) tryMoneyDialog.findViewById(R.id.try_money_title_tv);
		tryMoneyDateText = (TextView) tryMoneyDialog.findViewById(R.id.try_money_date_tv);
		tryMoneyInterestText = (TextView) tryMoneyDialog.findViewById(R.id.try_money_interest_tv);
		tryMoneyCounterText = (TextView) tryMoneyDialog.findViewById(R.id.in_limltime_tv);
		tryMoneyNoteText = (TextView) tryMoneyDialog.findViewById(R.id.try_money_note_tv);
		amountEdit = (EditText) findViewById(R.id.in_amountet_et);//输入金额控件
		amountEdit.addTextChangedListener(new AmountTextWatcher2(this));

		TextView dateText = (TextView) findViewById(R.id.in_investment_date_tv);
		CheckBox agreementCheckBox = (CheckBox) findViewById(R.id.in_agreement_cb);
		agreementCheckBox
				.setOnCheckedChangeListener(new AgreementCheckListener3(this));
		selectedBankLayout = (RelativeLayout) findViewById(R.id.in_selectedbank_rl);
		redeemButton = (Button) findViewById(R.id.in_redeem_btn);
		redeemButton.setOnClickListener(new ProductPageClickListener(this));
		addBankLayout = (RelativeLayout) findViewById(R.id.in_selectbank_rl);
		addBankLayout.setOnClickListener(new ActionThreeClickListener(this));
		bankLogoImage = (ImageView) findViewById(R.id.in_bankiv_iv);
		bankNameText = (TextView) findViewById(R.id.in_bankname_tv);
		limitText = (TextView) findViewById(R.id.in_bankdec_tv);
		selectedBankLayout.setOnClickListener(new ActionTwoClickListener(this));
		if (getIntent() != null) {
			try {
				// Every product field below comes from this JSON. A JSONException from any
				// getString or getInt skips the rest of this block, so later views keep their
				// layout defaults.
				productInfo = new JSONObject(getIntent().getStringExtra("map"));
				LogUtils.i("xiao", "home map:" + productInfo.toString());
				productId = productInfo.getString("product_id");
				productTypeId=productInfo.optInt("product_type_id", 0);
				productName = productInfo.getString("product_name");
				sellingAmount=productInfo.optDouble("selling_amount");
				// For a type-9 product (balance only): fixed period 1, the single-purchase ceiling
				// shown instead of a term, rate and balance rows hidden, reset row not clickable,
				// terms flag off and auto-pay flag on.
				if(productTypeId==9) {
					productNoticeText.setText("活期产品只可使用余额购买");
					financialPeriod=1;
					redeemButton.setVisibility(View.VISIBLE);
					qualityText.setText("预计日收益");
					periodText.setText("单笔限额"+NumberFormatUtil.rate2KSeparator(productInfo.getString("ceil_amount"))+"元");
					rateLayout.setVisibility(View.GONE);
					tryMoneyButton.setVisibility(View.VISIBLE);
					balanceLayout.setVisibility(View.GONE);
					resetLayout.setClickable(false);
					expressChecked=true;
					termsAccepted = false;
					termsCheckImage.setSelected(termsAccepted);
					autoPayImage.setSelected(expressChecked);
				}else {
					// getInt throws when a key is missing, and the catch below then skips the
					// rate, hint and date setup as well.
					experienceAmount=productInfo.getInt("experience_amount");
					restrictionType=productInfo.getInt("restriction");
					financialPeriod = productInfo.getInt("financial_period");//期限
					periodText.setText("期限" + financialPeriod + "天");
					rateLayout.setVisibility(View.VISIBLE);
					
				}
				annualRate = NumberFormatUtil.rate2(productInfo.getDouble("annual_rate"));//利率
				productNameText.setText(productName);//名称
				rateText.setText(annualRate + "%");
				// The hint shows the minimum purchase and the step, both taken from the product as
				// strings and passed through rate2KSeparator.
				amountEdit.setHint(NumberFormatUtil.rate2KSeparator(productInfo.getString("starting_amount"))
						+ "元起购，"+NumberFormatUtil.rate2KSeparator(productInfo.getString("accumulative_amount"))+"累加");
				dateText.setText(productInfo.getString("value_date"));
		
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				// Reads restriction again as a string and compares it with "1". For type 9 a
				// missing key lands in the catch and leaves experienceLayout as laid out.
				if ("1".equals(productInfo.getString("restriction"))){
					experienceLayout.setVisibility(View.VISIBLE);
					experienceText.setText("送"+experienceAmount+"元体验金");
				}else{
					experienceLayout.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			experienceText.setOnClickListener(new TryMoneyClickListener2(this));
			tryMoneyIcon.setOnClickListener(new DismissDialogClickListener2(this));
			submitButton.setOnClickListener(new PurchaseSubmitClickListener(this));
			Button agreementButton = (Button) findViewById(R.id.in_agreement_btn);
			agreementButton
					.setOnClickListener(new ProductWebClickListener(this));
		
			// Only non-type-9 products query coupons, so for type 9 couponList stays empty and no
			// coupon is ever applied.
			if(productTypeId!=9){
				couponPurchaseListServlet(restrictionType,financialPeriod);
			}
		} else {
			// Without an intent there is no product to show, so the activity warns and closes.
			CommonUtil.getToast("内存不足或与其他软件有冲突", activity);
			logger21.e("getIntent() is null");
			finish();
		}
	}

	/**
	 * Product notice line; it shows the balance-only note for type 9.
	 */
	private TextView productNoticeText;

	
	/**
	 * Wires the coupon area: touching the scroll view hides the keyboard, a global-layout listener
	 * on the coupon container reacts to layout changes, and the voucher dialog's list gets its
	 * adapter and item-click handler.
	 */
	private void initCouponViews() {
		couponContainer = (LinearLayout) findViewById(R.id.in_coupon_container);
		ScrollView scrollView = (ScrollView) findViewById(R.id.in_avoid_sv);
        scrollView.setOnTouchListener(new HideKeyboardTouchListener(this));
        couponContainer.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        
		voucherDialog = CommonUtil.getVoucherList(activity);
		useCouponCheckBox = (CheckBox) findViewById(R.id.in_coupon_switch_cb);
		TextView couponClose = (TextView)voucherDialog.findViewById(R.id.voucher_list_close_tv);
		couponClose.setOnClickListener(new CouponDialogCancelClickListener(this));
		useCouponCheckBox.setOnCheckedChangeListener(new CouponCheckListener(this));
		couponArrowImage = (ImageView) findViewById(R.id.in_coupon_arrow_iv);
		voucherButton = (Button) findViewById(R.id.in_coupon_count_btn);
		voucherButton.setOnClickListener(new CouponDialogShowClickListener(this));
		actualPaymentText = (TextView) findViewById(R.id.in_rmb_tv);
		couponLayout = (LinearLayout) findViewById(R.id.in_coupon_ll);
		couponAmountText = (TextView) findViewById(R.id.in_coupon_amount_tv);
		couponHintText = (TextView) findViewById(R.id.in_selectcoupon_tv);
		couponCountText = (TextView) findViewById(R.id.in_coupon_count_tv);

		// This local couponList shadows the field, which is why the adapter is handed
		// this.couponList.
		ListView couponList = (ListView) voucherDialog.findViewById(R.id.voucher_list_lv);
		couponList.setOnItemClickListener(new CouponItemClickListener(this));
		couponAdapter = new CouponAdapter(this, this.couponList);
		couponList.setAdapter(couponAdapter);

	}
	
	/** 刷新实际支付金额 */
	public void showNeedAmount() {
		// Shows amount minus coupon when useCoupon is true, otherwise the amount, and 0 when the
		// field is empty. For example, amount "1000" with coupon text "20" gives 980. Both texts
		// must parse as numbers, or Double.parseDouble throws.
		StringBuilder actualPayment = new StringBuilder();
		actualPayment
				.append("<html><font color=\"#666666\">实际支付</font><font color=\"#F84E52\">");
		actualPayment
				.append(NumberFormatUtil
						.rate2KSeparatorPoint2(""
								+ (("".equals(CommonUtil
										.getString(amountEdit)) ? 0
										: useCoupon ? (Double
												.parseDouble(CommonUtil
														.getString(amountEdit)) - Double
												.parseDouble(CommonUtil
														.getString(couponAmountText)))
												: Double.parseDouble(CommonUtil
														.getString(amountEdit))))));
		actualPayment.append("</font><font color=\"#666666\">元</font></html>");
		actualPaymentText.setText(Html.fromHtml(actualPayment.toString()));
	}

	/**
	 * 查询用户优惠券列表
	 */
	public void couponPurchaseListServlet(int restriction,int term) {
		// Sends user_id, restriction, product_name and term_limit; CouponResponseHandler takes the
		// result.
		RequestParams param = new RequestParams("user_id", userId);
		param.put("restriction", restriction);
		param.put("product_name", productName);
		param.put("term_limit", term);
		AppHttpApiClient.couponPurchaseListServletPost(param,
				new CouponResponseHandler(this));
	}
	
	@Override
	protected void onResume() {
		// Android delivers onActivityResult before onResume, so after a card is picked this reload
		// clears bankCardList again. The picked card's fields were already copied, so the choice
		// survives.
		super.onResume();
		MobclickAgent.onResume(this); //统计时长
		// 读取银行卡
		loadBankCards();
		// The "getAvailableBalance" target carries only user_code; the empty coupon arguments are
		// ignored because they are sent only for "depositPurchase".
		sinaPurchase("getAvailableBalance", userCode, "", "", "", "");
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); //统计时长
	}

	/**
	 * 关闭活动
	 */
	@Override
	protected void onDestroy() {
		// finishReceiver is registered in onCreate, so it is normally present here; it is set to
		// null so a second pass cannot unregister it twice.
		if (finishReceiver != null) {
			activity.unregisterReceiver(finishReceiver);
			finishReceiver = null;
		}
		// 注销购买的广播事件
		unregisterPurchaseReceiver();

		super.onDestroy();
	}

	@Override
	public void onStop() {
		// Dismisses the message and loading dialogs before the window goes away; the requests
		// cancelled below are not retried, but onResume starts fresh card and balance queries.
		messageDialog.dismiss();
		loadingDialog.dismiss();
		super.onStop();
		// 取消所有的请求
		AppHttpApiClient.cancelAllRequest(true);
	}

	/**
	 * 处理银行卡选择页返回的结果
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10 is the result code this screen accepts from the picker together with its own
		// requestCode; any other result leaves the current card as it is.
		if (requestCode == this.requestCode && resultCode == 10) {
			bankIndex = data.getIntExtra("bankIndex", -1);
			submitButton.setEnabled(submitEnabled);
			Map<String, Object> chooseMap = (Map<String, Object>) bankCardList
					.get(bankIndex);
			LogUtils.i("xiao", "chooseMap:" + chooseMap.toString());
			// bank_id indexes bankNames and bankLogoResIds, so it must fall within both arrays.
			bankId = Integer.parseInt(chooseMap.get("bank_id").toString());
			String bankCardName = bankNames[bankId];
			bankCardNumber = chooseMap.get("bank_card_number").toString();
			bankCardPhone = chooseMap.get("bank_card_phone_number").toString();
			noAgree = chooseMap.get("no_agree").toString();
			bankCardId = chooseMap.get("bank_card_id").toString();
			selectedBankLayout.setVisibility(View.VISIBLE);
			addBankLayout.setVisibility(View.GONE);
			bankLogoImage.setImageResource(bankLogoResIds[bankId]);
			bankNameText.setText(bankCardName + "("
					+ BankCardUtils.maskBankCardNumber(bankCardNumber) + ")");
			// Limits are formatted with getStrMoney and shown as "single-purchase limit, daily
			// limit".
			perDayLimit=CommonUtil.getStrMoney(chooseMap.get("per_day_limit").toString());
			perPurchaseLimit=CommonUtil.getStrMoney(chooseMap.get("per_purchase_limit").toString());
			limitText.setText("单笔限额"+perPurchaseLimit+"，单日限额"+perDayLimit);
			// Marks the card as picked, so getAction case 1 goes on to submit without the
			// single-limit check of BOUND_LIST_INIT.
			bankPickerState = BoundType.BOUND_LIST_PICKER;
		}
	}

	private String perDayLimit;
	private String perPurchaseLimit;

	JsonHttpResponseHandler requestHandler;

	// 请求银行卡接口
	private void loadBankCards() {
		// Cleared first so the cards that arrive do not stack onto an earlier load.
		bankCardList.clear();
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);

		RequestParams params = new RequestParams("user_id", userId);
		AppHttpApiClient.bankCardListPost(params, new BankCardQueryHandler2(this));

	}

	/**
	 * 交易请求结果处理
	 */
	private void handlePurchaseResponse(String responseString) {
		// On ret_code "0000" the order moves to the verification-code screen with the product,
		// card, identity, amount and coupon extras, and this screen finishes; any other code only
		// shows ret_msg as a toast.
		JSONObject res;
		try {
			res = new JSONObject(responseString);
			String retCode = res.optString("ret_code");
			String retMsg = res.optString("ret_msg");
			String orders = res.optString("oid_paybill");
			String token = res.optString("token");
			orderNo = res.optString("no_order");

			if ("0000".equals(retCode)) {

				Intent intent = new Intent(activity, VerificationCodeActivity.class);
				intent.putExtra("SOURCE_ACTIVITY", "PurchaseActivity");
				// Adds the four coupon extras, or empty strings when no coupon applies.
				byBvalue(intent);
				intent.putExtra("product_id", productId);
				intent.putExtra("bank_card_id", bankCardId);
				intent.putExtra("user_id", userId);
				intent.putExtra("purchase_id", orderNo);
				intent.putExtra("authentic_name", authenticName);
				intent.putExtra("id_card", idCard);
				intent.putExtra("bank_card_number", bankCardNumber);
				intent.putExtra("bank_card_phone_number", bankCardPhone);
				intent.putExtra("amount", amount);
				intent.putExtra("bank_id", bankId);
				intent.putExtra("order_number", orders);
				intent.putExtra("token", token);
				startActivity(intent);
				// Finishing here means Back from the verification screen does not return to this
				// form.
				finish();
			} else {
				CommonUtil.getToast(retMsg, activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 创建发送交易请求的handle
	 */
	private JsonHttpResponseHandler createJsonHandler() {
		// Built once in onCreate and reused for every submit in getAction case 1.
		return new PurchaseSubmitHandler(this);
	}

	/**
	 * 初始化购买的广播接收器
	 */
	private void initPurchaseReceiver() {
		// 初始化广播接收器
		purchaseReceiver = new PayResultReceiver2(this);
	}

	/**
	 * 注册购买的广播接收器
	 */
	private void registerReceiverForPurchase() {
		// Registers whatever purchaseReceiver currently holds, so createPurchaseReceiver must run
		// first.
		IntentFilter itFilter = new IntentFilter();
		itFilter.addAction(AppConfig.broadcastAction);
		itFilter.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(purchaseReceiver, itFilter);
	}

	/**
	 * 注销支付接收的广播
	 */
	private void unregisterPurchaseReceiver() {
		// The null check and reset make repeated calls harmless.
		if (purchaseReceiver != null) {
			unregisterReceiver(purchaseReceiver);// 注销支付接收的广播
			purchaseReceiver = null;
		}
	}

	/**
	 * 提交按钮操作方法
	 * 
	 * @param action
	 *            1.提交订单；2.选择银行卡；3.添加银行卡；4.余额支付
	 */
	public void getAction(final int action) {
		// action 1 submits an order, 2 opens the card picker, 3 opens card binding, 4 pays from
		// the balance. Each amount correction below rewrites the field, shows a toast and returns,
		// so the user has to tap again.
		if (productInfo.isNull("starting_amount") || productInfo.isNull("accumulative_amount"))return;
			amount = amountEdit.getText().toString().trim();//金额
			if ("".equals(amount)) {
				CommonUtil.getToast("请填写金额", activity);
				return;
			}
			long bigInteger;
			try {
				BigDecimal b_startingAmount = new BigDecimal(productInfo.getString("starting_amount"));
				// intValue drops any fractional part of the product limits ("1000.50" becomes
				// 1000). longValue does the same for the typed amount ("1050.9" becomes 1050); the
				// ceiling check uses the exact amount, and a typed fraction counts as off step.
				long startingAmount = b_startingAmount.intValue();
				BigDecimal b_ceilAmount = new BigDecimal(productInfo.getString("ceil_amount"));
				long ceilAmount = b_ceilAmount.intValue();
				BigDecimal b_accumulativeAmount = new BigDecimal(productInfo.getString("accumulative_amount"));
				long accumulativeAmount = b_accumulativeAmount.intValue();
				BigDecimal bigdecimal = new BigDecimal(amount);
				bigInteger = bigdecimal.longValue();
				// Checked first. With ceil_amount 50000, typing 60000 puts 50000 in the field. A
				// missing limit key throws JSONException, which the catch turns into a silent
				// return.
				if (bigdecimal.compareTo(BigDecimal.valueOf(ceilAmount)) > 0) {
					amountEdit.setText(new BigDecimal(ceilAmount).setScale(0).toString());
					CommonUtil.getToast("亲，单笔限额不能超过"+ceilAmount+"元，已智能设置了可购买金额~", activity);
					return;
				}
				// If selling_amount was missing, optDouble gave NaN; every comparison with NaN is
				// false, so this check never fires. setScale(0) rounds down when sellingAmount has
				// fraction digits.
				if (bigInteger > sellingAmount) {
					amountEdit.setText(new BigDecimal(sellingAmount).setScale(0, RoundingMode.DOWN).toString());
					CommonUtil.getToast("您输入的金额超过产品的剩余额度，我们已经为您设定了新的限额，请确认", activity);
					return;
				}
				if (productTypeId==9) {
					// Type-9 products are also capped by the "availableamount" intent extra; a
					// value that is not an integer ends in the NumberFormatException catch.
					if (bigInteger > Integer.parseInt(getIntent().getStringExtra("availableamount"))) {
						amountEdit.setText(new BigDecimal(getIntent().getStringExtra("availableamount")).setScale(0).toString());
						CommonUtil.getToast(getIntent().getStringExtra("ret_msgto"), activity);
						return;
					}
				}
				// Any amount must be at least the starting amount, on the step grid and without a
				// fraction. With start 1000 and step 100: 1050 gives num 1, so 1100; 1050.5 is
				// also raised to 1100; 500 gives num -4 and 600, which is below 1000 and so
				// clamped to 1000.
				if (bigInteger < startingAmount || (bigInteger - startingAmount) % accumulativeAmount != 0
						|| bigdecimal.compareTo(BigDecimal.valueOf(bigInteger)) != 0) {
					long num = (bigInteger - startingAmount + accumulativeAmount) / accumulativeAmount;
					long productAmount = accumulativeAmount * num + startingAmount;
					if (productAmount < startingAmount)productAmount=startingAmount;
					amountEdit.setText(new BigDecimal(productAmount).setScale(0).toString());
					CommonUtil.getToast("您输入的金额不符合条件，我们已经为您设定了建议金额，请确认", activity);
					return;
				}
			} catch (JSONException | NumberFormatException e1) {
				e1.printStackTrace();
				return;
			}
			
			// Passed unchanged to every PurchaseRequest built below.
			int type = 2;
			switch (action) {
			case  1:
				switch (bankPickerState) {
				case BOUND_LIST_PICKER://选择银行卡
					break;
				case BOUND_LIST_INIT:
					// The help dialog is rebuilt on each pass. singleLimit is written only through
					// setSingleLimit, and an amount above it blocks the submit here.
					helpDialog = CommonUtil.getHelpDialog(activity);
					helpConfirmButton = (Button) helpDialog.findViewById(R.id.dialog_go_to_btn);
					helpTextView = (TextView) helpDialog.findViewById(R.id.text_tv);
					if (bigInteger > singleLimit){
						helpDialog.show();
						helpTextView.setText("所选银行卡单笔限额"+perPurchaseLimit+",请修改购买金额");
						helpConfirmButton.setText("好的");
						helpConfirmButton.setOnClickListener(new DismissDialogListener4(this));
						return;
					}
					break;
				case  NO_BOUND:
					noBankPurchase();
					return;
				default:
					return;
				}
				
				// The button is disabled before the request so a second tap cannot send a
				// duplicate order.
				MobclickAgent.onEvent(activity, "submitorders");
				loadingDialog.show();
				CommonUtil.imageAnimation(activity, loadingDialog);
				submitButton.setEnabled(false);
				// Same three conditions as byBvalue; keep them in sync so the request and the
				// intents agree on whether a coupon is used.
				if (couponList.size() > 0&& useCoupon&& couponLayout.getVisibility() == View.VISIBLE) {
					Voucher voucher = couponList.get(selectedCouponIndex);
					purchaseRequest = new PurchaseRequest(userId,
							productId, productName, new BigDecimal(amount),
							authenticName, idCard, bankCardNumber,
							bankCardPhone, type, bankId,
							voucher.getCoupon_money(), voucher.getCoupon_id(),
							voucher.getCoupon_code(), voucher.getCoupon_key(),
							AppConfig.getDeviceId()
					);
					purchaseRequest.channelRouter(requestHandler);
				} else {
					// Without a coupon, the four coupon fields are sent as empty strings.
					new PurchaseRequest(
							userId, productId, productName,
							new BigDecimal(amount), authenticName,
							idCard, bankCardNumber, bankCardPhone, type,
							bankId,"","","","", AppConfig.getDeviceId()
					).channelRouter(requestHandler);
				}

				break;
			case 2:
				// 跳转到选择银行卡界面
				Intent intent = new Intent(activity, BankCardPickerActivity.class);
				intent.putExtra("SOURCE_ACTIVITY", "PurchaseActivity");
				JSONArray array = new JSONArray();
				for (int i = 0; i < bankCardList.size(); i++) {
					Map<String, Object> map = bankCardList.get(i);
					JSONObject object = new JSONObject(map);
					array.put(object);
				}
				//数组转字符串
				intent.putExtra("map", array.toString());
				intent.putExtra("bankIndex", bankIndex);
				intent.putExtra("product_id", productId);
				intent.putExtra("product_name", productName);
				intent.putExtra("amount", amount);
				byBvalue(intent);
				startActivityForResult(intent, this.requestCode);
				overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);// 页面切换动画效果
				break;
			case 3:
				noBankPurchase();
				break;
			case 4:
				// 余额付款：余额加优惠券足够时弹出支付密码框，否则查询用户状态
				String  couponMoney = "0";
				// A hidden coupon row counts as no coupon, as does unchecking
				// useCoupon.
				if (View.GONE == couponLayout.getVisibility() || !useCoupon) {
					couponMoney = "0";
				}else{
					couponMoney = CommonUtil.getString(couponAmountText);
				}
				// Balance plus coupon must cover the amount. For example, balance "500", coupon
				// "20" and amount 510 give 520 ≥ 510, so the dialog shows a payment of 490.
				// Otherwise processUserRequest runs with action 2. availableBalance must already
				// be set by the balance response.
				if (Double.parseDouble(availableBalance)+Double.parseDouble(couponMoney)>=Double.parseDouble(CommonUtil.getString(amountEdit))) {
					double needAmount = (Double.parseDouble(CommonUtil.getString(amountEdit)) - Double.parseDouble(couponMoney));
					TextView needText = (TextView)paymentDialog.findViewById(R.id.in_payment_tv);
					needText.setText("￥"+NumberFormatUtil.rate2KSeparatorPoint2(""+ needAmount));
					paymentDialog.show();
					// Sent only after the payment dialog is showing, so the handler acts on a
					// visible password field.
					handler.sendEmptyMessage(submitMessage);
				}else{
					processUserRequest(userCode, phoneNumber, userId,2);
				}
				
				break;
			}


	}

	/**
	 * Written only through setSingleLimit.
	 */
	private int singleLimit;
	
	/**
	 * Cancels the order named by orderNo, which is still "" if no purchase response has arrived;
	 * errors are shown by ErrorToastHandler.
	 */
	public void peCancelOrder() {
		RequestParams params = new RequestParams();
		params.put("purchase_id", orderNo);// 交易号
		AppHttpApiClient.PECancelOrderPost(params,
				new ErrorToastHandler(this));
	}
	
	/**
	 * 保存用户身份证号以及真实姓名
	 * 
	 * @param idCard
	 *            身份证号
	 * @param authenticName
	 *            真实姓名
	 */
	private void storeUserIdentity(String idCard, String authenticName) {
		// commit writes the values at once. The in-memory idCard and authenticName fields are not
		// updated here.
		SharedPreferences userData = activity.getSharedPreferences("USER_DATA",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = userData.edit();

		editor.putString("USER_ID_CARD", idCard);
		editor.putString("USER_AUTHENTIC_NAME", authenticName);
		editor.commit();
	}

	public void tryMoneyDialogData() {
		// Shows its own loading dialog and asks for the product's experience-money details;
		// ExperienceInfoHandler fills the tryMoney dialog views.
		tryMoneyLoadingDialog.show();
		CommonUtil.imageAnimation(activity,tryMoneyLoadingDialog);
		RequestParams params = new RequestParams("product_id", productId);
		AppHttpApiClient.tryMoneyDialogDataPost(params, new ExperienceInfoHandler(this));
	}

	private void processUserRequest(String userCode, String phoneNumber, int userId, final int action) {
			// action is passed to BalanceCheckHandler so the response knows which flow asked;
			// getAction case 4 passes 2.
			loadingDialog.show();
			CommonUtil.imageAnimation(activity, loadingDialog);
			RequestParams requestParams = new RequestParams("user_code",
					userCode);
			requestParams.put("phone_number", phoneNumber);
			requestParams.put("user_id", userId);
			AppHttpApiClient.userProcessPost(requestParams,
					new BalanceCheckHandler(this, action));
		
	}
	
	/**
	 * 请求新浪统一接口
	 * @param target 接口类型，"depositPurchase"时附带购买参数
	 * @param user_code 用户信息码
	 * @param couponAmount 优惠券金额
	 */
	public void sinaPurchase(String target,String user_code,String couponAmount, String couponId,String couponCode,String couponKey) {
		// Every call disables submit and shows the loading dialog, the balance refresh in onResume
		// included.
		submitButton.setEnabled(false);
		loadingDialog.show();
		CommonUtil.imageAnimation(activity, loadingDialog);
		RequestParams params = new RequestParams("target",target);
		params.put("user_code", user_code);
		// Only a deposit purchase carries order data. It reads the amount field, which getAction
		// sets, and the typed password, so it must follow a validated getAction.
		if ("depositPurchase".equals(target)) {
			params.put("coupon_amount", couponAmount);
			params.put("coupon_id", couponId);
			params.put("type_id", productTypeId);
			params.put("coupon_code", couponCode);
			params.put("coupon_key",couponKey);
			params.put("user_phone_equipment", AppConfig.getDeviceId());
			params.put("user_id", userId);
			params.put("product_id", productId);
			params.put("amount", new BigDecimal(amount));
			params.put("pwd", CommonUtil.getString(passwordEdit));
			params.put("user_phone_equipment", AppConfig.getDeviceId());
			params.put("app_version","xp_version");
		}
		AppHttpApiClient.sinaPurchasePost(params, new SinaPurchaseHandler(this, target));//新浪统一接口
	}

	/**
	 * 跳转到添加银行卡界面
	 */
	public void noBankPurchase() {
		// Opens card binding without finishing, so the user comes back here and onResume reloads
		// the cards.
		MobclickAgent.onEvent(this, "addFirstBank");
		Intent intent = new Intent(activity, BankCardBoundActivity.class);
		intent.putExtra("SOURCE_ACTIVITY", "PurchaseActivity");
		intent.putExtra("product_id", productId);
		intent.putExtra("product_name", productName);
		intent.putExtra("amount", amount);
		byBvalue(intent);
		startActivity(intent);
	}

	private BroadcastReceiver finishReceiver;

	/**
	 * 注册完成操作的广播接收器
	 */
	private void registerFinishReceiver() {
		// Registered in onCreate and unregistered in onDestroy; the finish broadcast is handled by
		// FinishReceiver2.
		IntentFilter filter = new IntentFilter(
				"com.jucatcat.market.purchasefinish");
		finishReceiver = new FinishReceiver2(this);
		activity.registerReceiver(finishReceiver, filter);
	}
	public void byBvalue(Intent intent){
		// All four coupon keys are always added, with empty strings when no coupon applies, so
		// receiving screens always find them.
		if (couponList.size() > 0&& useCoupon&& couponLayout.getVisibility() == View.VISIBLE) {
			intent.putExtra("coupon_amount", couponList.get(selectedCouponIndex)
					.getCoupon_money());
			intent.putExtra("coupon_id", couponList.get(selectedCouponIndex)
					.getCoupon_id());
			intent.putExtra("coupon_code", couponList.get(selectedCouponIndex)
					.getCoupon_code());
			intent.putExtra("coupon_key", couponList.get(selectedCouponIndex)
					.getCoupon_key());
		}else{
			intent.putExtra("coupon_amount", "");
			intent.putExtra("coupon_id","");
			intent.putExtra("coupon_code","");
			intent.putExtra("coupon_key", "");
		}
	}

	// accessors for the listeners and handlers split out into unnamed
	public static Activity getActivity(PurchaseActivity a) { return a.activity; }
	public static TextView getActualPaymentText(PurchaseActivity a) { return a.actualPaymentText; }
	public static RelativeLayout getAddBankLayout(PurchaseActivity a) { return a.addBankLayout; }
	public static String getAnnualRate(PurchaseActivity a) { return a.annualRate; }
	public static ImageView getAutoPayImage(PurchaseActivity a) { return a.autoPayImage; }
	public static TextView getAvailableBalanceText(PurchaseActivity a) { return a.availableBalanceText; }
	public static RelativeLayout getBalanceLayout(PurchaseActivity a) { return a.balanceLayout; }
	public static List<Map<String, Object>> getBankCardList(PurchaseActivity a) { return a.bankCardList; }
	public static int getBankIndex(PurchaseActivity a) { return a.bankIndex; }
	public static CouponAdapter getCouponAdapter(PurchaseActivity a) { return a.couponAdapter; }
	public static TextView getCouponAmountText(PurchaseActivity a) { return a.couponAmountText; }
	public static ImageView getCouponArrowImage(PurchaseActivity a) { return a.couponArrowImage; }
	public static LinearLayout getCouponContainer(PurchaseActivity a) { return a.couponContainer; }
	public static TextView getCouponCountText(PurchaseActivity a) { return a.couponCountText; }
	public static TextView getCouponHintText(PurchaseActivity a) { return a.couponHintText; }
	public static LinearLayout getCouponLayout(PurchaseActivity a) { return a.couponLayout; }
	public static List<Voucher> getCouponList(PurchaseActivity a) { return a.couponList; }
	public static int getFinancialPeriod(PurchaseActivity a) { return a.financialPeriod; }
	public static Handler getHandler(PurchaseActivity a) { return a.handler; }
	public static Dialog getHelpDialog(PurchaseActivity a) { return a.helpDialog; }
	public static TextView getLimitText(PurchaseActivity a) { return a.limitText; }
	public static Dialog getLoadingDialog(PurchaseActivity a) { return a.loadingDialog; }
	public static Dialog getMessageDialog(PurchaseActivity a) { return a.messageDialog; }
	public static TextView getMessageText(PurchaseActivity a) { return a.messageText; }
	public static EditText getPasswordEdit(PurchaseActivity a) { return a.passwordEdit; }
	public static Dialog getPaymentDialog(PurchaseActivity a) { return a.paymentDialog; }
	public static String getPerDayLimit(PurchaseActivity a) { return a.perDayLimit; }
	public static String getPerPurchaseLimit(PurchaseActivity a) { return a.perPurchaseLimit; }
	public static String getPhoneNumber(PurchaseActivity a) { return a.phoneNumber; }
	public static int getProductTypeId(PurchaseActivity a) { return a.productTypeId; }
	public static BroadcastReceiver getPurchaseReceiver(PurchaseActivity a) { return a.purchaseReceiver; }
	public static Button getRechargeButton(PurchaseActivity a) { return a.rechargeButton; }
	public static TextView getRuleText(PurchaseActivity a) { return a.ruleText; }
	public static Button getSubmitButton(PurchaseActivity a) { return a.submitButton; }
	public static ImageView getTermsCheckImage(PurchaseActivity a) { return a.termsCheckImage; }
	public static TextView getTryMoneyCounterText(PurchaseActivity a) { return a.tryMoneyCounterText; }
	public static TextView getTryMoneyDateText(PurchaseActivity a) { return a.tryMoneyDateText; }
	public static Dialog getTryMoneyDialog(PurchaseActivity a) { return a.tryMoneyDialog; }
	public static TextView getTryMoneyInterestText(PurchaseActivity a) { return a.tryMoneyInterestText; }
	public static Dialog getTryMoneyLoadingDialog(PurchaseActivity a) { return a.tryMoneyLoadingDialog; }
	public static TextView getTryMoneyNoteText(PurchaseActivity a) { return a.tryMoneyNoteText; }
	public static TextView getTryMoneyTitle(PurchaseActivity a) { return a.tryMoneyTitle; }
	public static Dialog getTwoButtonDialog(PurchaseActivity a) { return a.twoButtonDialog; }
	public static TextView getTwoButtonTitle(PurchaseActivity a) { return a.twoButtonTitle; }
	public static CheckBox getUseCouponCheckBox(PurchaseActivity a) { return a.useCouponCheckBox; }
	public static String getUserCode(PurchaseActivity a) { return a.userCode; }
	public static Button getVoucherButton(PurchaseActivity a) { return a.voucherButton; }
	public static Dialog getVoucherDialog(PurchaseActivity a) { return a.voucherDialog; }
	public static List<Voucher> getVoucherList(PurchaseActivity a) { return a.voucherList; }
	public static boolean isExpressChecked(PurchaseActivity a) { return a.expressChecked; }
	public static boolean isSubmitEnabled(PurchaseActivity a) { return a.submitEnabled; }
	public static boolean isTermsAccepted(PurchaseActivity a) { return a.termsAccepted; }
	public static boolean isUseCoupon(PurchaseActivity a) { return a.useCoupon; }
	/**
	 * The only writer of availableBalance, which getAction case 4 parses.
	 */
	public static void setAvailableBalance(PurchaseActivity a, String v) { a.availableBalance = v; }
	public static void setExpressChecked(PurchaseActivity a, boolean v) { a.expressChecked = v; }
	public static void setOrderNo(PurchaseActivity a, String v) { a.orderNo = v; }
	public static void setPerDayLimit(PurchaseActivity a, String v) { a.perDayLimit = v; }
	public static void setPerPurchaseLimit(PurchaseActivity a, String v) { a.perPurchaseLimit = v; }
	/**
	 * Sets the limit that getAction case 1 checks for BOUND_LIST_INIT.
	 */
	public static void setSingleLimit(PurchaseActivity a, int v) { a.singleLimit = v; }
	public static void setSubmitEnabled(PurchaseActivity a, boolean v) { a.submitEnabled = v; }
	public static void setTermsAccepted(PurchaseActivity a, boolean v) { a.termsAccepted = v; }
	public static void setUseCoupon(PurchaseActivity a, boolean v) { a.useCoupon = v; }
	/**
	 * Thin wrappers that let outside handlers reach the private receiver, purchase-response,
	 * user-process and identity methods.
	 */
	public static void createPurchaseReceiver(PurchaseActivity a) { a.initPurchaseReceiver(); }
	public static void handlePurchaseResult(PurchaseActivity a, String response) { a.handlePurchaseResponse(response); }
	public static void registerPurchaseReceiver(PurchaseActivity a) { a.registerReceiverForPurchase(); }
	public static void requestUserProcess(PurchaseActivity a, String userCode, String phoneNumber, int userId, int action) { a.processUserRequest(userCode, phoneNumber, userId, action); }
	public static void saveUserIdentity(PurchaseActivity a, String idCard, String authenticName) { a.storeUserIdentity(idCard, authenticName); }
}

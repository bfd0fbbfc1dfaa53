/*
 * Drives the purchase screen for one product that arrives as JSON under the "map" intent extra. It
 * fills in the product details and checks the typed amount against the starting, step, ceiling and
 * remaining limits. It then sends the user to bind a first card, to pick a bound card, or to pay
 * from the balance through a password dialog. onCreate wires views and dialogs to listener and
 * handler objects built with this activity, which read and change its private state through the
 * static accessors at the end. onResume reloads the bank cards and the available balance, and an
 * order reply with ret_code "0000" carries card, amount and coupon data on to the verification
 * code screen. Two static helpers compute equal-installment figures with BigDecimal.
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.BankCardUtils;
import unnamed.BalanceCheckResponseHandler;
import unnamed.BankCardListResponseHandler3;
import unnamed.BoundListMode;
import unnamed.CouponDialogCancelClickListener2;
import unnamed.CheckBoxToggleListener;
import unnamed.CheckedChangeListener;
import unnamed.CheckedNeedAmountListener;
import unnamed.ClearInputListener3;
import unnamed.CommonUtil;
import unnamed.CouponItemClickListener2;
import unnamed.CouponListResponseHandler;
import unnamed.DateUtils;
import unnamed.DsLogger;
import unnamed.ErrorCodeResponseHandler;
import unnamed.FinishActivityReceiver;
import unnamed.FinishClickListener6;
import unnamed.HideKeyboardTouchListener2;
import unnamed.KeyboardLayoutListener2;
import unnamed.NumberFormatUtil;
import unnamed.OpenWebPageListener2;
import unnamed.PayPasswordClickListener;
import unnamed.PayRequestResponseHandler;
import unnamed.PayResultReceiver3;
import unnamed.ProductDetailClickListener2;
import unnamed.ProductPanelClickListener;
import unnamed.PurchaseCouponAdapter;
import unnamed.PurchaseDismissListener;
import unnamed.PurchaseLogoutListener;
import unnamed.PurchasePasswordWatcher;
import unnamed.PurchaseRechargeListener;
import unnamed.PurchaseToggleListener;
import unnamed.RequestAltClickListener;
import unnamed.RequestClickListener;
import unnamed.ShowDialogListener;
import unnamed.ShowKeyboardHandler2;
import unnamed.SinaPurchaseResponseHandler;
import unnamed.SubmitClickListener2;
import unnamed.SubmitClickListener3;
import unnamed.ActionClickListener;
import unnamed.ActionDispatchListener;
import unnamed.AmountTextWatcher3;
import unnamed.Voucher;

/**
 * All purchase state lives in fields. The listener and handler classes built with this activity
 * reach the private ones only through the static accessors at the end of the class, so a field
 * that is renamed or retyped must be changed there too.
 */
public class PurchaseDeActivity extends BaseActivity {

    /**
     * 上下文
     */
    private Activity context;
    /**
     * 产品名称
     */
    public String productName;
    /**
     * 期数限制
     */
    private int termLimit;
    /**
     * 年化率
     */
    private String annualRate;
    /**
     * 进度调
     */
    private Dialog loadingDialog;

    /**
     * 期数
     */
    private String term;
    /**
     * 年化率
     */
    private String annualRateText;
    /**
     * 选择银行布局
     */
    private RelativeLayout bankSelectLayout;
    /**
     * 未投资
     */
    private TextView remainView;
    /**
     * 支付模态框
     */
    private Dialog paymentDialog;
    /**
     * 提示框
     */
    private Dialog tipDialog;
    /**
     * 提示文本
     */
    private TextView tipText;
    /**
     * 下一步按钮
     */
    private Button nextButton;
    /**
     * 购买
     */
    private Button purchaseButton;
    /**
     * 优惠券选择
     */
    private ImageView couponCheckIcon;
    /**
     * 余额选择
     */
    private ImageView balanceCheckIcon;
    /**
     * 优惠券图标
     */
    private ImageView couponIcon;
    /**
     * 选择优惠券
     */
    private Button couponButton;
    /**
     * 实际支付
     */
    private TextView actualPayView;
    /**
     * 优惠券提示选框
     */
    private CheckBox couponCheckBox;
    /**
     * 优惠券滚动布局
     */
    private LinearLayout couponScrollLayout;
    /**
     * 余额布局
     */
    private RelativeLayout balanceLayout;
    /**
     * 产品类型码
     */
    private int productTypeCode;
    /**
     * 可用余额
     */
    private TextView availableView;
    /**
     * 输入密码
     */
    private EditText passwordEdit;
    /**
     * 温馨提示
     */
    private TextView tipHintView;
    /**
     * 提示布局
     */
    private LinearLayout hintLayout;
    /**
     * 选择双按钮模态框
     */
    private Dialog twoButtonDialog;
    /**
     * 文本信息
     */
    private TextView dialogMessage;
    public int state;// 两按钮提示框的类型：1.余额不足去充值；2.开通余额账户
    /**
     * 优惠券列表
     */
    private LinearLayout couponListLayout;
    /**
     * 优惠券金额
     */
    private TextView couponAmountView;
    /**
     * 可用优惠券数量
     */
    private TextView couponCountView;
    /**
     * 优惠券提示信息
     */
    private TextView couponTipView;
    /**
     * 选择优惠券模态框
     */
    private Dialog voucherDialog;
    /**
     * 优惠券适配器
     */
    private PurchaseCouponAdapter couponAdapter;
    /**
     * 取消
     */
    private Button cancelButton;
    /**
     * 去充值
     */
    private Button rechargeButton;
    /**
     * 广播接收器
     */
    private BroadcastReceiver finishReceiver;
    /**
     * 限制
     */
    private int restriction;
    /**
     * 可用余额
     */
    private String couponTotal;

    public int payMode;

    /**
     * 产品id
     */
    public String productId = "0";
    /**
     * 订单编号
     */
    private String orderNo = "";
    /**
     * 用户id
     */
    public int userId = 0;
    /**
     * 银行卡id
     */
    public String bankCardId = "0";
    /**
     * 身份证
     */
    public String idCard = "";
    /**
     * 真实姓名
     */
    public String authenticName = "";
    /**
     * 交易金额
     */
    public String amount;

    /**
     * 优惠券索引
     */
    public int couponIndex = 0;
    /**
     * 自动选银行
     */
    public boolean autoSelect = false;

    /**
     * 产品类型id
     */
    private String productTypeId;
    /**
     * 剩余可购金额
     */
    public double sellingAmount;
    /**
     * 产品集合
     */
    public JSONObject productInfo;
    /**
     * 银行卡集合
     */
    private List<Map<String, Object>> bankCardList = new ArrayList<Map<String, Object>>();
    /**
     * 购买按钮是否可点击
     */
    private boolean purchaseEnabled = true;
    /**
     * 还款时间
     */
    private String repaymentTime;
    /**
     * 购买金额
     */
    public EditText amountInput;
    /**
     * 选择银行布局
     */
    public RelativeLayout selectedBankLayout;
    /**
     * 银行图标
     */
    public ImageView bankLogo;
    /**
     * 上级银行卡名
     */
    public TextView bankNameView;
    /**
     * 银行id
     */
    public int bankId;
    /**
     * JSON响应处理
     */
    JsonHttpResponseHandler responseHandler;
    /**
     * 上级银行卡图标
     */
    public int[] bankLogoResIds = AppConfig.getBankLogoResourceId();
    /**
     * 上级银行卡名字集合
     */
    public String[] bankNames = AppConfig.getBankNames();
    /**
     * 选择银行卡请求码
     */
    int bankRequestCode = 1;
    /**
     * 优惠券数量
     */
    public int couponCount = 0;
    /**
     * 银行卡协议号
     */
    public String noAgree = "NO";
    /**
     * 用户选择状态状态
     */
    public BoundListMode pickerMode;
    /**
     * 银行卡号
     */
    public String bankCardNumber = "";
    /**
     * 手机号
     */
    public String bankCardPhone = "";
    /**
     * 余额选择启用
     */
    public boolean balanceEnabled = true;
    /**
     * 用户电话号码
     */
    private String phoneNumber;
    /**
     * 客户码
     */
    private String userCode;
    /**
     * 显示键盘处理程序
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new ShowKeyboardHandler2(this);
    /**
     * 优惠券是否可用
     */
    private boolean couponEnabled = true;
    /**
     * 消息
     */
    public int messageWhat = 1;
    /***
     * 已选择的银行卡索引
     */
    private int selectedBankIndex = 0;
    /**
     * 银行结果接收器
     */
    private BroadcastReceiver bankResultReceiver = null;
    int retryCount = 0;
    /**
     * 优惠券选择
     */
    private boolean couponChecked = false;
    /**
     * 余额选择
     */
    private boolean balanceChecked = true;
    /**
     * 优惠券列表
     */
    private List<Voucher> couponList = new ArrayList<Voucher>();
    /**
     * 已选择的优惠券集合
     */
    private List<Voucher> selectedCoupons = new ArrayList<Voucher>();

    /**
     * 日志对象
     */
    private DsLogger logger22 = DsLogger.getLogger(getClass().getSimpleName());


    /**
     * Finds every view and dialog before reading the product, because the product parsing writes
     * into views found here, such as termView, the amountInput hint and tipHintView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_purchase2);
        context = this;
        responseHandler = createJsonHandler();
        // The finish receiver is registered here and unregistered in onDestroy, so it stays live
        // for the whole life of the screen, including while screens started from here are on top.
        registerFinishReceiver();
        // Runs after context is assigned, since initCouponViews hands context to
        // CommonUtil.getVoucherList.
        initCouponViews();
        // 密码输入
        paymentDialog = CommonUtil.getPaymentDialog(context);
        passwordEdit = (EditText) paymentDialog.findViewById(R.id.payment_password_input);
        ((ImageView) paymentDialog.findViewById(R.id.payment_window_clear)).setOnClickListener(new ClearInputListener3(this));
        ((TextView) paymentDialog.findViewById(R.id.payment_cancel)).setOnClickListener(new PayPasswordClickListener(this));
        // 输入密码指示灯
        ImageView indicator1 = (ImageView) paymentDialog.findViewById(R.id.img_pass_status_1);
        ImageView indicator2 = (ImageView) paymentDialog.findViewById(R.id.img_pass_status_2);
        ImageView indicator3 = (ImageView) paymentDialog.findViewById(R.id.img_pass_status_3);
        ImageView indicator4 = (ImageView) paymentDialog.findViewById(R.id.img_pass_status_4);
        ImageView indicator5 = (ImageView) paymentDialog.findViewById(R.id.img_pass_status_5);
        ImageView indicator6 = (ImageView) paymentDialog.findViewById(R.id.img_pass_status_6);
        ((LinearLayout) paymentDialog.findViewById(R.id.payment_result_pass_layout)).setOnClickListener(new SubmitClickListener3(this));
        // The watcher receives the six indicator images in order 1 to 6; they are locals, so after
        // onCreate only the watcher holds them.
        passwordEdit.addTextChangedListener(new PurchasePasswordWatcher(this, indicator1, indicator2, indicator3, indicator4, indicator5, indicator6));
        // 两个按钮提示框
        twoButtonDialog = CommonUtil.getTwoButtDialog(context);
        // 设置两按钮信息
        cancelButton = (Button) twoButtonDialog.findViewById(R.id.default_twobutt_canncel_tv);
        cancelButton.setText("取消");// 设置两按钮中左按钮信息
        // 设置两按钮信息
        rechargeButton = (Button) twoButtonDialog.findViewById(R.id.default_twobutt_ok_tv);
        // bringToFront moves the right button to the top of its parent's drawing order, so it
        // draws above any overlapping sibling.
        rechargeButton.bringToFront();
        rechargeButton.setText("去充值");// 设置两按钮中右按钮信息
        dialogMessage = (TextView) twoButtonDialog.findViewById(R.id.default_error_tv);

        // The two-button dialog gets both listeners here, but its message text in dialogMessage is
        // filled later by whoever shows the dialog, according to state.
        cancelButton.setOnClickListener(new PurchaseDismissListener(this));
        rechargeButton.setOnClickListener(new PurchaseRechargeListener(this));
        // 提示框
        tipDialog = new Dialog(context, R.style.MyDialog);
        tipDialog.setContentView(R.layout.default_tip);
        tipText = (TextView) tipDialog.findViewById(R.id.default_error_tv);
        ((Button) tipDialog.findViewById(R.id.default_ok_tv)).setOnClickListener(new PurchaseLogoutListener(this));
        // Touching outside does not close the tip dialog; it closes through its OK button listener
        // or the back key.
        tipDialog.setCanceledOnTouchOutside(false);

        // 进度调
        loadingDialog = CommonUtil.getDialog(context);

        // 优惠券提示
        ((RelativeLayout) findViewById(R.id.purchase_balance_pay_button)).setOnClickListener(new PurchaseToggleListener(this));
        // 余额布局
        balanceLayout = (RelativeLayout) findViewById(R.id.purchase_balance_pay);
        // 选择产品布局
        RelativeLayout productPanel = (RelativeLayout) findViewById(R.id.purchase_product_panel);
        productPanel.setOnClickListener(new ProductPanelClickListener(this));
        // 余额提示
        ((LinearLayout) findViewById(R.id.purchase_balance_layout)).setOnClickListener(new CheckBoxToggleListener(this));
        // 温馨提示布局
        hintLayout = (LinearLayout) findViewById(R.id.purchase_tip_layout);
        // 温馨提示
        tipHintView = (TextView) findViewById(R.id.purchase_tip);
        couponCheckIcon = (ImageView) findViewById(R.id.purchase_coupon_check);
        // The two check icons start from the field defaults, coupon unselected and balance
        // selected; listeners change the fields through setCouponChecked and setBalanceChecked.
        couponCheckIcon.setSelected(couponChecked);
        balanceCheckIcon = (ImageView) findViewById(R.id.purchase_balance_check);
        balanceCheckIcon.setSelected(balanceChecked);
        Button userIdButton = (Button) findViewById(R.id.purchase_user_id_button);
        userIdButton.setOnClickListener(new RequestClickListener(this));
        Button requestAltButton = (Button) findViewById(R.id.purchase_request_alt_button);
        requestAltButton.setOnClickListener(new RequestAltClickListener(this));
        // 可用余额
        availableView = (TextView) findViewById(R.id.purchase_available_amount);
        // 标题
        ((TextView) findViewById(R.id.common_default_title)).setText("购买");
        //预计收益
        TextView expectedIncomeLabel = (TextView) findViewById(R.id.purchase_expected_income_label);
        Button backButton = (Button) findViewById(R.id.default_back_btn);
        backButton.setOnClickListener(new FinishClickListener6(this));
        Button rightButton = (Button) findViewById(R.id.default_right_btn);
        rightButton.setVisibility(View.GONE);
        // 确认按钮
        purchaseButton = (Button) findViewById(R.id.purchase_button);
        // Purchase stays disabled until a card is picked in onActivityResult, which enables it
        // only when purchaseEnabled is true; sinaPurchase disables it again before every request.
        purchaseButton.setEnabled(false);
        // Reads the identity saved under USER_DATA, where a missing key gives 0 or an empty
        // string; saveUserIdentity writes the ID card and name keys back under the same names.
        SharedPreferences sharedPreferences = context.getSharedPreferences("USER_DATA", MODE_PRIVATE);
        userId = sharedPreferences.getInt("USER_ID", 0);
        userCode = sharedPreferences.getString("USER_CODE", "");
        phoneNumber = sharedPreferences.getString("PHONE_NUMBER", "");
        idCard = sharedPreferences.getString("USER_ID_CARD", "");
        authenticName = sharedPreferences.getString("USER_AUTHENTIC_NAME", "");

        TextView productNameView = (TextView) findViewById(R.id.purchase_product_name);
        TextView annualRateView = (TextView) findViewById(R.id.purchase_annual_rate);
        //期限
        TextView termView = (TextView) findViewById(R.id.purchase_interest_start_date);
        //剩余本金
        remainView = (TextView) findViewById(R.id.purchase_product_base_on);
        amountInput = (EditText) findViewById(R.id.purchase_amount);

        amountInput.addTextChangedListener(new AmountTextWatcher3(this));
        //起息日
        TextView valueDateView = (TextView) findViewById(R.id.purchase_product_value_text);
        final CheckBox checkBox = (CheckBox) findViewById(R.id.purchase_alt_checkbox);
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        selectedBankLayout = (RelativeLayout) findViewById(R.id.purchase_selected_bank);
        nextButton = (Button) findViewById(R.id.purchase_next_button);
        nextButton.setOnClickListener(new OpenWebPageListener2(this));
        bankSelectLayout = (RelativeLayout) findViewById(R.id.purchase_bank_select);
        bankSelectLayout.setOnClickListener(new ActionClickListener(this));
        bankLogo = (ImageView) findViewById(R.id.purchase_selected_bank_icon);
        bankNameView = (TextView) findViewById(R.id.purchase_selected_bank_name);
        selectedBankLayout.setOnClickListener(new SubmitClickListener2(this));
        // With no intent the screen shows a toast and finishes at once, and no product field is
        // read.
        if (getIntent() == null) {
            CommonUtil.getToast("内存不足或与其他软件有冲突", context);
            logger22.e("getIntent() is null");
            finish();
        } else {
            try {
                // 获取产品信息
                productInfo = new JSONObject(getIntent().getStringExtra("map"));
                productId = productInfo.getString("product_id");
                // product_type_id is read twice: as an int defaulting to 0 for the productTypeCode
                // checks, and as a string for productTypeId, which sinaPurchase sends as type_id.
                productTypeCode = productInfo.optInt("product_type_id", 0);
                productName = productInfo.getString("product_name");
                // optDouble yields NaN when selling_amount is absent; every comparison with NaN is
                // false, so the remaining-amount check in getAction then never triggers.
                sellingAmount = productInfo.optDouble("selling_amount");
                sellingAmount = productInfo.optDouble("selling_amount");
                term = productInfo.getString("term");
                repaymentTime = productInfo.getString("repaymentTime");
                productTypeId = productInfo.getString("product_type_id");
                // These settings are fixed for this screen: the hint text is set but its layout
                // hidden, the balance section hidden and the product panel made unclickable;
                // termLimit 1 is what couponPurchaseListServlet sends as term_limit.
                tipHintView.setText("温馨提示:等额本息产品只能使用余额账户购买");
                termLimit = 1;
                expectedIncomeLabel.setText("预计收益");
                termView.setText(NumberFormatUtil.rate2KSeparator(productInfo.getInt("term")) + "期");
                hintLayout.setVisibility(View.GONE);
                requestAltButton.setVisibility(View.VISIBLE);
                balanceLayout.setVisibility(View.GONE);
                productPanel.setClickable(false);
                // 年化率
                annualRate = NumberFormatUtil.rate2(productInfo.getDouble("annual_rate"));

                // 年化率
                annualRateText = productInfo.getString("annual_rate");

                // 设置信息
                productNameView.setText(productName);
                annualRateView.setText(annualRate + "%");

                // 设置本金提示信息
                amountInput.setHint(NumberFormatUtil.rate2KSeparator(productInfo.getString("starting_amount")) + "元起购，" + NumberFormatUtil.rate2KSeparator(productInfo.getString("accumulative_amount")) + "累加");

                valueDateView.setText(DateUtils.getStringByFormat(productInfo.getString("value_date"), "yyyy-MM-dd"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            purchaseButton.setOnClickListener(new ActionDispatchListener(this));
            ((Button) findViewById(R.id.purchase_scroll_button)).setOnClickListener(new ProductDetailClickListener2(this));

            // Coupons are requested only when productTypeCode is not 9, sending restriction as it
            // stands in the field and the termLimit set above.
            if (productTypeCode != 9) {
                couponPurchaseListServlet(restriction, termLimit);
            }
        }
    }

    /**
     * Wires the coupon section and the voucher list dialog. The adapter is given the couponList
     * instance itself, so entries added to that list through getCouponList are what the dialog's
     * list view shows once the adapter refreshes.
     */
    @SuppressWarnings("deprecation")
    private void initCouponViews() {
        couponScrollLayout = (LinearLayout) findViewById(R.id.purchase_scroll_layout);
        ((ScrollView) findViewById(R.id.purchase_scrollview)).setOnTouchListener(new HideKeyboardTouchListener2(this));

        // A global layout listener on the scroll content runs after every layout pass of that view
        // tree, for example when the window is resized.
        couponScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener2(this));
        // 选择优惠券
        voucherDialog = CommonUtil.getVoucherList(context);

        couponCheckBox = (CheckBox) findViewById(R.id.purchase_coupon_tip_checkbox);

        ((TextView) voucherDialog.findViewById(R.id.voucherListCalcelTextview)).setOnClickListener(new CouponDialogCancelClickListener2(this));
        // Changes to the coupon tip checkbox go through CheckedNeedAmountListener, while taps on
        // voucher list items go through CouponItemClickListener2 below.
        couponCheckBox.setOnCheckedChangeListener(new CheckedNeedAmountListener(this));
        couponIcon = (ImageView) findViewById(R.id.purchase_coupon_icon);
        couponButton = (Button) findViewById(R.id.purchase_coupon_button);
        couponButton.setOnClickListener(new ShowDialogListener(this));
        actualPayView = (TextView) findViewById(R.id.purchase_coupon_amount);
        couponListLayout = (LinearLayout) findViewById(R.id.purchase_coupon_list);
        // 优惠券金额
        couponAmountView = (TextView) findViewById(R.id.purchase_selected_coupon_amount);
        // 优惠券数量
        couponCountView = (TextView) findViewById(R.id.purchase_available_coupon_amount);
        // 优惠券提示
        couponTipView = (TextView) findViewById(R.id.purchase_coupon_tip);

        ListView voucherListView = (ListView) voucherDialog.findViewById(R.id.voucherListListView);
        // 选择优惠券
        voucherListView.setOnItemClickListener(new CouponItemClickListener2(this));
        couponAdapter = new PurchaseCouponAdapter(this, couponList);
        voucherListView.setAdapter(couponAdapter);
    }


    /**
     * Shows the amount actually paid as red text between grey labels: the typed amount minus the
     * selected coupon when couponEnabled, otherwise the typed amount alone, and 0.0 when the field
     * is empty. Example: typed 1000 with coupon text 20 gives 1000.0 - 20.0 = 980.0, passed to the
     * formatter as "980.0". Both texts must parse as numbers, since a NumberFormatException from
     * parseDouble is not caught here.
     */
    public void showNeedAmount() {

        String num = "0.0";
        if (!"".equals(CommonUtil.getString(amountInput))) {
            if (couponEnabled) {
                num = (Double.parseDouble(CommonUtil.getString(amountInput)) - Double.parseDouble(CommonUtil.getString(couponAmountView))) + "";
            } else {
                num = Double.parseDouble(CommonUtil.getString(amountInput)) + "";
            }
        }

        String html = "<html><font color=\"#666666\">实际支付</font><font color=\"#F84E52\">" + NumberFormatUtil.rate2KSeparatorPoint2(num) + "</font><font color=\"#666666\">元</font></html>";
        actualPayView.setText(Html.fromHtml(html));
    }

    /**
     * Posts user_id, restriction, product_name and term_limit to the coupon list endpoint; the
     * reply goes to CouponListResponseHandler, built with this activity so it can reach the coupon
     * views and list through the accessors.
     */
    public void couponPurchaseListServlet(int restriction, int termLimit) {
        RequestParams requestParams = new RequestParams("user_id", userId);
        requestParams.put("restriction", restriction);
        requestParams.put("product_name", productName);
        requestParams.put("term_limit", termLimit);
        AppHttpApiClient.couponPurchaseListServletPost(requestParams, new CouponListResponseHandler(this));
    }

    /**
     * Each time the screen comes forward it reloads the card list and requests the available
     * balance with target getAvailableBalance and empty coupon fields, so returning from binding
     * or picking refreshes both. Android delivers onActivityResult before onResume, so the picked
     * card's values are already copied into fields when loadBankCards clears bankCardList.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);// (有友盟统计时必须放在各个Activity的onResume中)
        loadBankCards();
        sinaPurchase("getAvailableBalance", userCode, "", "", "", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);// (有友盟统计时必须放在各个Activity的onPause中)
    }

    /**
     * Both receivers are unregistered and nulled before the super call; the null checks let this
     * run whether or not bankResultReceiver was ever created.
     */
    @Override
    protected void onDestroy() {
        if (finishReceiver != null) {
            context.unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
        unregisterPurchaseReceiver();
        super.onDestroy();
    }

    /**
     * Dismisses the tip and loading dialogs and asks AppHttpApiClient to cancel all pending
     * requests; onResume sends the card and balance requests again when the screen returns.
     */
    @Override
    public void onStop() {
        tipDialog.dismiss();
        loadingDialog.dismiss();
        super.onStop();
        AppHttpApiClient.cancelAllRequest(true);
    }

    /**
     * Only a reply to bankRequestCode with resultCode 10 is handled. The returned bankIndex
     * selects an entry of bankCardList, and its bank_id indexes both bankNames and bankLogoResIds,
     * so those arrays must stay aligned by bank id. The card's number, phone, no_agree and id are
     * copied into fields, and the chosen card row replaces the select prompt. pickerMode becomes
     * BOUND_LIST_PICKER, after which a type 1 action no longer reaches noBankPurchase.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == bankRequestCode && resultCode == 10) {
            selectedBankIndex = data.getIntExtra("bankIndex", -1);
            purchaseButton.setEnabled(purchaseEnabled);
            Map<String, Object> selectedBank = bankCardList.get(selectedBankIndex);
            bankId = Integer.parseInt(selectedBank.get("bank_id").toString());
            String bankName = bankNames[bankId];
            bankCardNumber = selectedBank.get("bank_card_number").toString();
            bankCardPhone = selectedBank.get("bank_card_phone_number").toString();
            noAgree = selectedBank.get("no_agree").toString();
            bankCardId = selectedBank.get("bank_card_id").toString();
            selectedBankLayout.setVisibility(View.VISIBLE);
            bankSelectLayout.setVisibility(View.GONE);
            bankLogo.setImageResource(bankLogoResIds[bankId]);
            bankNameView.setText(bankName + "(" + BankCardUtils.maskBankCardNumber(bankCardNumber) + ")");
            pickerMode = BoundListMode.BOUND_LIST_PICKER;
        }
    }

    /**
     * Empties the card list before the request, so old entries never mix with the new reply; the
     * loading dialog shown here is not dismissed in this method, though onStop dismisses it.
     */
    private void loadBankCards() {
        bankCardList.clear();
        loadingDialog.show();
        CommonUtil.imageAnimation(context, loadingDialog);
        RequestParams bankParams = new RequestParams("user_id", userId);
        AppHttpApiClient.bankCardListPost(bankParams, new BankCardListResponseHandler3(this));
    }

    /**
     * Parses an order reply. orderNo is taken from no_order before the code check, so
     * peCancelOrder uses it even when ret_code is not "0000". Only "0000" opens
     * VerificationCodeActivity with card, identity, amount, byBvalue coupon extras, oid_paybill as
     * order_number and the token, then finishes this screen; any other code shows ret_msg as a
     * toast. Malformed JSON is only printed.
     */
    private void handleOrderResponse(String response) {
        try {
            // 解析下单结果
            JSONObject orderIdJO = new JSONObject(response);
            String retCode = orderIdJO.optString("ret_code");
            String retMsg = orderIdJO.optString("ret_msg");
            String oidPayBill = orderIdJO.optString("oid_paybill");
            String token = orderIdJO.optString("token");
            orderNo = orderIdJO.optString("no_order");
            if ("0000".equals(retCode)) {
                Intent orderIntent = new Intent(context, VerificationCodeActivity.class);
                orderIntent.putExtra("SOURCE_ACTIVITY", "PurchaseActivity");
                byBvalue(orderIntent);
                orderIntent.putExtra("product_id", productId);
                orderIntent.putExtra("bank_card_id", bankCardId);
                orderIntent.putExtra("user_id", userId);
                orderIntent.putExtra("purchase_id", orderNo);
                orderIntent.putExtra("authentic_name", authenticName);
                orderIntent.putExtra("id_card", idCard);
                orderIntent.putExtra("bank_card_number", bankCardNumber);
                orderIntent.putExtra("bank_card_phone_number", bankCardPhone);
                orderIntent.putExtra("amount", amount);
                orderIntent.putExtra("bank_id", bankId);
                orderIntent.putExtra("order_number", oidPayBill);
                orderIntent.putExtra("token", token);
                startActivity(orderIntent);
                finish();
            } else {
                CommonUtil.getToast(retMsg, context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the PayRequestResponseHandler bound to this activity; onCreate stores it in
     * responseHandler.
     */
    private JsonHttpResponseHandler createJsonHandler() {
        JsonHttpResponseHandler handler = new PayRequestResponseHandler(this);

        return handler;
    }

    /**
     * Only creates the receiver; registerReceiverForPurchase registers it, so the two must run in
     * that order.
     */
    private void initPurchaseReceiver() {
        bankResultReceiver = new PayResultReceiver3(this);
    }

    /**
     * Listens for AppConfig.broadcastAction in the default category; onDestroy undoes this through
     * unregisterPurchaseReceiver.
     */
    private void registerReceiverForPurchase() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.broadcastAction);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(bankResultReceiver, filter);
    }

    /**
     * Nulling the field after unregistering makes a second call do nothing instead of
     * unregistering the same receiver twice.
     */
    private void unregisterPurchaseReceiver() {
        if (bankResultReceiver != null) {
            unregisterReceiver(bankResultReceiver);
            bankResultReceiver = null;
        }
    }

    /**
     * Checks the typed amount against the product limits and either corrects it or runs the action
     * chosen by type: 1 binds a first card when none is bound, 2 opens the card picker, 3 binds
     * directly and 4 pays from the balance. Nothing happens unless starting_amount and
     * accumulative_amount are both present. A correction rewrites amountInput, shows a toast and
     * skips the action, so the user must tap again. Checks run in order: ceiling, remaining
     * amount, available amount when productTypeCode is 9, then starting amount and step.
     */
    public void getAction(int type) {

        if (!productInfo.isNull("starting_amount") && !productInfo.isNull("accumulative_amount")) {
            amount = amountInput.getText().toString().trim();
            if ("".equals(amount)) {
                CommonUtil.getToast("请填写金额", context);
                return;
            }
            try {
                // intValue drops any fraction in the product limits before they widen to long.
                long startingAmount = new BigDecimal(productInfo.getString("starting_amount")).intValue();
                long ceilAmount = new BigDecimal(productInfo.getString("ceil_amount")).intValue();
                long accumulativeAmount = new BigDecimal(productInfo.getString("accumulative_amount")).intValue();
                // longValue drops the fraction of the typed amount, so "1050.9" is checked as
                // 1050, while the original text stays in amount; the ceiling check uses the exact
                // amount, and a typed fraction counts as off step.
                long amountVal = new BigDecimal(amount).longValue();
                // Example: with ceil_amount 50000, typing 60000 sets the field to 50000 and
                // nothing else runs.
                if (new BigDecimal(amount).compareTo(BigDecimal.valueOf(ceilAmount)) > 0) {
                    amountInput.setText(new BigDecimal(ceilAmount).setScale(0).toString());
                    CommonUtil.getToast("亲，单笔限额不能超过" + ceilAmount + "元，已智能设置了可购买金额~", context);
                } else if (amountVal > sellingAmount) {
                    amountInput.setText(new BigDecimal(sellingAmount).setScale(0, RoundingMode.DOWN).toString());
                    CommonUtil.getToast("您输入的金额超过产品的剩余额度，我们已经为您设定了新的限额，请确认", context);
                } else if (productTypeCode == 9 && amountVal > Integer.parseInt(getIntent().getStringExtra("availableamount"))) {
                    amountInput.setText(new BigDecimal(getIntent().getStringExtra("availableamount")).setScale(2).toString());

                    CommonUtil.getToast(getIntent().getStringExtra("ret_msgto"), context);
                } else if (amountVal < startingAmount || (amountVal - startingAmount) % accumulativeAmount != 0
                        || new BigDecimal(amount).compareTo(BigDecimal.valueOf(amountVal)) != 0) {
                    // Rounds up to the next valid step. Example with starting 1000 and step 100:
                    // typed 1050 gives (1050 - 1000 + 100) / 100 * 100 + 1000 = 1100. Typed 1100.5
                    // passes the step test as 1100 but fails the fraction test, giving (100 + 100)
                    // / 100 * 100 + 1000 = 1200. Typed 500 gives -4 * 100 + 1000 = 600, which is
                    // lifted to 1000 below.
                    long neededAmount = (amountVal - startingAmount + accumulativeAmount) / accumulativeAmount * accumulativeAmount + startingAmount;
                    if (neededAmount < startingAmount) {
                        neededAmount = startingAmount;
                    }
                    amountInput.setText(new BigDecimal(neededAmount).setScale(0).toString());
                    CommonUtil.getToast("您输入的金额不符合条件，我们已经为您设定了建议金额，请确认", context);
                } else {
                    switch (type) {
                        case 1:
                            // Only NO_BOUND leads anywhere for type 1; other modes do nothing
                            // here.
                            switch (pickerMode) {
                                case NO_BOUND:
                                    noBankPurchase();
                                    break;
                            }
                            break;
                        case 2:
                            // The picker gets the whole card list as a JSON array plus the current
                            // index and is started for a result, which onActivityResult matches by
                            // bankRequestCode.
                            Intent intent = new Intent(context, BankCardPickerActivity.class);
                            intent.putExtra("SOURCE_ACTIVITY", "PurchaseActivity");
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < bankCardList.size(); i++) {
                                array.put(new JSONObject(bankCardList.get(i)));
                            }
                            intent.putExtra("map", array.toString());
                            intent.putExtra("bankIndex", selectedBankIndex);
                            intent.putExtra("product_id", productId);
                            intent.putExtra("product_name", productName);
                            intent.putExtra("amount", amount);
                            byBvalue(intent);
                            startActivityForResult(intent, bankRequestCode);
                            overridePendingTransition(R.anim.anim_nomal, R.anim.anim_alpha_disappear);
                            break;
                        case 3:
                            noBankPurchase();
                            break;
                        case 4:
                            String num = "0";
                            // With the coupon list hidden, the coupon counts as 0
                            // even when coupons are enabled.
                            if (View.GONE == couponListLayout.getVisibility()) {
                                num = "0";
                            } else if (couponEnabled) {
                                num = CommonUtil.getString(couponAmountView);
                            }
                            // Pays from the balance when couponTotal plus the coupon covers the
                            // amount. Example: couponTotal 900, coupon 100 and amount 1000 give
                            // 1000 >= 1000, so the password dialog opens showing 1000 - 100 = 900
                            // formatted. With couponTotal 800 the user process request is sent
                            // with type 2 instead. couponTotal must already hold numeric text set
                            // through setCouponTotal.
                            if (Double.parseDouble(couponTotal) + Double.parseDouble(num) >= Double.parseDouble(CommonUtil.getString(amountInput))) {
                                TextView pay = (TextView) paymentDialog.findViewById(R.id.purchase_amount_formatted);
                                double a = Double.parseDouble(CommonUtil.getString(amountInput));
                                double b = Double.parseDouble(num);
                                pay.setText("￥" + NumberFormatUtil.rate2KSeparatorPoint2(a - b + ""));
                                paymentDialog.show();
                                // The message is sent only after show(), so the handler processes
                                // it on the main looper once the payment dialog and its password
                                // field are already on screen.
                                handler.sendEmptyMessage(messageWhat);
                            } else {
                                requestUserProcess(userCode, phoneNumber, userId, 2);
                            }
                            break;
                    }
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the stored orderNo as purchase_id to the cancel endpoint; orderNo stays empty until
     * handleOrderResponse or setOrderNo fills it, and the reply goes to ErrorCodeResponseHandler.
     */
    public void peCancelOrder() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("purchase_id", orderNo);
        AppHttpApiClient.PECancelOrderPost(requestParams, new ErrorCodeResponseHandler(this));
    }

    /**
     * commit writes synchronously and returns once the preferences are saved; the keys match the
     * ones onCreate reads.
     */
    private void saveUserIdentity(String idNumber, String authenticName) {
        SharedPreferences.Editor editor = context.getSharedPreferences("USER_DATA", MODE_PRIVATE).edit();
        editor.putString("USER_ID_CARD", idNumber);
        editor.putString("USER_AUTHENTIC_NAME", authenticName);
        editor.commit();
    }

    /**
     * Shows the loading dialog and posts user_code, phone_number and user_id. type is not sent; it
     * goes to BalanceCheckResponseHandler instead, and getAction passes 2 when the balance does
     * not cover the amount.
     */
    private void requestUserProcess(String userCode, String phoneNumber, final int userId, int type) {
        loadingDialog.show();
        CommonUtil.imageAnimation(context, loadingDialog);
        RequestParams requestParams = new RequestParams("user_code", userCode);
        requestParams.put("phone_number", phoneNumber);
        requestParams.put("user_id", userId);

        AppHttpApiClient.userProcessPost(requestParams, new BalanceCheckResponseHandler(this, type));
    }

    /**
     * Shared entry for the balance endpoint, which disables purchase and shows loading before
     * every call. Only target depositPurchase adds the order fields, the password from
     * passwordEdit and the coupon fields; other targets, such as getAvailableBalance from
     * onResume, send just target and user_code. For depositPurchase, amount must hold the numeric
     * text getAction accepted, since new BigDecimal throws on empty or non-numeric text. The
     * handler receives target as well.
     */
    public void sinaPurchase(String target, String userCode, String couponMoney, String couponId, String couponKey, String couponCode) {
        purchaseButton.setEnabled(false);
        loadingDialog.show();
        CommonUtil.imageAnimation(context, loadingDialog);
        RequestParams requestParams = new RequestParams("target", target);
        requestParams.put("user_code", userCode);
        if ("depositPurchase".equals(target)) {
            requestParams.put("user_id", userId);
            requestParams.put("product_id", productId);
            requestParams.put("amount", new BigDecimal(amount));
            requestParams.put("pwd", CommonUtil.getString(passwordEdit));
            requestParams.put("type_id", productTypeId);
            requestParams.put("user_phone_equipment", AppConfig.getDeviceId());
            requestParams.put("coupon_amount", couponMoney);
            requestParams.put("coupon_id", couponId);
            requestParams.put("coupon_key", couponKey);
            requestParams.put("coupon_code", couponCode);
        }
        AppHttpApiClient.buyedSinaNewPURCHASE(requestParams, new SinaPurchaseResponseHandler(this, target));
    }


    /**
     * Records an analytics event and opens card binding with the product, the typed amount and
     * coupon extras; this screen is not finished and stays beneath it.
     */
    public void noBankPurchase() {
        MobclickAgent.onEvent(this, "addFirstBank");
        Intent firstBankIntent = new Intent(context, BankCardBoundActivity.class);
        firstBankIntent.putExtra("SOURCE_ACTIVITY", "PurchaseActivity");
        firstBankIntent.putExtra("product_id", productId);
        firstBankIntent.putExtra("product_name", productName);
        firstBankIntent.putExtra("amount", amount);
        byBvalue(firstBankIntent);
        startActivity(firstBankIntent);
    }

    /**
     * 注册结束广播接收器
     */
    private void registerFinishReceiver() {
        // The action string is fixed here; FinishActivityReceiver is built with this activity, and
        // the registration made on context is undone in onDestroy.
        IntentFilter filter = new IntentFilter("com.jucatcat.market.purchasefinish");

        finishReceiver = new FinishActivityReceiver(this);

        context.registerReceiver(finishReceiver, filter);
    }

    /**
     * Always puts all four coupon keys, so the next screen finds them either way, with empty
     * strings when no coupon applies; applied values come from the entry at couponIndex.
     */
    public void byBvalue(Intent intent) {
        // Coupon data is passed on only when coupons exist, are enabled and the
        // list is visible. couponIndex must lie within couponList.
        if (couponList.size() > 0 && couponEnabled && couponListLayout.getVisibility() == View.VISIBLE) {
            intent.putExtra("coupon_amount", couponList.get(couponIndex).getCoupon_money());
            intent.putExtra("coupon_id", couponList.get(couponIndex).getCoupon_id());
            intent.putExtra("coupon_code", couponList.get(couponIndex).getCoupon_code());
            intent.putExtra("coupon_key", couponList.get(couponIndex).getCoupon_key());
        } else {
            intent.putExtra("coupon_amount", "");
            intent.putExtra("coupon_id", "");
            intent.putExtra("coupon_code", "");
            intent.putExtra("coupon_key", "");
        }
    }

    /**
     * 等额本息每期还款金额
     *
     * @param total      总金额
     * @param term       期数
     * @param annualRate 年化率
     * @return 每期还款金额
     */
    public static String BillAllAmount(String total, String term, String annualRate) {
        // Computes the fixed monthly payment P * r * (1 + r)^n / ((1 + r)^n - 1), where r is
        // annualRate rounded to 6 places and then divided by 12 at 9 places. Example: total 12000,
        // term 12 and annualRate 0.12 give r = 0.01 and 120 * 1.126825 / 0.126825, returned as
        // 1066.19. The result does not depend on the loop index, term 0 skips the loop and returns
        // .00, and a zero rate makes divide throw ArithmeticException. The value is also printed
        // to standard output.
        DecimalFormat df = new DecimalFormat("#.00");

        BigDecimal hook = new BigDecimal(1);
        BigDecimal totalAmount = new BigDecimal(total).multiply(hook);
        BigDecimal exchangeRate = new BigDecimal(annualRate);
        BigDecimal amount = new BigDecimal(1);
        BigDecimal decimal = new BigDecimal(12);
        // Dividing by 1 at scale 6 only rounds the rate half up to six decimals; the next division
        // turns it into a monthly rate.
        exchangeRate = exchangeRate.divide(amount, 6, BigDecimal.ROUND_HALF_UP);
        exchangeRate = exchangeRate.divide(decimal, 9, BigDecimal.ROUND_HALF_UP);
        BigDecimal terms = new BigDecimal(term);
        BigDecimal num = new BigDecimal(1);
        BigDecimal resultPower = num.add(exchangeRate);
        BigDecimal result = new BigDecimal(0);
        BigDecimal receivedPrice = new BigDecimal(0);
        for (int i = 1; i <= Integer.parseInt(term); i++) {
            BigDecimal capital = totalAmount.multiply(exchangeRate);
            capital = capital.multiply(resultPower.pow(Integer.parseInt(term)).subtract(resultPower.pow(i - 1)));
            capital = capital.divide(resultPower.pow(Integer.parseInt(term)).subtract(num), 6, BigDecimal.ROUND_HALF_UP);

            receivedPrice = totalAmount.multiply(exchangeRate).multiply(resultPower.pow(Integer.parseInt(term)));
            receivedPrice = receivedPrice.divide(resultPower.pow(Integer.parseInt(term)).subtract(num), 6, BigDecimal.ROUND_HALF_UP);

            BigDecimal income = receivedPrice.subtract(capital);
            income = capital.divide(receivedPrice, 6, BigDecimal.ROUND_HALF_UP);


        }

        System.out.println(df.format(receivedPrice));
        return df.format(receivedPrice);
    }


    /**
     * 等额本息各期利息之和
     */
    public static String BillALLPeriod(String total, String term, String annualRate) {
        // Sums, for each period i from 1 to n, P * r * ((1 + r)^n - (1 + r)^(i - 1)) / ((1 + r)^n
        // - 1), rounding each term to 6 places, then formats the total with two decimals. Example:
        // total 1000, term 1 and annualRate 0.12 give r = 0.01 and a single term 1000 * 0.01 *
        // 0.01 / 0.01 = 10, returned as 10.00. A zero rate makes the divisor zero and divide
        // throws ArithmeticException.
        DecimalFormat df = new DecimalFormat("#.00");
        BigDecimal hook = new BigDecimal(1);
        BigDecimal totalAmount = new BigDecimal(total).multiply(hook);
        BigDecimal exchangeRate = new BigDecimal(annualRate);
        BigDecimal amount = new BigDecimal(1);
        BigDecimal decimal = new BigDecimal(12);
        exchangeRate = exchangeRate.divide(amount, 6, BigDecimal.ROUND_HALF_UP);
        exchangeRate = exchangeRate.divide(decimal, 9, BigDecimal.ROUND_HALF_UP);
        BigDecimal terms = new BigDecimal(term);
        BigDecimal num = new BigDecimal(1);
        BigDecimal resultPower = num.add(exchangeRate);
        BigDecimal result = new BigDecimal(0);
        BigDecimal receivedPrice = new BigDecimal(0);
        for (int i = 1; i <= Integer.parseInt(term); i++) {
            BigDecimal capital = totalAmount.multiply(exchangeRate);
            capital = capital.multiply(resultPower.pow(Integer.parseInt(term)).subtract(resultPower.pow(i - 1)));
            receivedPrice = resultPower.pow(Integer.parseInt(term)).subtract(num);
            receivedPrice = capital.divide(receivedPrice, 6, BigDecimal.ROUND_HALF_UP);
            result = result.add(receivedPrice);
        }
        return df.format(result);
    }

    // accessors for the listeners and handlers split out into unnamed
    public static TextView getActualPayView(PurchaseDeActivity a) { return a.actualPayView; }
    /**
     * Each static accessor takes the activity explicitly and reads or writes one private field
     * directly; the returned references are the same views, lists and dialogs, so listeners change
     * the live screen.
     */
    public static String getAnnualRateText(PurchaseDeActivity a) { return a.annualRateText; }
    public static TextView getAvailableView(PurchaseDeActivity a) { return a.availableView; }
    public static ImageView getBalanceCheckIcon(PurchaseDeActivity a) { return a.balanceCheckIcon; }
    public static RelativeLayout getBalanceLayout(PurchaseDeActivity a) { return a.balanceLayout; }
    public static List<Map<String, Object>> getBankCardList(PurchaseDeActivity a) { return a.bankCardList; }
    public static RelativeLayout getBankSelectLayout(PurchaseDeActivity a) { return a.bankSelectLayout; }
    public static Activity getContext(PurchaseDeActivity a) { return a.context; }
    public static PurchaseCouponAdapter getCouponAdapter(PurchaseDeActivity a) { return a.couponAdapter; }
    public static TextView getCouponAmountView(PurchaseDeActivity a) { return a.couponAmountView; }
    public static Button getCouponButton(PurchaseDeActivity a) { return a.couponButton; }
    public static CheckBox getCouponCheckBox(PurchaseDeActivity a) { return a.couponCheckBox; }
    public static ImageView getCouponCheckIcon(PurchaseDeActivity a) { return a.couponCheckIcon; }
    public static TextView getCouponCountView(PurchaseDeActivity a) { return a.couponCountView; }
    public static ImageView getCouponIcon(PurchaseDeActivity a) { return a.couponIcon; }
    public static List<Voucher> getCouponList(PurchaseDeActivity a) { return a.couponList; }
    public static LinearLayout getCouponListLayout(PurchaseDeActivity a) { return a.couponListLayout; }
    public static TextView getCouponTipView(PurchaseDeActivity a) { return a.couponTipView; }
    public static TextView getDialogMessage(PurchaseDeActivity a) { return a.dialogMessage; }
    public static BroadcastReceiver getFinishReceiver(PurchaseDeActivity a) { return a.finishReceiver; }
    public static Handler getHandler(PurchaseDeActivity a) { return a.handler; }
    public static Dialog getLoadingDialog(PurchaseDeActivity a) { return a.loadingDialog; }
    public static EditText getPasswordEdit(PurchaseDeActivity a) { return a.passwordEdit; }
    public static Dialog getPaymentDialog(PurchaseDeActivity a) { return a.paymentDialog; }
    public static String getPhoneNumber(PurchaseDeActivity a) { return a.phoneNumber; }
    public static int getProductTypeCode(PurchaseDeActivity a) { return a.productTypeCode; }
    public static Button getPurchaseButton(PurchaseDeActivity a) { return a.purchaseButton; }
    public static TextView getRemainView(PurchaseDeActivity a) { return a.remainView; }
    /**
     * Returns the index last set in onActivityResult, or 0 before any pick.
     */
    public static int getSelectedBankIndex(PurchaseDeActivity a) { return a.selectedBankIndex; }
    public static List<Voucher> getSelectedCoupons(PurchaseDeActivity a) { return a.selectedCoupons; }
    public static String getTerm(PurchaseDeActivity a) { return a.term; }
    public static Dialog getTipDialog(PurchaseDeActivity a) { return a.tipDialog; }
    public static TextView getTipText(PurchaseDeActivity a) { return a.tipText; }
    public static Dialog getTwoButtonDialog(PurchaseDeActivity a) { return a.twoButtonDialog; }
    public static String getUserCode(PurchaseDeActivity a) { return a.userCode; }
    public static Dialog getVoucherDialog(PurchaseDeActivity a) { return a.voucherDialog; }
    public static boolean isBalanceChecked(PurchaseDeActivity a) { return a.balanceChecked; }
    public static boolean isCouponChecked(PurchaseDeActivity a) { return a.couponChecked; }
    public static boolean isCouponEnabled(PurchaseDeActivity a) { return a.couponEnabled; }
    public static boolean isPurchaseEnabled(PurchaseDeActivity a) { return a.purchaseEnabled; }
    public static void setBalanceChecked(PurchaseDeActivity a, boolean v) { a.balanceChecked = v; }
    public static void setCouponChecked(PurchaseDeActivity a, boolean v) { a.couponChecked = v; }
    public static void setCouponEnabled(PurchaseDeActivity a, boolean v) { a.couponEnabled = v; }
    /**
     * couponTotal is parsed with Double.parseDouble in getAction type 4, so the value set here
     * must be numeric text.
     */
    public static void setCouponTotal(PurchaseDeActivity a, String v) { a.couponTotal = v; }
    /**
     * The order number set here is what peCancelOrder later sends as purchase_id.
     */
    public static void setOrderNo(PurchaseDeActivity a, String v) { a.orderNo = v; }
    /**
     * purchaseEnabled is read by onActivityResult when it re-enables the purchase button after a
     * card is picked.
     */
    public static void setPurchaseEnabled(PurchaseDeActivity a, boolean v) { a.purchaseEnabled = v; }
    /**
     * getCouponLayout exposes couponScrollLayout, the view the global layout listener watches, and
     * getOkButton exposes the recharge button of the two-button dialog.
     */
    public static LinearLayout getCouponLayout(PurchaseDeActivity a) { return a.couponScrollLayout; }
    public static Button getOkButton(PurchaseDeActivity a) { return a.rechargeButton; }
    /**
     * These bridges forward to the private methods unchanged, so their rules carry over; for
     * example, initBankReceiver must run before registerBankReceiver.
     */
    public static void handleOrderResponse(PurchaseDeActivity a, String response) { a.handleOrderResponse(response); }
    public static void initBankReceiver(PurchaseDeActivity a) { a.initPurchaseReceiver(); }
    public static void registerBankReceiver(PurchaseDeActivity a) { a.registerReceiverForPurchase(); }
    public static void requestUserProcess(PurchaseDeActivity a, String userCode, String phoneNumber, int userId, int type) { a.requestUserProcess(userCode, phoneNumber, userId, type); }
    public static void saveUserIdentity(PurchaseDeActivity a, String idNumber, String authenticName) { a.saveUserIdentity(idNumber, authenticName); }
}

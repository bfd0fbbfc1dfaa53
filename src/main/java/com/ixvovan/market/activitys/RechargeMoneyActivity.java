/*
 * Runs the recharge screen. onCreate reads the user code, ID card number and real name from the
 * "USER_DATA" preferences, wires each button to an outside listener class, and registers an SMS
 * content observer that writes into verifyCodeInput; it ends by requesting the user's bound bank
 * card. Every request follows one pattern: show loadingDialog, start its animation, then post
 * through AppHttpApiClient with a handler that holds this activity. The handlers and listeners
 * share state with the activity through the public fields and the static accessors at the end. The
 * deposit goes out in two posts: submitDeposit, then submitDepositAdvance with the ticket,
 * verification code and order code. onDestroy unregisters the observer and cancels retryTimer so
 * neither outlives the screen.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.Timer;

import unnamed.AppConfig;
import unnamed.AppHttpApiClient;
import unnamed.RechargeAmountClickListener;
import unnamed.RechargeMoneyCloseListener;
import unnamed.RechargeSubmitListener;
import unnamed.RechargeSubmitResponseHandler;
import unnamed.RechargeWebListener;
import unnamed.SendCodeResponseHandler2;
import unnamed.SmsCodeObserver;
import unnamed.CommonUtil;
import unnamed.BankCardInfoResponseHandler;

public class RechargeMoneyActivity extends BaseActivity {
    private RechargeMoneyActivity self;
    private ImageView bankLogoView;
    private TextView bankNameView;
    private TextView cardTypeView;
    private EditText amountEdit;
    private Dialog loadingDialog;
    // 身份证号
    private String userIdCard;
    private String userCode;
    private String authenticName;
    private Button nextButton;
    private Button submitButton;
    private Dialog helpDialog;
    private Button helpConfirmButton;
    private TextView helpTitleView;
    private EditText verifyCodeInput;
    private SmsCodeObserver smsContent;

    /**
     * Both arrays come from AppConfig when the activity object is constructed, before onCreate
     * runs.
     */
    public int[] bankLogoIds = AppConfig.getBankLogoResourceId();
    String[] bankNames = AppConfig.getBankNames();
    private int selectedBankIndex;
    public int bankId;
    // 用户银行卡号
    public String cardNumber;
    public String bankCode;
    public String bankName = "";
    public String cardType = "";
    /**
     * 存管平台预留手机号码
     */
    public String cardPhoneNumber;
    public String fullCardNumber, province, city, safeCardNo;// 存管平台返回的银行卡信息
    private String perDayLimit, perPurchaseLimitText;// 单日限额、单笔限额（显示用）
    private int perPurchaseLimit;// 单笔限额（元）
    public String depositCode;
    public String verifyCode;
    public String cardCode;
    private String cardId;

    /**
     * One timer per activity; once onDestroy cancels it, a Java Timer accepts no new tasks, so it
     * is never reused.
     */
    public final Timer retryTimer = new Timer();
    /**
     * Only ever read through getRetryPeriod, which widens it to long; nothing in this class
     * changes it.
     */
    private int retryCountdown = 1000;
    /**
     * Start as empty strings rather than null.
     */
    public String smsCode = "";
    public String ticket = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargemoney);
        self = this;
        // 页面标题
        final TextView headText = (TextView) findViewById(R.id.headText);
        headText.setText("\u5145\u503c");
        final Button backBtn = (Button) findViewById(R.id.leftBtn);
        backBtn.setOnClickListener(new RechargeMoneyCloseListener(this));
        // 隐藏右侧按钮
        final Button rightBtn = (Button) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(Button.GONE);
        // Created before any request, since the bank-card request at the end of onCreate shows it
        // straight away.
        loadingDialog = CommonUtil.getDialog(self);
        SharedPreferences sp = self
                .getSharedPreferences("USER_DATA", MODE_PRIVATE);
        // Missing keys fall back to "", so an absent user code is posted as an empty user_code
        // instead of failing here.
        userCode = sp.getString("USER_CODE", "");
        // 获取身份证号码数据
        userIdCard = sp.getString("USER_ID_CARD", "");
        authenticName = sp.getString("USER_AUTHENTIC_NAME", "");
        amountEdit = (EditText) findViewById(R.id.amountEdit);
        bankLogoView = (ImageView) findViewById(R.id.bankLogo);
        bankNameView = (TextView) findViewById(R.id.bankName);
        cardTypeView = (TextView) findViewById(R.id.cardType);
        submitButton = (Button) findViewById(R.id.recharge_submit);
        // Starts disabled; this class never enables it, and outside code reaches it through
        // getSubmitButton.
        submitButton.setEnabled(false);
        // The confirm button and title are looked up inside the dialog's own view, not the
        // activity layout, so they exist even while the dialog is hidden.
        helpDialog = CommonUtil.getHelpDialog(self);
        helpConfirmButton = (Button) helpDialog
                .findViewById(R.id.alert_confirm);
        helpTitleView = (TextView) helpDialog
                .findViewById(R.id.alert_title);
        // 提交事件
        submitButton.setOnClickListener(new RechargeSubmitListener(this));
        // 限额按钮事件
        TextView xianEBtn = (TextView) findViewById(R.id.xiane);
        xianEBtn.setOnClickListener(new RechargeWebListener(this));
        nextButton = (Button) findViewById(R.id.rePwdNext);
        verifyCodeInput = (EditText) findViewById(R.id.amount_input);
        // The observer receives verifyCodeInput and a Handler bound to the main thread, so its
        // callbacks run on the UI thread.
        smsContent = new SmsCodeObserver(this,
                new Handler(), verifyCodeInput, false);
        // 注册短信变化监听
        this.getContentResolver()
                .registerContentObserver(Uri.parse("content://sms/"),
                        true, smsContent);
        nextButton.setOnClickListener(new RechargeAmountClickListener(this));
        // 请求用户的银行卡信息
        sinaUserSafeCard(userCode);
    }

    @Override
    protected void onDestroy() {
        // The observer is set in onCreate; the check covers an activity destroyed before that line
        // ran.
        if (smsContent != null) {
            getContentResolver().unregisterContentObserver(smsContent);
        }
        // Cancelling stops pending countdown tasks from firing on a destroyed activity.
        retryTimer.cancel();
        super.onDestroy();
    }

    /**
     * 充值 获取用户绑定银行卡信息
     *
     * @param userCode
     */
    public void sinaUserSafeCard(String userCode) {
        // Shows the loading dialog before posting; this method never dismisses it, and the handler
        // can reach it through getLoadingDialog.
        loadingDialog.show();
        CommonUtil.imageAnimation(self, loadingDialog);
        RequestParams rp = new RequestParams("user_code", userCode);
        AppHttpApiClient.sinaUserSafeCardPost(rp,
                new BankCardInfoResponseHandler(this));
    }

    /**
     * 充值信息确认
     *
     * @param depositAmount
     */
    private void submitDeposit(String depositAmount) {
        // All card and identity values are read from fields when this runs, so the bank-card
        // lookup must already have filled cardType, bankId, cardNumber and cardPhoneNumber; bankId
        // stays 0 until it is set.
        loadingDialog.show();
        CommonUtil.imageAnimation(self, loadingDialog);
        RequestParams rp = new RequestParams("amount", depositAmount);
        rp.put("user_code", userCode);
        rp.put("card_code", cardType);
        rp.put("bank_id", bankId);
        rp.put("card_number", cardNumber);
        rp.put("authentic_name", authenticName);
        rp.put("id_card", userIdCard);
        rp.put("card_phone_number", cardPhoneNumber);
        AppHttpApiClient.sinaHostDepositPost(rp, new SendCodeResponseHandler2(
                this));
    }

    private void submitDepositAdvance(String userCode, String ticket,
                                      String verifyCode, String cardId, String totalOrderCode) {
        loadingDialog.show();
        CommonUtil.imageAnimation(self, loadingDialog);
        // Disabled before posting so a second tap cannot send a duplicate confirmation while this
        // one is in flight.
        submitButton.setEnabled(false);
        RequestParams rp = new RequestParams("user_code", userCode);
        rp.put("ticket", ticket);
        rp.put("verify_code", verifyCode);
        rp.put("card_code", cardId);
        rp.put("deposit_code", totalOrderCode);
        // The amount is read from the field at call time rather than taken as a parameter, so
        // editing it between the two steps changes what is sent.
        rp.put("amount", CommonUtil.getString(amountEdit));
        AppHttpApiClient.sinaHostDepositAdvancePost(rp,
                new RechargeSubmitResponseHandler(this, totalOrderCode));
    }

    // accessors for the listeners and handlers split out into unnamed
    public static EditText getAmountEdit(RechargeMoneyActivity a) { return a.amountEdit; }
    public static EditText getAmountInput(RechargeMoneyActivity a) { return a.amountEdit; }
    public static EditText getVerifyCodeInput(RechargeMoneyActivity a) { return a.verifyCodeInput; }
    public static ImageView getBankLogoView(RechargeMoneyActivity a) { return a.bankLogoView; }
    public static TextView getBankNameView(RechargeMoneyActivity a) { return a.bankNameView; }
    public static TextView getLimitView(RechargeMoneyActivity a) { return a.cardTypeView; }
    public static String getUserCode(RechargeMoneyActivity a) { return a.userCode; }
    public static Dialog getLoadingDialog(RechargeMoneyActivity a) { return a.loadingDialog; }
    public static RechargeMoneyActivity getSelf(RechargeMoneyActivity a) { return a.self; }
    public static RechargeMoneyActivity getContext(RechargeMoneyActivity a) { return a.self; }
    public static Button getSubmitButton(RechargeMoneyActivity a) { return a.submitButton; }
    public static Button getSendCodeButton(RechargeMoneyActivity a) { return a.nextButton; }
    public static Dialog getLimitDialog(RechargeMoneyActivity a) { return a.helpDialog; }
    public static TextView getLimitMessageView(RechargeMoneyActivity a) { return a.helpTitleView; }
    public static Button getConfirmButton(RechargeMoneyActivity a) { return a.helpConfirmButton; }
    /**
     * The int field is widened to long for callers.
     */
    public static long getRetryPeriod(RechargeMoneyActivity a) { return a.retryCountdown; }
    public static String getPerDayLimitText(RechargeMoneyActivity a) { return a.perDayLimit; }
    public static void setPerDayLimit(RechargeMoneyActivity a, String limit) { a.perDayLimit = limit; }
    public static String getPerPurchaseLimitText(RechargeMoneyActivity a) { return a.perPurchaseLimitText; }
    public static void setPerPurchaseLimitText(RechargeMoneyActivity a, String limit) { a.perPurchaseLimitText = limit; }
    public static int getPerPurchaseLimit(RechargeMoneyActivity a) { return a.perPurchaseLimit; }
    public static void setPerPurchaseLimit(RechargeMoneyActivity a, int limit) { a.perPurchaseLimit = limit; }
    /**
     * Static bridges that let outside listener classes call these private request methods.
     */
    public static void submitDeposit(RechargeMoneyActivity a, String depositAmount) { a.submitDeposit(depositAmount); }
    public static void submitDepositAdvance(RechargeMoneyActivity a, String userCode, String ticket, String verifyCode, String cardId, String totalOrderCode) { a.submitDepositAdvance(userCode, ticket, verifyCode, cardId, totalOrderCode); }
}

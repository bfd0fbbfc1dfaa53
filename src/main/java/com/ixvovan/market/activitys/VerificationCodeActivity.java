/*
 * Collects an SMS verification code for one of two flows, chosen by the SOURCE_ACTIVITY extra: a
 * purchase started from PurchaseActivity, or bank-card binding with the identity and card extras.
 * onCreate reads the extras and saves the ID card and name to USER_DATA. It then registers an SMS
 * content observer tied to the code field and starts a Timer running CountdownTask while the
 * get-code button is disabled. Listener and handler classes receive this activity and use its
 * public fields and static accessors. resendSms sends the request that matches the flow. onDestroy
 * unregisters the observer and cancels the timer.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.Timer;

import org.json.JSONObject;

import unnamed.DialogDismissListener;
import unnamed.PaymentStatusHandler;
import unnamed.CancelOrderClickListener;
import unnamed.DialogHideListener;
import unnamed.ExitConfirmClickListener;
import unnamed.ClearTextClickListener;
import unnamed.VerifyPageCodeClickListener;
import unnamed.VerifySubmitClickListener;
import unnamed.SendVerifyCodeHandler;
import unnamed.SendCodeResponseHandler;
import unnamed.CountdownTask;
import unnamed.BankCardRequest;
import unnamed.PurchaseRequest;
import unnamed.AppHttpApiClient;
import unnamed.AppConfig;
import unnamed.BankCardUtils;
import unnamed.SignUtils;
import unnamed.SmsCodeObserver;
import unnamed.CommonUtil;
import unnamed.KeyConfig;
import unnamed.LogUtils;
import unnamed.DsLogger;

/**
 * 短信验证 本地
 * 
 */
public class VerificationCodeActivity extends BaseActivity {
    /**
     * True only when onCreate saw SOURCE_ACTIVITY equal to PurchaseActivity. resendSms uses it to
     * choose the purchase resend over the bank-card resend.
     */
    public boolean isPurchase = false;
    private String productId;
    /**
     * 验证码倒计时
     */
    public int countdownSeconds = 1000;

    /**
     * Created in onCreate and cancelled in onDestroy, which stops the Timer thread and any further
     * CountdownTask runs.
     */
    public Timer countdownTimer;

    private Dialog twoButtonDialog;

    private TextView twoButtonText;

    private Button dialogConfirmButton;

    private Button dialogCancelButton;

    private Activity activity;

    private Button submitButton;

    public Button getCodeButton;

    private DsLogger logger = DsLogger.getLogger(getClass().getSimpleName());

    private Button backButton;

    public String purchaseId;
    
    /**
     * Defaults to "0". The purchase flow overwrites it from the bank_card_id extra, so it becomes
     * null if that extra is absent.
     */
    public String bankCardId = "0";
    /**
     * 发送购买短信 ，需要传的值
     */
    public String amount;

    public String token;

    public String orderNumber;

    public Dialog loadingDialog;

    public String authenticName;

    /**
     * Stays 0 when the user_id extra is absent, and onCreate then leaves the SMS tip text empty.
     */
    public int userId = 0;

    public String idCard;

    public String bankCardNumber;

    public String bankCardPhoneNumber;

    public int bankId;

    private String sourceActivity;

    private Dialog codeDialog;

    private SmsCodeObserver smsObserver;

    public Dialog waitingDialog;

    private TextView dialogTitleText;

    @Override
    protected void onStop() {
        // Both dialogs are created in onCreate, so they exist here. They are dismissed on every
        // stop, so neither is still showing when the user comes back.
        waitingDialog.dismiss();
        codeDialog.dismiss();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause below to report this page's resume and pause to the analytics agent.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_sms_code);

        activity = VerificationCodeActivity.this;
        loadingDialog = CommonUtil.getDialog(activity);

        // 发送购买结束广播
        Intent skip = new Intent("com.jucatcat.market.purchasefinish");
        // Sent once per creation, before any view is set up, to every receiver registered for this
        // purchase-finish action.
        activity.sendBroadcast(skip);

        codeDialog = new Dialog(activity, R.style.SelectDialog);
        codeDialog.setContentView(R.layout.share_confirm_dialog_content);
        dialogTitleText = (TextView) codeDialog.findViewById(R.id.dialog_txt1);
        Button dialogBtn = (Button) codeDialog.findViewById(R.id.dialog_dismiss);
        dialogBtn.setOnClickListener(new DialogDismissListener(this));
        // Neither this dialog nor the waiting dialog closes on an outside touch. Code has to
        // dismiss them, as onStop and this dialog's dismiss button do.
        codeDialog.setCanceledOnTouchOutside(false);
        waitingDialog = new Dialog(this, R.style.XListViewHeaderTextStyle);
        waitingDialog.setContentView(R.layout.waiting_scanner_result);
        waitingDialog.setCanceledOnTouchOutside(false);

        // A loading dialog separate from loadingDialog. It is not shown in this class and is
        // exposed through getSendingDialog.
        sendingDialog = CommonUtil.getDialog(activity);

        sourceActivity = getIntent().getStringExtra("SOURCE_ACTIVITY");

        Intent intent = getIntent();
        userId = intent.getIntExtra("user_id", 0);
        authenticName = intent.getStringExtra("authentic_name");
        idCard = intent.getStringExtra("id_card");
        bankCardNumber = intent.getStringExtra("bank_card_number");
        bankCardPhoneNumber = intent.getStringExtra("bank_card_phone_number");
        bankId = intent.getIntExtra("bank_id", 0);
        // Runs before the source check, so the ID card and name from the intent are written to
        // USER_DATA in both flows.
        saveUserInfo();
        token = intent.getStringExtra("token");

        backButton = (Button) findViewById(R.id.backBtn);

        twoButtonDialog = CommonUtil.getTwoButtDialog(activity);
        twoButtonText = (TextView) twoButtonDialog.findViewById(R.id.dialog_txt1);

        dialogConfirmButton = (Button) twoButtonDialog.findViewById(R.id.dialog_confirm);
        dialogCancelButton = (Button) twoButtonDialog.findViewById(R.id.dialog_cancle);

        dialogConfirmButton.setOnClickListener(new CancelOrderClickListener(this));
        dialogCancelButton.setOnClickListener(new DialogHideListener(this));

        // The constant is on the left of the comparison, so a missing SOURCE_ACTIVITY extra (null)
        // simply leaves the bank-card flow in place.
        if ("PurchaseActivity".equals(sourceActivity)) {
            isPurchase = true;
            productId = intent.getStringExtra("product_id");
            LogUtils.i("debug", "product_id:" + productId);
            bankCardId = intent.getStringExtra("bank_card_id");
            purchaseId = intent.getStringExtra("purchase_id");
            amount = intent.getStringExtra("amount");
            orderNumber = intent.getStringExtra("order_number");
            // Only the purchase flow gets a back-button listener here. In the other flow, this
            // class sets none on the button.
            backButton.setOnClickListener(new ExitConfirmClickListener(this));
        }

        // 提示验证短信将发送到的手机号
        TextView tipText = (TextView) findViewById(R.id.pay_sms_remind);
        if(userId != 0){
            // The card phone number goes through BankCardUtils.subStringPhoneNumber before it is
            // formatted into the tip.
            String sourceText = String.format("您的%s手机将收到“连连支付”的验证短信。\n验证码10分钟内有效。", BankCardUtils.subStringPhoneNumber(bankCardPhoneNumber));
            SpannableStringBuilder style = new SpannableStringBuilder(sourceText);
            // Colours the characters at indices 12 to 15 red. The offsets are fixed, so which text
            // they cover depends on the length of the string inserted at %s.
            style.setSpan(new ForegroundColorSpan(Color.RED), 12, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tipText.setText(style);
        }else{
            tipText.setText("");
        }
        
        final EditText verificationEditText = (EditText) findViewById(R.id.verification_code_txt);
        ImageButton clearBtn = (ImageButton) findViewById(R.id.verification_code_delete);
        clearBtn.setOnClickListener(new ClearTextClickListener(this,verificationEditText));
        TextView title = (TextView) findViewById(R.id.Title_txt);
        title.setText("填写验证码");
        // Registered on the SMS provider with notifyForDescendants set to true, so changes under
        // any sms sub-URI reach the observer, which holds the code field. onDestroy unregisters
        // it.
        smsObserver = new SmsCodeObserver(this,new Handler(),verificationEditText,true);
        activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        Button btnNext = (Button) findViewById(R.id.nextBtn);
        btnNext.setVisibility(View.GONE);

        submitButton = (Button) findViewById(R.id.submit_button);
        // The submit button uses backClickListener, the VerifySubmitClickListener built when the
        // instance was constructed.
        submitButton.setOnClickListener(backClickListener);

        getCodeButton = (Button) findViewById(R.id.get_code_txt);
        countdownTimer = new Timer();
        // Disabled before the first countdown run. CountdownTask receives this activity, and
        // getCodeButton and countdownTimer are public.
        getCodeButton.setEnabled(false);
        // Delay 0 and period countdownSeconds in milliseconds. With 1000, the first run is
        // immediate and later runs come every second, on the Timer thread rather than the UI
        // thread.
        countdownTimer.schedule(new CountdownTask(this), 0, countdownSeconds);
        getCodeButton.setOnClickListener(new VerifyPageCodeClickListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the purchase flow intercepts back: it shows the confirm dialog and consumes the
            // key, so the activity stays open until a dialog listener acts. Other keys and the
            // card flow get the default handling.
            if ("PurchaseActivity".equals(sourceActivity)) {
                twoButtonDialog.show();
                twoButtonText.setText("还未完成支付，确定退出？");
                // 等待用户在对话框中确认
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Built during field initialization, before onCreate runs, so at that moment every view and
     * dialog field of this activity is still null.
     */
    View.OnClickListener backClickListener = new VerifySubmitClickListener(this);
    private Dialog sendingDialog;

    private void resendSms() {
        // If isPurchase is true but the source is not PurchaseActivity, nothing is sent.
        // isPurchase is public, so code outside onCreate can change it.
        if (isPurchase) {
            if ("PurchaseActivity".equals(sourceActivity)) {
                Intent intent = getIntent();
                // new BigDecimal throws if amount is null or not a numeric string. The coupon
                // values are read from the intent each time and may be null.
                PurchaseRequest request = new PurchaseRequest(token, purchaseId, new BigDecimal(
                        amount), intent.getStringExtra("coupon_amount"), intent
                        .getStringExtra("coupon_id"), intent.getStringExtra("coupon_code"), intent
                        .getStringExtra("coupon_key"), AppConfig.getDeviceId());
                request.purchaseResendSMS(new SendVerifyCodeHandler(this));
            }
        } else {
            // The bank-card resend reuses the identity and card values read from the intent in
            // onCreate.
            BankCardRequest request = new BankCardRequest(userId, authenticName, idCard,
                    bankCardNumber, bankCardPhoneNumber, bankId);
            request.bankCardResendSms(new SendCodeResponseHandler(this));
        }

    }

    /**
     * Shows the loading dialog, then posts purchase_id and user_id together with a sign. The sign
     * is computed from the same two values in a JSONObject, using the key from KeyConfig.
     * PaymentStatusHandler receives the reply.
     */
    public void CancelOrder() {
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        RequestParams params = new RequestParams();
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("purchase_id", purchaseId);
            params.put("purchase_id", purchaseId);
            jsonobject.put("user_id", userId);
            params.put("user_id", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The signature is made after both fields are in the JSON, so it covers the same values
        // that are sent as plain params.
        String encrptyStr = SignUtils.generateSignDataFromJSON(jsonobject, KeyConfig.getSecretKey());
        params.put("sign", encrptyStr);
        AppHttpApiClient.CancelOrderPost(params, new PaymentStatusHandler(this));
    }

    private void saveUserInfo() {
        SharedPreferences preferences = activity.getSharedPreferences("USER_DATA", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("USER_ID_CARD", idCard);
        editor.putString("USER_AUTHENTIC_NAME", authenticName);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. super.onDestroy has already run at this point.
        getContentResolver().unregisterContentObserver(smsObserver);
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    // accessors for the listeners and handlers split out into unnamed
    public static Activity getActivity(VerificationCodeActivity a) { return a.activity; }
    public static Dialog getCodeDialog(VerificationCodeActivity a) { return a.codeDialog; }
    public static TextView getDialogTitleText(VerificationCodeActivity a) { return a.dialogTitleText; }
    public static String getProductId(VerificationCodeActivity a) { return a.productId; }
    public static Dialog getSendingDialog(VerificationCodeActivity a) { return a.sendingDialog; }
    public static String getSourceActivity(VerificationCodeActivity a) { return a.sourceActivity; }
    public static Button getSubmitButton(VerificationCodeActivity a) { return a.submitButton; }
    public static Dialog getTwoButtonDialog(VerificationCodeActivity a) { return a.twoButtonDialog; }
    public static TextView getTwoButtonText(VerificationCodeActivity a) { return a.twoButtonText; }
    public static void callResendSms(VerificationCodeActivity a) { a.resendSms(); }
}

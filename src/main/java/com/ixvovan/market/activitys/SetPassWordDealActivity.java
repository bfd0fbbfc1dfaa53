/*
 * Changes the trade password in two steps. The first step sends an SMS code to the stored phone
 * number. The second posts that code, an ID-card value and the new password twice. onCreate reads
 * the phone number and user code from "USER_DATA", shows the masked number, and hands the input
 * fields to SetPassWordSubmitListener; a content observer writes incoming SMS codes into
 * codeInput. The send-code button, the timer and the retry period are shared with outside listener
 * and handler classes through the public timer and the static accessors. onDestroy unregisters the
 * observer and cancels the timer.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.Timer;

import unnamed.BankCardUtils;
import unnamed.AppHttpApiClient;
import unnamed.SetPassWordFinishListener;
import unnamed.SetPassWordResponseHandler2;
import unnamed.SetPassWordSendSmsListener;
import unnamed.SetPassWordSmsResponseHandler;
import unnamed.SetPassWordSubmitListener;
import unnamed.SmsCodeObserver;
import unnamed.CommonUtil;

public class SetPassWordDealActivity extends BaseActivity {
    private SetPassWordDealActivity self;
    private Dialog loadingDialog;
    private String userCode;
    private String phoneNumber;
    private EditText codeEdit;
    private Button nextButton;
    private SmsCodeObserver smsContent;

    /**
     * Only read through getRetryPeriod, widened to long; never changed here.
     */
    private int retryCountdown = 1000;
    /**
     * Cancelled in onDestroy; a cancelled Timer cannot be scheduled again.
     */
    public final Timer retryTimer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass_word);
        self = this;
        this.loadingDialog = CommonUtil.getDialog(self);
        final TextView headText = (TextView) findViewById(R.id.headText);
        headText.setText("\u4fee\u6539\u4ea4\u6613\u5bc6\u7801");
        Button backBtn = (Button) findViewById(R.id.rightBtn);
        backBtn.setVisibility(Button.GONE);

        Button backBtn2 = (Button) findViewById(R.id.leftBtn);
        backBtn2.setOnClickListener(new SetPassWordFinishListener(this));
        SharedPreferences sp = self.getSharedPreferences("USER_DATA",
                MODE_PRIVATE);
        // Absent keys become "", so the masked display and the requests get an empty value rather
        // than null.
        this.phoneNumber = sp.getString("PHONE_NUMBER", "");
        this.userCode = sp.getString("USER_CODE", "");
        TextView phoneView = (TextView) findViewById(R.id.phoneView);
        // Only the masked form is shown; the full number stays in phoneNumber for the requests.
        phoneView.setText(BankCardUtils.maskPhoneNumber(phoneNumber));
        EditText codeInput = (EditText) findViewById(R.id.code_input);
        Button nxtBtn = (Button) findViewById(R.id.rePwdNext2);
        codeEdit = (EditText) findViewById(R.id.codeEdit);
        EditText pwdEdit = (EditText) findViewById(R.id.pwdEdit);
        EditText rePwdEdit = (EditText) findViewById(R.id.rePwdEdit);
        // The listener gets the SMS code field, code_input, which is also the field the observer
        // below writes into. The codeEdit field is a different view, exposed separately through
        // getIdCardField.
        nxtBtn.setOnClickListener(new SetPassWordSubmitListener(this, codeInput,
                pwdEdit, rePwdEdit));
        // 动态获取短信验证码
        smsContent = new SmsCodeObserver(this,
                new Handler(), codeInput, false);
        // 注册短信变化监听
        this.getContentResolver()
                .registerContentObserver(Uri.parse("content://sms/"),
                        true, smsContent);
        nextButton = (Button) findViewById(R.id.rePwdNext);
        nextButton.setOnClickListener(new SetPassWordSendSmsListener(this));
    }

    @Override
    protected void onDestroy() {
        // No null check is needed, because onCreate always assigns smsContent before the activity
        // can be destroyed.
        this.getContentResolver().unregisterContentObserver(smsContent);
        retryTimer.cancel();
        super.onDestroy();
    }

    /**
     * 修改交易密码 发送验证码
     *
     * @param verifyCode
     * @param phoneNumber
     */
    public void sinaSendPaymentPwdSMS(String verifyCode, String phoneNumber,
                                      boolean isToastFailure) {
        // The flag both decides whether the loading dialog is shown and is passed to the handler.
        // A call with false posts silently, with no spinner.
        if (isToastFailure) {
            loadingDialog.show();
            CommonUtil.imageAnimation(self, loadingDialog);
        }
        RequestParams rp = new RequestParams("phone_number", phoneNumber);
        rp.put("user_code", verifyCode);
        AppHttpApiClient.sinaSendPaymentPwdSMSPost(rp,
                new SetPassWordSmsResponseHandler(this, isToastFailure));
    }

    /**
     * userCode comes from the field read out of preferences. code is sent as verify_code, idCard
     * as last_id_card, and both password entries are posted as they are.
     */
    public void sinaUpdatePaymentPwd(String verifyCode, String code,
                                     String phoneNumber, String idCard, String pwd, String rePwd) {
        loadingDialog.show();
        CommonUtil.imageAnimation(self, loadingDialog);
        RequestParams rpp = new RequestParams("phone_number", phoneNumber);
        rpp.put("user_code", userCode);
        rpp.put("verify_code", code);
        rpp.put("last_id_card", idCard);
        rpp.put("payment_pwd", pwd);
        rpp.put("re_payment_pwd", rePwd);
        AppHttpApiClient.sinaUpdatePaymentPwdPost(rpp,
                new SetPassWordResponseHandler2(this));
    }

    // accessors for the listeners and handlers split out into unnamed
    public static Dialog getLoadingDialog(SetPassWordDealActivity a) { return a.loadingDialog; }
    public static String getPhoneNumber(SetPassWordDealActivity a) { return a.phoneNumber; }
    public static SetPassWordDealActivity getSelf(SetPassWordDealActivity a) { return a.self; }
    public static String getUserCode(SetPassWordDealActivity a) { return a.userCode; }
    public static EditText getIdCardField(SetPassWordDealActivity a) { return a.codeEdit; }
    public static Button getSendCodeButton(SetPassWordDealActivity a) { return a.nextButton; }
    public static long getRetryPeriod(SetPassWordDealActivity a) { return a.retryCountdown; }
}

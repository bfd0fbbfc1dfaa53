/*
 * Confirms a recharge by SMS code. onCreate reads the user code, ID card number and authenticated
 * name from USER_DATA, and the deposit code, ticket, phone number and amount from the intent. It
 * also registers an SMS content observer tied to the code input, disables the resend button and
 * starts a one-second countdown task. requestDeposit posts a fresh deposit built from intent
 * extras and the stored identity, and submitDepositAdvance posts the code, ticket, card code and
 * deposit code to confirm it. The static methods give code holding the instance access to these
 * fields and both requests, and the two setters replace ticket and depositCode for later calls.
 * onDestroy cancels the timer and unregisters the observer.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import java.util.Timer;

import unnamed.AppHttpApiClient;
import unnamed.BalanceCodeCancelListener;
import unnamed.BalanceCodeCloseListener;
import unnamed.BalanceCodeRefreshListener;
import unnamed.BalanceCodeRequestHandler;
import unnamed.BalanceCodeSendListener;
import unnamed.CommonUtil;
import unnamed.CountdownTask3;
import unnamed.RechargeSuccessHandler;
import unnamed.SmsCodeObserver;

public class BalanceCodeActivity extends BaseActivity {

    private BalanceCodeActivity activity;// 当前Activity
    private Dialog loadingDialog;// 进度条
    private EditText smsCodeInput;// 短信验证码输入框
    private Button sendCodeButton;// 重新发送按钮
    private Button submitButton;// 下一步按钮
    private String userCode;// 客户cdoe
    /**
     * Period of the countdown timer in milliseconds, also returned by getTimerPeriod.
     */
    private int timerPeriod = 1000;// 定时器间隔(毫秒)
    /**
     * One Timer per instance. Its tasks run on the timer's own background thread, and once
     * onDestroy cancels it, it cannot schedule again.
     */
    public final Timer countdownTimer = new Timer();// 定时器
    private SmsCodeObserver smsCodeObserver;// 短信嗅探
    private String userIdCard;// 身份证号
    private String authenticName;// 真实姓名
    private String depositCode;// 充值订单号
    private String ticket;// 充值ticket

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_code);
        activity = this;
        // 初始化用户基本信息
        // 进度条
        loadingDialog = CommonUtil.getDialog(activity);
        SharedPreferences preferences = activity.getSharedPreferences(
                "USER_DATA", Context.MODE_PRIVATE);
        // Empty string when USER_CODE was never stored.
        userCode = preferences.getString("USER_CODE", "");
        // 重新获取验证码
        sendCodeButton = (Button) findViewById(R.id.refresh_sms_button);
        sendCodeButton.setOnClickListener(new BalanceCodeRefreshListener(this));
        // 取消按钮
        Button cancleButton = (Button) findViewById(R.id.cancel_button);
        cancleButton.setOnClickListener(new BalanceCodeCloseListener(this));
        // 验证码输入框
        smsCodeInput = (EditText) findViewById(R.id.sms_code_input);
        userIdCard = preferences.getString("USER_ID_CARD", "");
        authenticName = preferences.getString("USER_AUTHENTIC_NAME", "");
        // 动态获取短信验证码(开启短信嗅探)
        SmsCodeObserver smsObserver;
        // new Handler() here binds to the thread running onCreate, the main thread, so the
        // observer's callbacks are delivered there.
        smsObserver = new SmsCodeObserver(activity, new Handler(), smsCodeInput, false);
        ContentResolver resolver = getContentResolver();
        resolver.registerContentObserver(
                Uri.parse("content://sms/"), true, smsObserver);
        // The same instance is kept so onDestroy can unregister exactly what was registered.
        smsCodeObserver = smsObserver;
        // Both are null if the extras are absent; setDepositCode and setTicket can replace them
        // later.
        depositCode = getIntent().getStringExtra("depositCode");
        ticket = getIntent().getStringExtra("ticket");
        // 提交按钮初始化
        submitButton = (Button) findViewById(R.id.bottom_button);
        submitButton.setOnClickListener(new BalanceCodeSendListener(this));
        // 短信通知
        TextView smsNotify = (TextView) findViewById(R.id.sms_notify);
        // String concatenation turns a missing phone_number extra into the text "null".
        String smsNotifyString = "本次交易需要短信确认，验证码已发送至" +
                "您的手机" + getIntent().getStringExtra("phone_number");
        smsNotify.setText(smsNotifyString);
        // 充值标题
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("充值");
        // 返回按钮
        ((Button) findViewById(R.id.backBtn))
                .setOnClickListener(new BalanceCodeCancelListener(this));
        // 设置隐藏按钮
        Button tailBtn = (Button) findViewById(R.id.tailBtn);
        // The right-hand title-bar button is not used on this screen.
        tailBtn.setVisibility(View.GONE);
        // 初始化发送验证码按钮
        sendCodeButton.setEnabled(false);
        // 倒计时
        countdownTimer.schedule(new CountdownTask3(this), 0, timerPeriod);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no countdown task runs after the
        // activity is torn down.
        countdownTimer.cancel();
        // The null check guards the case where onCreate did not reach the point where the observer
        // is stored.
        if (smsCodeObserver != null) {
            getContentResolver().unregisterContentObserver(smsCodeObserver);
        }
        super.onDestroy();
    }

    /**
     * 确认充值
     *
     * @param verifyCode  短信验证码
     * @param cardCode    银行卡code
     * @param depositCode 充值订单号
     */
    private void submitDepositAdvance(String userCode, String ticket,
                                      String verifyCode,
                                      String cardCode, String depositCode) {
        // The submit button is disabled as the request starts, so it cannot be sent twice while
        // the first request is pending.
        loadingDialog.show();
        CommonUtil.imageAnimation(activity, loadingDialog);
        submitButton.setEnabled(false);
        RequestParams params = new RequestParams("user_code", userCode);
        params.put("ticket", ticket);
        params.put("verify_code", verifyCode);
        params.put("card_code", cardCode);
        params.put("deposit_code", depositCode);
        // The amount is read from the intent at call time rather than stored in a field.
        String amount = getIntent().getStringExtra("amount");
        params.put("amount", amount);
        // The deposit code is passed both as a parameter and to the handler's constructor.
        AppHttpApiClient.sinaHostDepositAdvancePost(params,
                new RechargeSuccessHandler(this, depositCode));
    }

    /**
     * 发起充值请求
     */
    private void requestDeposit() {
        loadingDialog.show();
        // 加载动态图片
        CommonUtil.imageAnimation(activity, loadingDialog);
        String amount = getIntent().getStringExtra("amount");
        //充值
        RequestParams params = new RequestParams("amount", amount);
        params.put("user_code", userCode);
        // 银行卡code
        params.put("card_code", "0");
        // -1 is sent when the bank_id extra is missing.
        int bankId = getIntent().getIntExtra("bank_id", -1);
        params.put("bank_id", bankId);
        String cardNumber = getIntent().getStringExtra("card_number");
        params.put("card_number", cardNumber);
        // 认证姓名和身份证
        params.put("authentic_name", authenticName);
        params.put("id_card", userIdCard);
        String phoneNumber = getIntent().getStringExtra("phone_number");
        params.put("card_phone_number", phoneNumber);
        String province = getIntent().getStringExtra("province");
        params.put("province", province);
        String city = getIntent().getStringExtra("city");
        params.put("city", city);

        // The reply is left to a handler bound to this activity.
        AppHttpApiClient.sinaHostDepositPost(params,
                new BalanceCodeRequestHandler(this));
    }

    public static String getTicket(BalanceCodeActivity activity) {
        return activity.ticket;
    }

    public static void requestDeposit(BalanceCodeActivity activity) {
        activity.requestDeposit();
    }

    /**
     * Returns the value it was given, not the previous ticket.
     */
    public static String setTicket(BalanceCodeActivity activity, String ticket) {
        activity.ticket = ticket;
        return ticket;
    }

    public static void submitDepositAdvance(BalanceCodeActivity activity,
                                            String userCode, String ticket,
                                            String verifyCode,
                                            String cardCode, String depositCode
    ) {
        activity.submitDepositAdvance(userCode, ticket, verifyCode,
                cardCode, depositCode);
    }

    public static String getDepositCode(BalanceCodeActivity activity) {
        return activity.depositCode;
    }

    /**
     * Returns the new deposit code, which the next submitDepositAdvance call can read through
     * getDepositCode.
     */
    public static String setDepositCode(BalanceCodeActivity activity,
                                        String depositCode) {
        activity.depositCode = depositCode;
        return depositCode;
    }

    public static String getUserCode(BalanceCodeActivity activity) {
        return activity.userCode;
    }

    public static Button getSubmitButton(BalanceCodeActivity activity) {
        return activity.submitButton;
    }

    public static EditText getSmsCodeInput(BalanceCodeActivity activity) {
        return activity.smsCodeInput;
    }

    public static Button getSendCodeButton(BalanceCodeActivity activity) {
        return activity.sendCodeButton;
    }

    public static Dialog getLoadingDialog(BalanceCodeActivity activity) {
        return activity.loadingDialog;
    }

    public static BalanceCodeActivity getActivity(BalanceCodeActivity activity) {
        return activity.activity;
    }

    public static int getTimerPeriod(BalanceCodeActivity activity) {
        return activity.timerPeriod;
    }
}

/*
 * Runs the registration and password-reset screen for a phone number passed in the launching
 * intent, switching to reset mode when SOURCE_ACTIVITY is "RESET_PWD_PHONE_NUMBER". onCreate
 * builds a message dialog and a progress dialog and registers an SMS content observer bound to the
 * code input. It also starts a Timer countdown that ticks every countdownInterval milliseconds
 * while the send-code button is disabled. Listener classes receive this activity and read its
 * private state through the static accessors, including the verify code that setVerifyCode
 * replaces. onStop dismisses both dialogs, and onDestroy cancels the timer and unregisters the
 * observer, so both depend on onCreate having run.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import unnamed.BankCardUtils;
import unnamed.SmsCodeObserver;
import unnamed.CommonUtil;
import unnamed.DsLogger;
import unnamed.PasswordSetDismissListener;
import unnamed.CountdownTask4;
import unnamed.PasswordSetCloseListener;
import unnamed.RegisterClickListener;
import unnamed.AgreementCheckListener2;
import unnamed.SendCodeClickListener;
import unnamed.OpenWebPageListener;

public class PasswordSetActivity extends BaseActivity {
  private DsLogger logger =  DsLogger.getLogger(this.getClass().getSimpleName());
  private Activity activity;
  private SmsCodeObserver smsObserver;
  private Dialog progressDialog;
  private Dialog messageDialog;
  private TextView dialogTitle;
  private EditText codeInput;
  /**
   * Both flags are set only in onCreate and read by listeners through the static accessors;
   * isAuthenticUser stays false outside reset mode.
   */
  private boolean isResetMode = false;
  private boolean isAuthenticUser = false;

  private String verifyCode = "000000";
  /**
   * Period in milliseconds for the countdown Timer, so the task runs once per second.
   */
  private int countdownInterval = 1000;
  private Timer timer;
  public int countdownSeconds = 1;

  /**
   * Static accessors give listener classes read access to private fields; each returns the field
   * of the instance passed in.
   */
  public static Dialog getMessageDialog(PasswordSetActivity obj) {
    return obj.messageDialog;
  }

  public static DsLogger getLogger(PasswordSetActivity obj) {
    return obj.logger;
  }

  public static TextView getDialogTitle(PasswordSetActivity obj) {
    return obj.dialogTitle;
  }

  public static EditText getCodeInput(PasswordSetActivity obj) {
    return obj.codeInput;
  }

  public static Dialog getProgressDialog(PasswordSetActivity obj) {
    return obj.progressDialog;
  }

  public static boolean isResetMode(PasswordSetActivity obj) {
    return obj.isResetMode;
  }

  public static boolean isAuthenticUser(PasswordSetActivity obj) {
    return obj.isAuthenticUser;
  }

  public static Activity getActivity(PasswordSetActivity obj) {
    return obj.activity;
  }

  public static String getVerifyCode(PasswordSetActivity obj) {
    return obj.verifyCode;
  }

  /**
   * Assigns the new code and returns it, so a caller can use the stored value directly.
   */
  public static String setVerifyCode(PasswordSetActivity obj, String code) {
	  return obj.verifyCode = code;
  }

  public static int getCountdownInterval(PasswordSetActivity obj) {
    return obj.countdownInterval;
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(PasswordSetActivity.this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(PasswordSetActivity.this);
  }

  @Override
  protected void onDestroy() {
    // Cancelling stops further CountdownTask4 runs; the timer is null only if onCreate never
    // reached its creation.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
    //remove observer;
    this.getContentResolver().unregisterContentObserver(smsObserver);
  }

  @Override
  protected void onStop() {
    // Closes any open dialog when the activity leaves the screen; both fields are non-null only
    // after onCreate.
    messageDialog.dismiss();
    progressDialog.dismiss();
    super.onStop();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_password_set);
    //Retrieve phoneNumber from previous activity;
    String phoneNumber = getIntent().getStringExtra("phone_number");
    this.activity = this;
    messageDialog = new Dialog(activity, R.style.left_anim_dialog);
    messageDialog.setContentView(R.layout.layout_page_dialog);
    dialogTitle = (TextView)messageDialog.findViewById(R.id.dialog_title);
    Button dismissDialogButton = (Button) messageDialog.findViewById(R.id.dialog_ok);
    dismissDialogButton.setOnClickListener(new PasswordSetDismissListener(this));
    // Touching outside the dialog does not close it; the OK button wired above closes it.
    messageDialog.setCanceledOnTouchOutside(false);

    progressDialog = CommonUtil.getDialog(activity);

    codeInput = (EditText)findViewById(R.id.verify_code_input);
    Button registerButton = (Button)findViewById(R.id.register_button);
    String sourceActivity = getIntent().getStringExtra("SOURCE_ACTIVITY");

    Button messageCenter = (Button)findViewById(R.id.message_center_link);
    messageCenter.setVisibility(View.GONE);
    TextView phoneView = (TextView)findViewById(R.id.phone_number_text);
    String actionName = "注册";

    // The default label reports the code as sent to the masked number; the reset branch below
    // replaces it with the masked number alone.
    phoneView.setText("注册验证码已发送到" + BankCardUtils.maskPhoneNumber(phoneNumber));

    // Literal-first equals means a missing extra does not throw and simply leaves the screen in
    // registration mode.
    if ("RESET_PWD_PHONE_NUMBER".equals(sourceActivity)) {
      actionName = "设置登录密码";
      registerButton.setText("重置密码");
      phoneView.setText(BankCardUtils.maskPhoneNumber(phoneNumber));
      registerButton.setEnabled(true);
      //将图形验证码布局隐藏;
      LinearLayout imageVerifyCodeLayout = (LinearLayout)findViewById(R.id.picture_code_layout);
      imageVerifyCodeLayout.setVisibility(View.GONE);
      isResetMode = true;
      // Defaults to false when the extra is absent; only when true are the identity-number field
      // and icon shown.
      isAuthenticUser = getIntent().getBooleanExtra("is_authentic_user", false);
      if (isAuthenticUser) {
        //添加身份证号码输入选项;
        RelativeLayout identityNumberLayout = (RelativeLayout) findViewById(R.id.identity_input_layout);
        ImageView identityIcon = (ImageView) findViewById(R.id.identity_icon);
        identityNumberLayout.setVisibility(View.VISIBLE);
        identityIcon.setVisibility(View.VISIBLE);
      }
    }

    TextView pageTitleTxtView = (TextView)findViewById(R.id.page_title);
    pageTitleTxtView.setText(actionName);
    Button closePageBtn = (Button)findViewById(R.id.close_page_button);
    closePageBtn.setOnClickListener(new PasswordSetCloseListener(this));

    final EditText passwordInput = (EditText)findViewById(R.id.password_input);
    smsObserver = new SmsCodeObserver(this, new Handler(),  codeInput, false);
    this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);

    final EditText pictureCodeInput = (EditText)findViewById(R.id.picture_code_input);

    String buttonText = actionName;
    // This overwrites the "重置密码" label set in reset mode, so the button always ends up showing
    // actionName.
    registerButton.setText(buttonText);
    // The listener receives the password and picture-code inputs and the intent's phone number; in
    // reset mode the picture-code input is still passed even though its layout is hidden.
    registerButton.setOnClickListener(new RegisterClickListener(this, passwordInput, pictureCodeInput, phoneNumber));

    CheckBox agreementCheckbox = (CheckBox)findViewById(R.id.agreement_checkbox);
    agreementCheckbox.setOnCheckedChangeListener(new AgreementCheckListener2(this, registerButton));

    // Start interval counting for sending sms code;
    Button sendCodeBtn = (Button)findViewById(R.id.send_code_button);
    timer = new Timer();
    // The button starts disabled, and the countdown task below starts with zero delay and repeats
    // every countdownInterval ms.
    sendCodeBtn.setEnabled(false);
    timer.schedule(new CountdownTask4(this, sendCodeBtn), 0, countdownInterval);

    // 发送短信验证码;
    sendCodeBtn.setOnClickListener(new SendCodeClickListener(this, phoneNumber, sendCodeBtn, timer));

    // Add acton for web page links;
    Button webLinkBtn = (Button)findViewById(R.id.web_page_link);
    webLinkBtn.setOnClickListener(new OpenWebPageListener(this));
  }
}

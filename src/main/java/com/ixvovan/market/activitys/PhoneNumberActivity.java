/*
 * Collects a phone number for a fresh entry. When launched with SOURCE_ACTIVITY "LoginActivity",
 * it instead resets the login password, prefilling the number from the intent and changing the
 * headings. onCreate builds the message and progress dialogs and attaches a text watcher and a
 * clear button to the number field. It passes the field and the source value to the submit
 * listener so that listener can act on the mode. Listener classes read private fields through the
 * static accessors, and onStop dismisses both dialogs.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.CommonUtil;
import unnamed.Validator;
import unnamed.DsLogger;
import unnamed.FinishClickListener3;
import unnamed.DismissClickListener2;
import unnamed.PhoneNumberTextWatcher;
import unnamed.HideViewClickListener;
import unnamed.ClearTextClickListener2;
import unnamed.PhoneSubmitClickListener;

public class PhoneNumberActivity extends BaseActivity {
  private DsLogger logger =  DsLogger.getLogger(this.getClass().getSimpleName());
  private TextView linkView;
  public  Dialog progressDialog;
  private Dialog messageDialog;
  private TextView dialogTitle;

  public static Dialog getMessageDialog(PhoneNumberActivity obj) {
    return obj.messageDialog;
  }

  public static TextView getLinkView(PhoneNumberActivity obj) {
    return obj.linkView;
  }

  public static TextView getDialogTitle(PhoneNumberActivity obj) {
    return obj.dialogTitle;
  }

  public static DsLogger getLogger(PhoneNumberActivity obj) {
    return obj.logger;
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(PhoneNumberActivity.this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(PhoneNumberActivity.this);
  }

  @Override
  protected void onStop() {
    messageDialog.dismiss();
    progressDialog.dismiss();
    super.onStop();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_number);
    // Starts empty, so the field is blank unless the login branch below supplies a number.
    String phoneNumber = "";

    TextView pageTitleTextView = (TextView)findViewById(R.id.page_title);
    pageTitleTextView.setText("填写手机号码");
    String sourceActivity = getIntent().getStringExtra("SOURCE_ACTIVITY");
    // The null check must come first because equals on a missing extra would throw.
    if (Validator.isNonNull(sourceActivity) && sourceActivity.equals("LoginActivity")) {
      // May be null if the intent lacks the extra; it is passed straight to setText below.
      phoneNumber = getIntent().getStringExtra("phone_number");
      TextView titleView = (TextView) findViewById(R.id.phone_number_title);
      titleView.setText("请输入手机号码来重置密码");
      LinearLayout descriptionLayout = (LinearLayout) findViewById(R.id.phone_number_description);
      descriptionLayout.setVisibility(View.GONE);
      pageTitleTextView.setText("重置登录密码");

    }

    // Kept in a field, unlike the other views, so getLinkView can hand it to listeners; its own
    // click listener is set further down.
    this.linkView = (TextView)findViewById(R.id.phone_password_login);
    Button closePageBtn = (Button)findViewById(R.id.close_page_button);
    closePageBtn.setOnClickListener(new FinishClickListener3(this));

    Button messageCenter = (Button)findViewById(R.id.message_center_link);
    messageCenter.setVisibility(View.GONE);

    messageDialog = new Dialog(this, R.style.left_anim_dialog);
    messageDialog.setContentView(R.layout.layout_page_dialog);
    dialogTitle = (TextView)messageDialog.findViewById(R.id.dialog_title);
    Button dismissDialogButton = (Button) messageDialog.findViewById(R.id.dialog_ok);
    dismissDialogButton.setOnClickListener(new DismissClickListener2(this));
    // Touching outside the dialog does not close it; the OK button wired above closes it.
    messageDialog.setCanceledOnTouchOutside(false);
    progressDialog = CommonUtil.getDialog(this);

    final EditText phoneNumberInputEditText = (EditText)findViewById(R.id.phone_number);
    // The text is set before the watcher is added, so this prefill does not trigger
    // PhoneNumberTextWatcher.
    phoneNumberInputEditText.setText(phoneNumber);
    phoneNumberInputEditText.addTextChangedListener(new PhoneNumberTextWatcher(this, phoneNumberInputEditText));

    this.linkView.setOnClickListener(new HideViewClickListener(this));

    Button phoneSubmitButton = (Button)findViewById(R.id.phone_submit_button);

    //Add clear content action;
    ImageButton clearTextBtn = (ImageButton)findViewById(R.id.clear_phone_number_btn);
    clearTextBtn.setOnClickListener(new ClearTextClickListener2(this, phoneNumberInputEditText));

    // sourceActivity is passed as received, possibly null, so the listener sees the same mode this
    // screen chose.
    phoneSubmitButton.setOnClickListener(new PhoneSubmitClickListener(this, phoneNumberInputEditText, this, sourceActivity));
  }
}

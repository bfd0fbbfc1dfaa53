/*
 * Shows the change-password screen with inputs for the current, new and confirmation passwords,
 * and hands all three to the submit button's listener. onCreate builds a message dialog that
 * ignores outside touches and a progress dialog. Listener classes reach them through the static
 * accessors or the public progressDialog field, and onStop dismisses both.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovan.market.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.CommonUtil;
import unnamed.DsLogger;
import unnamed.PasswordUpdateDismissListener;
import unnamed.PasswordUpdateCloseListener;
import unnamed.PasswordUpdateClickListener;

public class PasswordUpdateActivity extends BaseActivity {
  private DsLogger logger = DsLogger.getLogger(this.getClass().getSimpleName());
  private Activity activity;
  /**
   * Public, unlike messageDialog, so other classes can reach it without an accessor.
   */
  public  Dialog progressDialog;
  private Dialog messageDialog;
  private TextView dialogTitle;

  public static Dialog getMessageDialog(PasswordUpdateActivity obj) {
    return obj.messageDialog;
  }

  public static TextView getDialogTitle(PasswordUpdateActivity obj) {
    return obj.dialogTitle;
  }

  public static Activity getActivity(PasswordUpdateActivity obj) {
    return obj.activity;
  }

  public static DsLogger getLogger(PasswordUpdateActivity obj) {
    return obj.logger;
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(PasswordUpdateActivity.this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(PasswordUpdateActivity.this);
  }

  @Override
  protected void onStop() {
    // Both dialogs exist only after onCreate, which runs before onStop; dismissing closes any
    // dialog left open when the activity leaves the screen.
    messageDialog.dismiss();
    progressDialog.dismiss();
    super.onStop();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_password_update);
	  // activity is assigned before the dialogs are built because both of them receive it.
	  this.activity = this;
    messageDialog = new Dialog(activity, R.style.left_anim_dialog);
    messageDialog.setContentView(R.layout.layout_page_dialog);
    dialogTitle = (TextView)messageDialog.findViewById(R.id.dialog_title);
    Button dismissDialogButton = (Button) messageDialog.findViewById(R.id.dialog_ok);
    dismissDialogButton.setOnClickListener(new PasswordUpdateDismissListener(this));
    // Touching outside the dialog does not close it; the OK button wired above closes it.
    messageDialog.setCanceledOnTouchOutside(false);

    progressDialog = CommonUtil.getDialog(activity);

    TextView pageTitleTxtView = (TextView)findViewById(R.id.page_title);
    pageTitleTxtView.setText("修改密码");
    Button closePageBtn = (Button)findViewById(R.id.close_page_button);
    closePageBtn.setOnClickListener(new PasswordUpdateCloseListener(this));
    Button messageCenter = (Button)findViewById(R.id.message_center_link);
    messageCenter.setVisibility(View.GONE);

    final EditText originPassInput = (EditText)findViewById(R.id.origin_password_input);
    final EditText newPassInput = (EditText)findViewById(R.id.new_password_input);
    final EditText confirmPassInput = (EditText)findViewById(R.id.confirm_password_input);

    Button submitBtn = (Button)findViewById(R.id.update_password_button);
    // The listener gets the three EditText views themselves, not their text, so it reads the
    // values at click time.
    submitBtn.setOnClickListener(new PasswordUpdateClickListener(this, originPassInput, newPassInput, confirmPassInput));
  }
}

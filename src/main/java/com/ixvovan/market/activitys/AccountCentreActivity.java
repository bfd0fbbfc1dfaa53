/*
 * Account centre screen that shows the user's phone number, name and ID card number in masked
 * form, the on/off state of the gesture password, and a logout confirmation dialog. Profile values
 * are read from the "USER_DATA" preferences on every onResume, so edits made on other screens
 * appear when the user returns. Click handling lives in separate listener objects that each
 * receive this activity and reach its private state through the static getters. A refresh posts
 * the stored user code, phone number and user id through AppHttpApiClient with
 * AccountCentreResponseHandler as the callback, while the loading dialog is shown.
 */
package com.ixvovan.market.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import unnamed.AccountCentreResponseHandler;
import unnamed.BankCardClickListener;
import unnamed.BankCardUtils;
import unnamed.CloseClickListener2;
import unnamed.AppHttpApiClient;
import unnamed.DialogDismissListener2;
import unnamed.ExitDialogShowListener;
import unnamed.GestureSettingClickListener;
import unnamed.GestureSwitchListener;
import unnamed.GestureToggleClickListener;
import unnamed.LogoutConfirmListener2;
import unnamed.PhoneNumberClickListener;
import unnamed.RefreshClickListener3;
import unnamed.CommonUtil;

/**
 * 账户中心
 */
public class AccountCentreActivity extends BaseActivity {
  /**
   * Progress dialog shown while the user-info request runs; handed to other classes through
   * getLoadingDialog.
   */
  private Dialog loadingDialog;
  //退出提示框
  private Dialog infoDialog;
  private AccountCentreActivity thisActivity;
  //手机号
  private TextView phoneText;
  //姓名
  private TextView nameText;
  //身份证号
  private TextView idCardText;

  /*主界面弹出框*/
  private TextView dialogTitle, dialogMessage;
  private SharedPreferences userPrefs;
  //手势密码开关监听
  CompoundButton.OnCheckedChangeListener listener =
          new GestureSwitchListener(this);
  View.OnClickListener gestureSettingListener =
          new GestureSettingClickListener(this);
  /*更新手势密码是否开启*/
  private TextView gesturePasswordStatus;

  /**
   * 获取手势密码状态文本
   */
  public static TextView getGesturePasswordStatus(AccountCentreActivity acc) {
    return acc.gesturePasswordStatus;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.user_info_main);
    thisActivity = this;
    //进度弹窗
    loadingDialog = CommonUtil.getDialog(thisActivity);
    //设置标题账户中心
    TextView titleText = (TextView) findViewById(R.id.title_text);
    titleText.setText("账户中心");
    //在主对话框创建弹出框
    infoDialog = new Dialog(thisActivity, R.style.BottomDialogStyle);
    infoDialog.setContentView(R.layout.dialog_message_with_title_two_buttons);
    //设置退出框的标题,内容
    dialogTitle = (TextView) infoDialog.findViewById(R.id.dialog_title);
    dialogMessage = (TextView) infoDialog.findViewById(R.id.content_text);
    //确认和取消按钮
    Button confirm = (Button) infoDialog.findViewById(R.id.confirm_button);
    Button cancel = (Button) infoDialog.findViewById(R.id.cancel_button);
    Button actionButton = (Button) findViewById(R.id.action_button);
    actionButton.setVisibility(View.GONE);
    Button exitButton = (Button) findViewById(R.id.exit_button);
    //手机号,姓名,身份证号,银行卡,修改手机号布局,手势密码,关闭
    phoneText = (TextView) findViewById(R.id.phone);
    nameText = (TextView) findViewById(R.id.name);
    idCardText = (TextView) findViewById(R.id.id_card);
    LinearLayout bandCard = (LinearLayout) findViewById(R.id.btn_bank_card);
    LinearLayout updatePhone = (LinearLayout) findViewById(R.id.btn_update_phone);
    LinearLayout gesturePassword = (LinearLayout) findViewById(R.id.btn_gesture_password);
    Button closeButton = (Button) this.findViewById(R.id.close_button);
    LinearLayout btnRefresh = (LinearLayout)this.findViewById(R.id.btn_account_index_refresh);
    //添加监听
    closeButton.setOnClickListener(new CloseClickListener2(this));
    btnRefresh.setOnClickListener(new RefreshClickListener3(this));
    gesturePassword.setOnClickListener(new GestureToggleClickListener(this));
    bandCard.setOnClickListener(new BankCardClickListener(this));
    updatePhone.setOnClickListener(new PhoneNumberClickListener(this));
    exitButton.setOnClickListener(new ExitDialogShowListener(this));
    confirm.setOnClickListener(new LogoutConfirmListener2(this));
    cancel.setOnClickListener(new DialogDismissListener2(this));
    //触摸不会回收
    infoDialog.setCanceledOnTouchOutside(false);
  }

  /**
   * 界面开启时设置数据
   */
  @Override
  protected void onResume() {
    super.onResume();
    // The preferences are re-read on each resume and stored in the field that getUserPrefs
    // returns.
    userPrefs =thisActivity.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
    //手机号掩码显示
    phoneText.setText(BankCardUtils.maskPhoneNumber(
            userPrefs.getString("PHONE_NUMBER", "")));
    //姓名掩码显示
    nameText.setText(BankCardUtils.maskName(
            userPrefs.getString("USER_AUTHENTIC_NAME", "")));
    //身份证号掩码显示
    idCardText.setText(BankCardUtils.maskNameCrad(
            userPrefs.getString("USER_ID_CARD", "")));
    //友盟统计
    MobclickAgent.onResume(this);
    //创建手势控制开关
    ToggleButton toggle = (ToggleButton) findViewById(R.id.btn_gesture);
    //手势密码状态
    gesturePasswordStatus = (TextView) findViewById(R.id.gesture_pwd_state);
    // An empty setting means no gesture password is saved, which drives the toggle to off;
    // anything else counts as on.
    String savePassword =
            PasswordManageActivity.loadPasswordSetting(AccountCentreActivity.this);

    if (savePassword.equals("")) {
      //将开关设置为关
      toggle.setOnCheckedChangeListener(null);
      toggle.setChecked(false);
      toggle.setOnCheckedChangeListener(listener);
      //显示手势密码已关闭
      gesturePasswordStatus.setText("手势密码已关闭");
    } else {
      //先将监听器放空再设置状态
      toggle.setOnCheckedChangeListener(null);
      //状态改为开
      toggle.setChecked(true);
      toggle.setOnCheckedChangeListener(listener);
      //设置文字"手势密码保护中"
      gesturePasswordStatus.setText("手势密码保护中");
    }
  }

  @Override
  protected void onStop() {
    // Dismissing the logout dialog when the screen stops keeps it from staying open over a hidden
    // activity.
    super.onStop();
    //退出弹窗
    infoDialog.dismiss();
  }

  /**
   * Returns null until onResume has run once, because that is where the field is first assigned.
   */
  public static SharedPreferences getUserPrefs(AccountCentreActivity acc) {
    return acc.userPrefs;
  }

  public static Dialog getLoadingDialog(AccountCentreActivity acc) {
    return acc.loadingDialog;
  }

  public static AccountCentreActivity getActivity(AccountCentreActivity acc) {
    return acc.thisActivity;
  }

  public static TextView getDialogMessage(AccountCentreActivity acc){
    return acc.dialogMessage;
  }

  public static TextView getDialogTitle(AccountCentreActivity acc){
    return acc.dialogTitle;
  }

  public static Dialog getInfoDialog(AccountCentreActivity acc){
    return acc.infoDialog;
  }

  /**
   * 获取用户信息
   */
  private void requestUserInfo() {
    // Reads the user code, phone number and user id straight from "USER_DATA", shows the loading
    // dialog with its animation, then posts the request. A missing USER_ID is sent as 0 and
    // missing strings as empty.
    SharedPreferences preferences =thisActivity.getSharedPreferences("USER_DATA",
            Context.MODE_PRIVATE);
    //获取用户信息
    String userCode = preferences.getString("USER_CODE", "");
    //显示弹窗
    loadingDialog.show();
    CommonUtil.imageAnimation(thisActivity, loadingDialog);
    RequestParams params = new RequestParams("user_code", userCode);
    params.put("phone_number", preferences.getString("PHONE_NUMBER", ""));
    params.put("user_id", preferences.getInt("USER_ID", 0));
    AppHttpApiClient.userProcessPost(params, new AccountCentreResponseHandler(this));
  }

  /**
   * Static entry point so outside listeners can start the private request, for example the refresh
   * row's click listener.
   */
  public static void refreshUserInfo(AccountCentreActivity acc) {
    acc.requestUserInfo();
  }
}

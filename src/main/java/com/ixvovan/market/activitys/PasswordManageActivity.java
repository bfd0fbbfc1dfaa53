/*
 * Shows the password-management screen and keeps the gesture-password toggle in step with a value
 * stored under the "gesturePassword" key of the private "setting" preferences. onCreate wires the
 * page's buttons and rows to listeners. onResume re-reads the stored value on every return to the
 * screen and sets the toggle and status text from whether it is empty. The static load, save and
 * clear helpers share cachedPassword, so preferences are read at most once per process until a
 * save or clear replaces the cached value.
 */
package com.ixvovan.market.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixvovan.market.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.LogUtils;
import unnamed.PasswordManageCloseListener;
import unnamed.ManageToPhoneListener;
import unnamed.ManageUpdateListener;
import unnamed.ManageGestureToggleListener;
import unnamed.ManageGestureSetListener;

public class PasswordManageActivity extends BaseActivity {
  public Activity activity;
  /**
   * Null means not yet loaded; after any load, save or clear it holds a string, with "" meaning no
   * gesture password.
   */
  public static String cachedPassword = null;

  /**
   * Both listeners are built once per instance, so onResume can detach and reattach the same
   * toggle listener.
   */
  CompoundButton.OnCheckedChangeListener checkedChangeListener = new ManageGestureToggleListener(this);
  View.OnClickListener clickListener = new ManageGestureSetListener(this);

  @Override
  public void onResume(){
    super.onResume();
    MobclickAgent.onResume(PasswordManageActivity.this);
    ToggleButton toggleButton = (ToggleButton)findViewById(R.id.open_toggle_button);
    TextView passwordProtectedView = (TextView) findViewById(R.id.gesture_setting_protected);
    // An empty stored value counts as off; any other string counts as on.
    if(loadPasswordSetting(PasswordManageActivity.this).equals("")){
      // The listener is removed before setChecked so that setting the state from code does not run
      // the toggle listener, then restored for user taps.
      toggleButton.setOnCheckedChangeListener(null);
      toggleButton.setChecked(false);
      toggleButton.setOnCheckedChangeListener(checkedChangeListener);
      passwordProtectedView.setText("手势密码已关闭");
    }else{
      toggleButton.setOnCheckedChangeListener(null);
      toggleButton.setChecked(true);
      toggleButton.setOnCheckedChangeListener(checkedChangeListener);
      passwordProtectedView.setText("手势密码保护中");
    }
  }

  @Override
  public void onPause(){
    super.onPause();
    MobclickAgent.onPause(PasswordManageActivity.this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_password_manage);
    TextView pageTitleTextView = (TextView)findViewById(R.id.page_title);
    pageTitleTextView.setText("密码管理");
    Button closePageButton = (Button)findViewById(R.id.close_page_button);
    closePageButton.setOnClickListener(new PasswordManageCloseListener(this));
    RelativeLayout resetTradingPasswordLayout = (RelativeLayout)findViewById(R.id.trading_password_reset_layout);
    resetTradingPasswordLayout.setOnClickListener(new ManageToPhoneListener(this));
    Button messageCenter = (Button)findViewById(R.id.message_center_link);
    messageCenter.setVisibility(View.GONE);

    this.activity = this;

    // 修改登录密码
    RelativeLayout resetLoginPasswordLayout = (RelativeLayout)findViewById(R.id.login_password_reset_layout);
    resetLoginPasswordLayout.setOnClickListener(new ManageUpdateListener(this));

    ToggleButton toggleButton = (ToggleButton)findViewById(R.id.open_toggle_button);
    toggleButton.setOnCheckedChangeListener(checkedChangeListener);
    View gestureLayout = findViewById(R.id.gesture_setting_protected);
    View gestureLink = findViewById(R.id.gesture_setting_link);
    gestureLayout.setOnClickListener(clickListener);
    gestureLink.setOnClickListener(clickListener);
  }

  /**
   * Returns the cached value and reads preferences only while the cache is still null; a missing
   * key yields "". Later calls never see preference changes made outside savePasswordsetting and
   * clearPasswordsetting.
   */
  public static String loadPasswordSetting(Context context){
    if(cachedPassword == null) {
      SharedPreferences saved = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
      cachedPassword = saved.getString("gesturePassword", "");
    }
    LogUtils.v("loadPasswordSetting");
    return cachedPassword;
  }

  public static void savePasswordsetting(Context context, String savedString){
    SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    // commit writes synchronously, so the cache is updated only after the write call has returned.
    sp.edit().putString("gesturePassword", savedString).commit();
    cachedPassword = savedString;
  }

  public static void clearPasswordsetting(Context context){
    SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    // clear removes every key in the "setting" file, not just the gesture password. The cache
    // becomes "", so loadPasswordSetting reports off without re-reading.
    sp.edit().clear().commit();
    cachedPassword = "";
  }
}

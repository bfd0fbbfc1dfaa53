package com.bugtags.library.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bugtags.library.BugtagsService;

import java.util.UUID;

import unnamed.AppInitializer;
import unnamed.BtgLayoutIds;
import unnamed.SdkConfig;
import unnamed.CachedHttp;
import unnamed.ErrorHandler;
import unnamed.FragmentActionListener;
import unnamed.FragmentBackListener;
import unnamed.FragmentRefreshListener;
import unnamed.JsonWrapper;
import unnamed.LocationTracker;
import unnamed.Logger;
import unnamed.PassportLoginRequest;
import unnamed.ResponseHandler;
import com.ixvovan.market.R;
import unnamed.ViewIds;

/**
 * Login screen. A service session runs while it is resumed and is stopped on pause.
 */
public class LoginFragment extends ServiceProgressFragment
{
  private String captchaToken;
  private String captchaUrl;
  private EditText captchaEdit;
  private ImageView captchaImage;
  private RelativeLayout captchaLayout;
  private EditText passwordEdit;
  private EditText usernameEdit;
  private AlertDialog loadingDialog;

  public static String setCaptchaUrl(LoginFragment paramLoginFragment, String paramString)
  {
    paramLoginFragment.captchaUrl = paramString;
    return paramString;
  }

  public static void dispatchSubmitLogin(LoginFragment paramLoginFragment)
  {
    paramLoginFragment.submitLogin();
  }

  public static void dispatchLoginSuccess(LoginFragment paramLoginFragment, JsonWrapper paramJsonWrapper)
  {
    paramLoginFragment.handleLoginSuccess(paramJsonWrapper);
  }

  public static void dispatchClose(LoginFragment paramLoginFragment)
  {
    paramLoginFragment.closeActivity();
  }

  public static void dispatchLoginFailure(LoginFragment paramLoginFragment, String paramString)
  {
    paramLoginFragment.handleLoginFailure(paramString);
  }

  public static void dispatchRefreshCaptcha(LoginFragment paramLoginFragment)
  {
    paramLoginFragment.refreshCaptcha();
  }

  public static RelativeLayout getCaptchaLayout(LoginFragment paramLoginFragment)
  {
    return paramLoginFragment.captchaLayout;
  }

  /**
   * The loading dialog is closed before the toast. The user object goes to LocationTracker and the
   * token is saved before local data is reloaded. An avatar request is sent only when the user
   * object exists and its avatar string is not empty.
   */
  private void handleLoginSuccess(JsonWrapper paramJsonWrapper)
  {
    if (this.loadingDialog != null)
    {
      this.loadingDialog.dismiss();
      this.loadingDialog = null;
    }
    this.helper.showToast2(R.string.btg_login_succeed);
    JsonWrapper localJsonWrapper = paramJsonWrapper.getObject("user");
    String str = paramJsonWrapper.getString("access_token");
    LocationTracker.getInstance().setPrimaryCallback(localJsonWrapper);
    SdkConfig.saveAccessToken(str);
    AppInitializer.getInstance().loadLocalData();
    if ((localJsonWrapper != null) && (localJsonWrapper.getString("avatar").length() > 0))
    {
      Intent localIntent = new Intent(getBaseActivity(), BugtagsService.class);
      localIntent.putExtra("start_type", 100);
      localIntent.putExtra("url", localJsonWrapper.getString("avatar"));
      getBaseActivity().startService(localIntent);
    }
    getBaseActivity().finish();
  }

  /**
   * A server message, when present, is shown as it is; otherwise the generic failure string is
   * shown.
   */
  private void handleLoginFailure(String paramString)
  {
    if (this.loadingDialog != null)
    {
      this.loadingDialog.dismiss();
      this.loadingDialog = null;
    }
    if (paramString != null)
    {
      this.helper.showToast3(paramString);
      return;
    }
    this.helper.showToast2(R.string.btg_login_failed);
  }

  /**
   * Does nothing until a captcha URL has been set. Each refresh makes a new random token, sent as
   * _t, so the image URL differs every time, for example url?w=160&h=72&_t=<uuid>. The same token
   * goes with the next login request.
   */
  private void refreshCaptcha()
  {
    if (this.captchaUrl != null)
    {
      this.captchaToken = UUID.randomUUID().toString();
      String str = String.format("%s?w=160&h=72&_t=%s", new Object[] { this.captchaUrl, this.captchaToken });
      Logger.logInfo(this, "url:" + str);
      CachedHttp.display(this.captchaImage, str);
    }
  }

  /**
   * Checks the username, then the password, then the captcha only while its layout is visible. The
   * first empty field shows a toast and stops the login. The captcha text stays null when its
   * layout is hidden.
   */
  private void submitLogin()
  {
    String str1 = this.usernameEdit.getText().toString();
    String str2 = this.passwordEdit.getText().toString();
    if (TextUtils.isEmpty(str1))
    {
      this.helper.showToast2(R.string.btg_login_username_empty);
      return;
    }
    if (TextUtils.isEmpty(str2))
    {
      this.helper.showToast2(R.string.btg_login_password_empty);
      return;
    }
    String str3 = null;
    if (this.captchaLayout.getVisibility() == View.VISIBLE)
    {
      str3 = this.captchaEdit.getText().toString();
      if (TextUtils.isEmpty(str3))
      {
        this.helper.showToast2(R.string.btg_login_captcha_needed);
        return;
      }
    }
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(getBaseActivity(), R.style.BtgAlertDialog));
    localBuilder.setMessage(R.string.btg_login_progress);
    // Kept so the success and failure handlers can dismiss it.
    this.loadingDialog = localBuilder.show();
    this.loadingDialog.setCanceledOnTouchOutside(true);
    // captchaToken is still null if refreshCaptcha never ran.
    PassportLoginRequest.login(str1, str2, str3, this.captchaToken, new ResponseHandler(this), new ErrorHandler(this));
  }

  private void closeActivity()
  {
    getBaseActivity().finish();
  }

  @Override
  protected int getLayoutId()
  {
    return BtgLayoutIds.btg_fragment_login;
  }

  @Override
  protected void initContent(ViewGroup paramViewGroup, Bundle paramBundle)
  {
    paramViewGroup.findViewById(ViewIds.finishButton).setOnClickListener(new FragmentActionListener(this));
    paramViewGroup.findViewById(ViewIds.cancelButton).setOnClickListener(new FragmentBackListener(this));
    this.usernameEdit = ((EditText)paramViewGroup.findViewById(ViewIds.usernameText));
    this.passwordEdit = ((EditText)paramViewGroup.findViewById(ViewIds.passwordText));
    this.captchaLayout = ((RelativeLayout)paramViewGroup.findViewById(ViewIds.captchaView));
    this.captchaEdit = ((EditText)paramViewGroup.findViewById(ViewIds.captchaText));
    this.captchaImage = ((ImageView)paramViewGroup.findViewById(ViewIds.captchaImage));
    this.captchaImage.setOnClickListener(new FragmentRefreshListener(this));
  }

  /**
   * The session is stopped before super.onPause; onResume starts it before super.onResume.
   */
  @Override
  public void onPause()
  {
    stopSession();
    super.onPause();
  }

  @Override
  public void onResume()
  {
    startSession();
    super.onResume();
  }
}

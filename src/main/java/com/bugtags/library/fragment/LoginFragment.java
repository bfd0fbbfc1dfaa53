/*
 * Signs a user in with a username, a password and, while the captcha row is visible, a captcha
 * answer. The private handlers are reached only through the static dispatch methods, which the
 * listener, response and error classes built around this fragment can call. submitLogin validates
 * the fields, opens a loading dialog and sends the request; either result handler closes that
 * dialog. On success the user and access token are stored, local data is reloaded, the avatar is
 * handed to the service and the activity finishes. The service session is started on resume and
 * stopped on pause.
 */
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

public class LoginFragment extends ServiceProgressFragment
{
  /**
   * Fresh random value from each refreshCaptcha; it is sent with the login and stays null until a
   * captcha URL has been set and refreshed.
   */
  private String captchaToken;
  /**
   * Set only through setCaptchaUrl; while it is null, refreshCaptcha does nothing and no token is
   * generated.
   */
  private String captchaUrl;
  private EditText captchaEdit;
  private ImageView captchaImage;
  private RelativeLayout captchaLayout;
  private EditText passwordEdit;
  private EditText usernameEdit;
  /**
   * Non-null only between submitLogin and the first result handler, which dismisses and clears it.
   */
  private AlertDialog loadingDialog;

  /**
   * Returns the URL it stored so a caller can assign and use it in one expression.
   */
  public static String setCaptchaUrl(LoginFragment fragment, String url)
  {
    fragment.captchaUrl = url;
    return url;
  }

  public static void dispatchSubmitLogin(LoginFragment fragment)
  {
    fragment.submitLogin();
  }

  public static void dispatchLoginSuccess(LoginFragment fragment, JsonWrapper data)
  {
    fragment.handleLoginSuccess(data);
  }

  public static void dispatchClose(LoginFragment fragment)
  {
    fragment.closeActivity();
  }

  public static void dispatchLoginFailure(LoginFragment fragment, String message)
  {
    fragment.handleLoginFailure(message);
  }

  public static void dispatchRefreshCaptcha(LoginFragment fragment)
  {
    fragment.refreshCaptcha();
  }

  public static RelativeLayout getCaptchaLayout(LoginFragment fragment)
  {
    return fragment.captchaLayout;
  }

  /**
   * The dialog is closed before anything else so it cannot outlive the finished activity. Note the
   * order: the user object goes to the tracker, the token is saved, and only then is local data
   * reloaded.
   */
  private void handleLoginSuccess(JsonWrapper data)
  {
    if (this.loadingDialog != null)
    {
      this.loadingDialog.dismiss();
      this.loadingDialog = null;
    }
    this.helper.showToast(R.string.btg_login_succeed);
    JsonWrapper user = data.getObject("user");
    String accessToken = data.getString("access_token");
    LocationTracker.getInstance().setPrimaryCallback(user);
    SdkConfig.saveAccessToken(accessToken);
    AppInitializer.getInstance().loadLocalData();
    // The user check comes first, so a response without a user skips the avatar step and still
    // finishes the activity. The service is asked to fetch the avatar only when its string is
    // non-empty.
    if ((user != null) && (user.getString("avatar").length() > 0))
    {
      Intent intent = new Intent(getBaseActivity(), BugtagsService.class);
      intent.putExtra("start_type", 100);
      intent.putExtra("url", user.getString("avatar"));
      getBaseActivity().startService(intent);
    }
    getBaseActivity().finish();
  }

  private void handleLoginFailure(String message)
  {
    if (this.loadingDialog != null)
    {
      this.loadingDialog.dismiss();
      this.loadingDialog = null;
    }
    // A message from the error path takes priority; a null message falls back to the generic
    // failure text.
    if (message != null)
    {
      this.helper.showToast(message);
      return;
    }
    this.helper.showToast(R.string.btg_login_failed);
  }

  /**
   * With base URL U and token T, the image address becomes "U?w=160&h=72&_t=T". Because every call
   * makes a new token, each refresh asks for a different address, and the token later sent with
   * the login is the one that matches the image currently shown.
   */
  private void refreshCaptcha()
  {
    if (this.captchaUrl != null)
    {
      this.captchaToken = UUID.randomUUID().toString();
      String imageUrl = String.format("%s?w=160&h=72&_t=%s", new Object[] { this.captchaUrl, this.captchaToken });
      Logger.logInfo(this, "url:" + imageUrl);
      CachedHttp.display(this.captchaImage, imageUrl);
    }
  }

  /**
   * The checks run in order: username, then password, then the captcha. Only the captcha field is
   * checked, and only while its row is visible. The first empty field shows its own toast and
   * stops the submit. Before any request is sent, no dialog exists yet.
   */
  private void submitLogin()
  {
    String username = this.usernameEdit.getText().toString();
    String password = this.passwordEdit.getText().toString();
    if (TextUtils.isEmpty(username))
    {
      this.helper.showToast(R.string.btg_login_username_empty);
      return;
    }
    if (TextUtils.isEmpty(password))
    {
      this.helper.showToast(R.string.btg_login_password_empty);
      return;
    }
    // Stays null when the captcha row is hidden, so the request carries no captcha answer in that
    // case.
    String captcha = null;
    if (this.captchaLayout.getVisibility() == View.VISIBLE)
    {
      captcha = this.captchaEdit.getText().toString();
      if (TextUtils.isEmpty(captcha))
      {
        this.helper.showToast(R.string.btg_login_captcha_needed);
        return;
      }
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getBaseActivity(), R.style.BtgAlertDialog));
    builder.setMessage(R.string.btg_login_progress);
    // Kept in a field so that either handler can dismiss it once the asynchronous login answers.
    this.loadingDialog = builder.show();
    this.loadingDialog.setCanceledOnTouchOutside(true);
    PassportLoginRequest.login(username, password, captcha, this.captchaToken, new ResponseHandler(this), new ErrorHandler(this));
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
  protected void initContent(ViewGroup container, Bundle savedInstanceState)
  {
    container.findViewById(ViewIds.finishButton).setOnClickListener(new FragmentActionListener(this));
    container.findViewById(ViewIds.cancelButton).setOnClickListener(new FragmentBackListener(this));
    this.usernameEdit = ((EditText)container.findViewById(ViewIds.usernameText));
    this.passwordEdit = ((EditText)container.findViewById(ViewIds.passwordText));
    this.captchaLayout = ((RelativeLayout)container.findViewById(ViewIds.captchaView));
    this.captchaEdit = ((EditText)container.findViewById(ViewIds.captchaText));
    this.captchaImage = ((ImageView)container.findViewById(ViewIds.captchaImage));
    this.captchaImage.setOnClickListener(new FragmentRefreshListener(this));
  }

  @Override
  public void onPause()
  {
    // Pause and resume send the session-stop and session-start commands to the service, so the
    // session follows this screen's visibility.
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
